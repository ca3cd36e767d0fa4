/*
 * Sends the patient's unsynced savings card to the copay creation endpoint and applies the result
 * locally. startCopayCardCreation runs createCopayCard on a new thread. That method reads the
 * card, picks an insurance type code according to the PREF_IS_RISA and PREF_IS_UPADAC flags, and
 * posts it with this object as response listener. On success, onSuccess stores the returned card,
 * may record the enabled date once, and may open the savings card dialog. On failure it reacts to
 * specific error codes by showing the dialog or by marking the stored card through
 * disableSavingsCard. The shouldShowDialog flag set at construction gates every dialog.
 */
package com.dorviza.patientapp.service.resourcesandsavings;

import app.insurance.CopayCardWrapper;
import app.insurance.InsuranceTypeInfo;
import app.insurance.PatientInsuranceWrapper;
import app.model.error.ErrorDetail;
import app.dialogs.AlertDialogBuilder;

import android.content.Context;

import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandApiRequestHandler;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.RisaUtils;
import com.dorviza.upadac.utils.AppHelperUtils;

import java.util.Date;
import java.util.List;

/**
 * Creates the patient's copay savings card at the brand API
 */
public class CreateCopayCardService extends BrandApiRequestHandler implements BrandResponseListener {

    /**
     * Compared case-insensitively against each returned error code when creation fails. A match
     * shows the savings card dialog only if the patient is not on treatment and shouldShowDialog
     * is set.
     */
    private static final String ALREADY_ENROLLED_CODE = "63010";

    /**
     * Gates both dialog paths in onSuccess. It stays true with the two-argument constructor and
     * takes the hasOldGroupId value with the three-argument one.
     */
    boolean shouldShowDialog = true;

    public CreateCopayCardService(Context context, boolean isBackgroundCall) {
        this.context = context;
        this.showLoader = isBackgroundCall;
    }
    public CreateCopayCardService(Context context, boolean isBackgroundCall, boolean hasOldGroupId) {
        this.shouldShowDialog = hasOldGroupId;
        this.context = context;
        this.showLoader = isBackgroundCall;
    }

    /**
     * Marks the patient as unsynced before building the dialog, registers this service as its
     * listener, starts it, and then closes any loading dialog that is still open.
     */
    private void showSavingsCardDialog() {
        PatientDao.updateSyncStatus(false);

        AlertDialogBuilder builder = new AlertDialogBuilder(context, true);
        builder.setListener(this);
        builder.setType(1);
        builder.start(null, false);

        LoadingDialogHelper.dismiss();
    }

    private void createCopayCard() {
        SavingsCardData card = SavingsCardDao.getUnsyncedCard();

        // With no unsynced card, or a null or empty insurance type, nothing is sent and
        // onSuccess is never called.
        if(card==null || card.getInsuranceType()==null || card.getInsuranceType().isEmpty()){
            return;
        }

        InsuranceTypeInfo insuranceTypeInfo = new InsuranceTypeInfo();
        // The RISA flag is checked first, so when both flags are set the UPADAC branch never runs.
        // Example: RISA set, patient not on treatment, and a group id present but not among the
        // RISA groups leads to the general code lookup, falling back to the RISA-specific lookup
        // when that returns an empty string.
        if(EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA",false)) {

            if (PatientStatusUtils.isOnTreatment() || card.getRxGrp()==null || RisaUtils.containsGroupId(card.getRxGrp())) {
                insuranceTypeInfo.setInsuranceType(ConfigRepository.getSkyriziCodeByName(card.getInsuranceType()));
            } else {
                String insuranceType;
                insuranceType = ConfigRepository.getInsuranceCodeByName(card.getInsuranceType());
                if(insuranceType.equalsIgnoreCase("")){
                    insuranceType = ConfigRepository.getSkyriziCodeByName(card.getInsuranceType());
                }
                insuranceTypeInfo.setInsuranceType(insuranceType);
            }
        } else if(EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC",false)){

            // The brand-specific code is used when the card has no group id, its insurance id
            // equals 562, or the group passes AppHelperUtils.isInGroup. Otherwise the general
            // lookup is tried first, with the same fallback as the RISA branch.
            if (card.getRxGrp()==null || card.getInsuranceId()==Integer.parseInt("562") || AppHelperUtils.isInGroup(card.getRxGrp())) {
                insuranceTypeInfo.setInsuranceType(ConfigRepository.getRinvoqCodeByName(card.getInsuranceType()));
            } else {
                String insuranceType;
                insuranceType = ConfigRepository.getInsuranceCodeByName(card.getInsuranceType());
                if(insuranceType.equalsIgnoreCase("")){
                    insuranceType = ConfigRepository.getRinvoqCodeByName(card.getInsuranceType());
                }
                insuranceTypeInfo.setInsuranceType(insuranceType);
            }

        } else {
            // With neither flag set only the general lookup is used, with no fallback.
            insuranceTypeInfo.setInsuranceType(ConfigRepository.getInsuranceCodeByName(card.getInsuranceType()));
        }

        PatientInsuranceWrapper wrapper = new PatientInsuranceWrapper();
        wrapper.setPatientInsurance(insuranceTypeInfo);

        // A fresh BrandApiCall is stored in the inherited field on every call. It is both passed
        // into the request and used to send it.
        brandApi = new BrandApiCall(); // init BrandApiCall class

        // This path, the one given to sendRequest and the one matched in onSuccess must
        // stay identical, or the response gets no copay handling.
        BrandRequest request = new BrandRequest<>(1,
                BrandApiUrls.getBaseUrl() + "api/V2/CopayCard/CreateCopay",
                wrapper, PatientInsuranceWrapper.class, CopayCardWrapper.class,
                this, createErrorListener(), 1,
                2, true, brandApi, context, showLoader);

        brandApi.sendRequest(request, "api/V2/CopayCard/CreateCopay", context);
    }

    /**
     * The DAO read, code lookup and request build all run on a new thread, not on the caller's.
     */
    public void startCopayCardCreation() {
        new Thread(this::createCopayCard).start();
    }

    @Override
    public void onSuccess(Object response, List errorList, String serviceName
            , boolean isSuccess) {

        // Only the copay and profile-update service names reach the base handler. Responses for
        // any other service name are ignored here.
        if(serviceName.equalsIgnoreCase("api/V2/CopayCard/CreateCopay")) {
            if (isSuccess) {
                if(response != null){
                    CopayCardWrapper card = (CopayCardWrapper)response;

                    if(card.getCopayCard() != null){
                        // The enabled date is written only once. It requires the RISA or UPADAC
                        // flag, no date stored yet, and a group id on the returned card.
                        if((EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA",false) ||
                                EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC",false) )&&
                                EncryptedPrefsManager.getInstance().getDecryptedString("SAVING_CARD_ENABLED_DATE", "").isEmpty()
                                && card.getCopayCard().getRxGroup() != null){

                            EncryptedPrefsManager.getInstance().putEncryptedString("SAVING_CARD_ENABLED_DATE",
                                    AppUtils.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm:ssZ"));
                        }
                        // The returned card is saved whatever the flags, before any dialog
                        // decision is made.
                        SavingsCardDao.saveCardResponse(card.getCopayCard());


                        if(shouldShowDialog) {
                            // The dialog opens for users with neither flag. A RISA user must also
                            // be off treatment with a returned group id outside the RISA groups. A
                            // UPADAC user needs a returned group id that fails isInGroup. With
                            // both flags set, both conditions apply.
                            if(!EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false) || (!PatientStatusUtils.isOnTreatment() && card.getCopayCard().getRxGroup() != null && !RisaUtils.containsGroupId(card.getCopayCard().getRxGroup())))
                            {
                                if(!EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false) || card.getCopayCard().getRxGroup() != null && !AppHelperUtils.isInGroup(card.getCopayCard().getRxGroup()))
                                {
                                    showSavingsCardDialog();
                                }
                            }
                        }
                    }
                }
            } else {
                if (errorList != null && !errorList.isEmpty()) {
                    // Each error is checked separately, so a repeated already-enrolled code opens
                    // the dialog once per occurrence. Code 63081 disables the stored card instead.
                    for (ErrorDetail error : (List<ErrorDetail>)errorList) {
                        if (ALREADY_ENROLLED_CODE.equalsIgnoreCase(error.getErrorCode())) {
                            if(!PatientStatusUtils.isOnTreatment() && shouldShowDialog)
                                showSavingsCardDialog();
                        } else if("63081".equalsIgnoreCase(error.getErrorCode())){
                            disableSavingsCard();
                        }
                    }
                }
            }
            // Base handling runs after the copay-specific steps, for success and failure alike.
            super.onSuccess(response, errorList, serviceName, isSuccess);
        } else if(serviceName.equalsIgnoreCase("api/V2/Registration/UpdateProfile")) {
            // profile updates only get the base handling
            super.onSuccess(response, errorList, serviceName, isSuccess);
        }
    }

    /**
     * Sets the stored card's sync status to 1 and writes it back to rows matching its insurance
     * id. A missing card, or one without an rx bin, is left untouched.
     */
    public void disableSavingsCard(){
        SavingsCardData card = SavingsCardDao.getCard();

        if(card != null && card.getRxBin() != null){
            card.setSyncStatus(1);
            (new SavingsCardDao(DatabaseManager.getInstance().acquire())).updateEntity(card,
                    "InsuranceId = " + card.getInsuranceId(), new String[0]);
        }
    }


}
