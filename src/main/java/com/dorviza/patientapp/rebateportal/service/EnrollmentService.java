/*
 * Sends the patient profile as a manage-profile request. Calling submit replaces the inherited
 * apiCall and starts a worker thread that runs sendRequest. sendRequest builds the header and then
 * the body, and posts them with an EnrollmentCallback that routes the reply back to this service.
 * The body is put together from static stores (PharmacyInsuranceStore, ViewState, SavingsCardDao),
 * from encrypted-pref flags and from preference JSON read through UserPreferenceDao. The header
 * reads fromRisa and fromUpa on the worker thread, so set them before submit. Building the body
 * clears the RISA_FROM_INDICATION_SWITCH flag, so each submit can change what the next one sends.
 */
package com.dorviza.patientapp.rebateportal.service;

import app.claim.AddressItem;
import app.claim.ArrayOfAddress;
import app.claim.ArrayOfClaimOtherInformationItem;
import app.claim.ArrayOfCopaySavingsCard;
import app.claim.ArrayOfDiagnosis;
import app.claim.ArrayOfEmail;
import app.claim.ArrayOfInsurance;
import app.claim.ArrayOfPhoneNumber;
import app.claim.ClaimOtherInformationItem;
import app.claim.CopaySavingsCardItem;
import app.claim.DiagnosisItem;
import app.claim.EmailItem;
import app.claim.InsuranceItem;
import app.claim.ManageProfileRequest;
import app.claim.ManageProfileRequestBase;
import app.claim.ManageProfileRequestBody;
import app.claim.ManageProfileRequestHeader;
import app.claim.PatientDemographic;
import app.claim.PatientTherapy;
import app.claim.PhoneNumberItem;
import app.preferences.model.PreferenceGroup;
import app.store.PharmacyInsuranceStore;
import profile.manageresponse.ManageProfileResponseBase;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.SavingsCardData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.rebateportal.RebateApiCall;
import com.dorviza.patientapp.rebateportal.RebateEndpoints;
import com.dorviza.patientapp.rebateportal.RebateJsonRequest;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.AssessmentUtils;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Sends the patient's profile to the rebate portal's manage-profile endpoint.
 *
 * <p>The request is built from the stored patient data, insurance info and savings-card details.
 * Which OPUS group number and Rx ID are sent depends on whether the app runs as RISA, UPA-DAC or
 * the general patient app. The publisher patient id and the publisher request id are fresh
 * {@link UUID}s for every request, and {@code DateSent} is the current time in
 * {@code yyyy-MM-dd'T'HH:mm:ssZ} format.
 */
public class EnrollmentService extends AbstractRebateService {

    /**
     * Both flags choose only the header's publisher name, and fromRisa wins when both are true.
     * The copay-card and diagnosis branches use the PREF_IS_RISA and PREF_IS_UPADAC encrypted
     * prefs instead, independently of these fields.
     */
    private boolean fromRisa;
    private boolean fromUpa;


    /**
     * Stores the context in the inherited field. Both flags start false, so the header defaults to
     * the "PatientApp" publisher name.
     */
    public EnrollmentService(Context context){
        this.context = context;
        fromRisa = false;
        fromUpa = false;
    }

    private ArrayOfAddress setAddress(PrescriptionDetails patientData) {
        ArrayOfAddress arrayOfAddress = new ArrayOfAddress();
        List<AddressItem> list = new ArrayList<>();
        AddressItem item = new AddressItem();
        item.setAddressLine1(patientData.getDosageUnit());
        if (patientData.getBrandName() != null && !patientData.getBrandName().isEmpty())item.setAddressLine2(patientData.getBrandName());
        item.setCity(patientData.getMedicationName());
        item.setState(patientData.getDoseInstructions());
        item.setZip(patientData.getPharmacyId());
        item.setType("Home");
        list.add(item);
        arrayOfAddress.setAddress(list);
        return arrayOfAddress;
    }

    /**
     * Always exactly one diagnosis, whose name comes from getDiagnosisName and falls back to a
     * default there.
     */
    private ArrayOfDiagnosis setDiagnosis() {
        ArrayOfDiagnosis arrayOfDiagnosis = new ArrayOfDiagnosis();
        List<DiagnosisItem> list = new ArrayList<>();
        DiagnosisItem item = new DiagnosisItem();
        item.setDiagnosisName(getDiagnosisName());
        list.add(item);
        arrayOfDiagnosis.setDiagnosis(list);
        return arrayOfDiagnosis;
    }

    /**
     * The single email value is whatever getFullName returns for the given patient data.
     */
    private ArrayOfEmail setEmail(PrescriptionDetails patientData) {
        ArrayOfEmail email = new ArrayOfEmail();
        List<EmailItem> list = new ArrayList<>();
        EmailItem item = new EmailItem();
        item.setEmail(patientData.getFullName());
        list.add(item);
        email.setEmail(list);
        return email;
    }

    /**
     * Returns a bare ArrayOfInsurance with no list when there is no rebate insurance info, or when
     * group or BIN is null or empty. For example, a last name "G1" with an empty first name gives
     * an empty insurance array. The group comes from getLastName and the BIN from getFirstName.
     */
    private ArrayOfInsurance setInsurance() {
        String rxGroup, rxBin;
        if (PharmacyInsuranceStore.getRebateInsuranceInfo() != null) {
            rxGroup = PharmacyInsuranceStore.getRebateInsuranceInfo().getLastName();
            rxBin = PharmacyInsuranceStore.getRebateInsuranceInfo().getFirstName();
            if (rxGroup != null && !rxGroup.isEmpty() && rxBin != null && !rxBin.isEmpty()) {
                return buildInsurance(rxBin, rxGroup);
            } else {
                return new ArrayOfInsurance();
            }
        } else {
            return new ArrayOfInsurance();
        }
    }

    /**
     * Reads PharmacyInsuranceStore again for the PCN, so it needs getRebateInsuranceInfo to be
     * non-null, which setInsurance has already checked. The PCN, taken from getPhoneNumber, is
     * skipped only when null; an empty string is still set.
     */
    @NonNull
    private static ArrayOfInsurance buildInsurance(String rxBin, String rxGroup) {
        ArrayOfInsurance arrayOfInsurance;
        List<InsuranceItem> insuranceItemList;
        arrayOfInsurance = new ArrayOfInsurance();
        insuranceItemList = new ArrayList<>();
        InsuranceItem insuranceItem = new InsuranceItem();
        insuranceItem.setRxBin(rxBin);
        insuranceItem.setRxGroup(rxGroup);
        if (PharmacyInsuranceStore.getRebateInsuranceInfo().getPhoneNumber() != null) {
            insuranceItem.setRxPcn(PharmacyInsuranceStore.getRebateInsuranceInfo().getPhoneNumber());
        }
        insuranceItemList.add(insuranceItem);
        arrayOfInsurance.setInsurance(insuranceItemList);
        return arrayOfInsurance;
    }

    private ArrayOfPhoneNumber setPhoneNumbers(PrescriptionDetails patientData) {
        ArrayOfPhoneNumber arrayOfPhoneNumber = new ArrayOfPhoneNumber();
        List<PhoneNumberItem> numberItemList = new ArrayList<>();
        PhoneNumberItem item = new PhoneNumberItem();
        // The formatted phone is passed through AppUtils.stripPhoneFormatting before it is sent.
        item.setNumber(AppUtils.stripPhoneFormatting(patientData.getFormattedPhone()));
        numberItemList.add(item);
        arrayOfPhoneNumber.setPhoneNumber(numberItemList);
        return arrayOfPhoneNumber;
    }

    /**
     * A fixed one-entry key/value list with value "Yes". It is attached only from
     * buildManageProfileRequestBody, when the indication-switch flag was set and a group-number
     * preference exists.
     */
    private ArrayOfClaimOtherInformationItem setOtherInformation() {
        ArrayOfClaimOtherInformationItem arrayOfClaimOtherInformationItem = new ArrayOfClaimOtherInformationItem();
        List<ClaimOtherInformationItem> otherInformationItemsList = new ArrayList<>();
        ClaimOtherInformationItem otherInformationItem = new ClaimOtherInformationItem();
        otherInformationItem.setKey("IsSkyriziPatientSwitched");
        otherInformationItem.setValue("Yes");
        otherInformationItemsList.add(otherInformationItem);
        arrayOfClaimOtherInformationItem.setOtherInformation(otherInformationItemsList);
        return arrayOfClaimOtherInformationItem;
    }

    /**
     * With no patient data in PharmacyInsuranceStore it returns an empty demographic, with no
     * email, phone, address, copay card or insurance. Otherwise every section is filled. The birth
     * date is reformatted to yyyy-MM-dd, gender comes from getStatus, and the communication mode
     * and claim type are fixed strings.
     */
    private PatientDemographic setPatientDemographic() {
        PatientDemographic patientDemographic = new PatientDemographic();
        PrescriptionDetails appSession = PharmacyInsuranceStore.getPatientData();
        if (appSession != null) {
            patientDemographic.setDateOfBirth(AppUtils.formatDate(appSession.getBirthDate(), "yyyy-MM-dd"));
            patientDemographic.setFirstName(appSession.getFirstName());
            patientDemographic.setLastName(appSession.getLastName());
            patientDemographic.setPreferredCommunicationMode("Email");
            patientDemographic.setGender(appSession.getStatus());
            patientDemographic.setArrayOfEmail(setEmail(appSession));
            patientDemographic.setArrayOfPhoneNumber(setPhoneNumbers(appSession));
            patientDemographic.setArrayOfAddress(setAddress(appSession));
            patientDemographic.setArrayOfCopaySavingsCard(setOPUS());
            patientDemographic.setArrayOfInsurance(setInsurance());
            patientDemographic.setClaimType("Check");
        }
        return patientDemographic;
    }

    /**
     * The therapy section carries only the diagnosis list.
     */
    private PatientTherapy setPatientTherapy() {
        PatientTherapy patientTherapy = new PatientTherapy();
        patientTherapy.setArrayOfDiagnosis(setDiagnosis());
        return patientTherapy;
    }

    /**
     * The publisher patient id is a new UUID on every call. The subscriber patient id wins over
     * the alternate token; if both are null or empty, neither is set. For example, opusId "" with
     * token "T" sends only AlternateAccountToken "T".
     */
    private ManageProfileRequestBody buildManageProfileRequestBody(String opusId, String alternateAccountToken) {
        ManageProfileRequestBody manageProfileRequestBody = new ManageProfileRequestBody();
        manageProfileRequestBody.setPublisherPatientId(UUID.randomUUID().toString());
        if(opusId != null && !opusId.isEmpty()) {
            manageProfileRequestBody.setSubscriberPatientId(opusId);
        } else if (alternateAccountToken != null && !alternateAccountToken.isEmpty()) {
            manageProfileRequestBody.setAlternateAccountToken(alternateAccountToken);
        }
        manageProfileRequestBody.setPatientDemographic(setPatientDemographic());
        // The indication-switch flag is consumed once; the switch is reported only when an OPUS group number is stored
        if (EncryptedPrefsManager.getInstance().getBooleanObject("RISA_FROM_INDICATION_SWITCH", false)) {
            EncryptedPrefsManager.getInstance().putBoolean("RISA_FROM_INDICATION_SWITCH", false);
            PreferenceGroup pref = fetchPreference("OPUS Group Number");
            if (!getPreferenceValue(pref).isEmpty()) {
                manageProfileRequestBody.setArrayOfOtherInformation(setOtherInformation());
            }
        }
        manageProfileRequestBody.setPatientTherapy(setPatientTherapy());

        return manageProfileRequestBody;
    }

    /**
     * Stamps the current time, picks the publisher name from the flags checked in order (fromRisa
     * first), and uses a new UUID as the request id each time.
     */
    private ManageProfileRequestHeader buildManageProfileRequestHeader() {
        ManageProfileRequestHeader manageProfileRequestHeader = new ManageProfileRequestHeader();
        manageProfileRequestHeader.setDateSent(AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ssZ"));
        if (fromRisa) {
            manageProfileRequestHeader.setPublisherName("RISAAPP");
        } else if (fromUpa) {
            manageProfileRequestHeader.setPublisherName("RINVOQAPP");
        } else {
            manageProfileRequestHeader.setPublisherName("PatientApp");
        }
        manageProfileRequestHeader.setPublisherRequestId(UUID.randomUUID().toString());
        manageProfileRequestHeader.setSubscriberName("OPUS");
        return manageProfileRequestHeader;
    }

    /**
     * The header is built before the body. Only the body has side effects: it clears the switch
     * flag and reads the stores.
     */
    private ManageProfileRequestBase buildManageProfileRequestBase(String opusId, String alternateAccountToken) {
        ManageProfileRequestBase manageProfileRequestBase = new ManageProfileRequestBase();
        ManageProfileRequest manageProfileRequest = new ManageProfileRequest();
        manageProfileRequest.setManageProfileRequestHeader(buildManageProfileRequestHeader());
        manageProfileRequest.setManageProfileRequestBody(buildManageProfileRequestBody(opusId, alternateAccountToken));
        manageProfileRequestBase.setManageProfileRequest(manageProfileRequest);
        return manageProfileRequestBase;
    }

    /**
     * Builds exactly one copay-card item. It starts from the stored group number, upper-cased when
     * non-empty, which any later branch may overwrite. When off treatment and neither RISA nor
     * UPA-DAC is flagged, only that stored group number is sent. The preference reads return ""
     * when missing.
     */
    private ArrayOfCopaySavingsCard setOPUS() {
        ArrayOfCopaySavingsCard arrayOfCopaySavingsCard = new ArrayOfCopaySavingsCard();
        List<CopaySavingsCardItem> copaySavingsCardItems = new ArrayList<>();
        CopaySavingsCardItem item = new CopaySavingsCardItem();
        if(PharmacyInsuranceStore.getGroupNumber() != null && !PharmacyInsuranceStore.getGroupNumber().isEmpty()) {
            item.setGroupNumber(PharmacyInsuranceStore.getGroupNumber().toUpperCase());
        }
        PreferenceGroup groupNumberPref = fetchPreference("OPUS Group Number");
        String groupNumber = getPreferenceValue(groupNumberPref);
        PreferenceGroup rxIdPref = fetchPreference("OPUS Rx ID");
        String rxId = getPreferenceValue(rxIdPref);
        // On treatment, Rx ID and group are chosen independently, each taken from the saved card
        // when non-null and otherwise from the preference when non-empty. For example, a card with
        // Rx ID "R1" and a null group plus a preference group "G9" sends R1 and G9.
        if(PatientStatusUtils.isOnTreatment()) {
            SavingsCardData card = SavingsCardDao.getCard();
            if (card != null && card.getRxId() != null) {
                item.setRxId(card.getRxId());
            } else if (!rxId.isEmpty()) {
                item.setRxId(rxId);
            }
            if (card != null && card.getRxGrp() != null) {
                item.setGroupNumber(card.getRxGrp());
            } else if (!groupNumber.isEmpty()) {
                item.setGroupNumber(groupNumber);
            }
        } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
            SavingsCardData card = SavingsCardDao.getCard();
            if (card != null
                    && card.getRxId() != null
                    && card.getRxGrp() != null
                    && !card.getRxGrp().equalsIgnoreCase("OH9017021")
                    && !card.getRxGrp().equalsIgnoreCase("OH9017161")) {
                item.setRxId(card.getRxId());
                item.setGroupNumber(card.getRxGrp());
            } else if (!groupNumber.isEmpty()) {
                // The preference Rx ID is set even when it is "", because only the group number
                // was checked.
                item.setRxId(rxId);
                item.setGroupNumber(groupNumber);
            }
        } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
            PreferenceGroup ucGroupNumberPref = fetchPreference("UC OPUS Group Number");
            String ucGroupNumber = getPreferenceValue(ucGroupNumberPref);
            PreferenceGroup ucRxIdPref = fetchPreference("UC OPUS Rx ID");
            String ucRxId = getPreferenceValue(ucRxIdPref);
            SavingsCardData card = SavingsCardDao.getCard();
            if(card != null
                    && card.getRxId() != null
                    && card.getRxGrp() != null
                    && !card.getRxGrp().equalsIgnoreCase("OH9018221")
                    && !card.getRxGrp().equalsIgnoreCase("OH9018171")
                    && !card.getRxGrp().equalsIgnoreCase("OH9018021")) {
                item.setRxId(card.getRxId());
                item.setGroupNumber(card.getRxGrp());
            } else if (!ucGroupNumber.isEmpty()) {
                item.setRxId(ucRxId);
                item.setGroupNumber(ucGroupNumber);
            }
        }
        // The item is added even if no branch set anything, so the list never has zero entries.
        copaySavingsCardItems.add(item);
        arrayOfCopaySavingsCard.setCopaySavingsCard(copaySavingsCardItems);
        return arrayOfCopaySavingsCard;
    }

    /**
     * Starts from a fixed default and reads the ViewState session, not PharmacyInsuranceStore. In
     * RISA mode it looks up getQuantityDispensed, in UPA-DAC mode getLastStatusCode, and otherwise
     * getDaysSupply. Each is used only when greater than zero, and a zero or negative value keeps
     * the default. The RISA and UPA-DAC branches never fall through to daysSupply.
     */
    private String getDiagnosisName() {
        String diagnosisName = "Rheumatoid Arthritis";
        PrescriptionDetails prescriptionDetails = ViewState.getInstance().getAppSession();
        if(prescriptionDetails != null) {
            if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
                if (prescriptionDetails.getQuantityDispensed() > 0) {
                    diagnosisName = AssessmentUtils.getLookupText(prescriptionDetails.getQuantityDispensed());
                    return diagnosisName;
                }
            } else if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
                if (prescriptionDetails.getLastStatusCode() > 0) {
                    diagnosisName = AssessmentUtils.getCodeEntryText(prescriptionDetails.getLastStatusCode());
                    return diagnosisName;
                }

            } else if (prescriptionDetails.getDaysSupply() > 0) {
                diagnosisName = AssessmentUtils.getCodeValueLabel(prescriptionDetails.getDaysSupply());
                return diagnosisName;
            }
        }
        return diagnosisName;
    }

    /**
     * Runs on the worker thread started by submit, and the request object is fully built before it
     * is wrapped. The rxId parameter is the opusId given to submit. The reply reaches this
     * service's onSuccess and onError through a new EnrollmentCallback.
     */
    private void sendRequest(String rxId, String alternateAccountToken) {
        ManageProfileRequestBase requestObject = buildManageProfileRequestBase(rxId, alternateAccountToken);
        RebateJsonRequest request = new RebateJsonRequest<>(
                1,
                RebateEndpoints.manageProfileUrl,
                requestObject,
                ManageProfileRequestBase.class,
                ManageProfileResponseBase.class, new EnrollmentCallback(this),
                apiCall,
                getErrorListener(),
                context
        );
        apiCall.sendRequest(request, RebateEndpoints.manageProfileUrl, context);
    }

    /**
     * Returns at once. The RebateApiCall is created on the calling thread before the worker
     * starts, and the result arrives only through the callback.
     */
    public void submit(final String opusId, String alternateAccountToken) {
        apiCall = new RebateApiCall();
        new Thread(()-> sendRequest(opusId, alternateAccountToken)).start();
    }

    public void setFromRisa(boolean isFromRisa) {
        this.fromRisa = isFromRisa;
    }

    public void setFromUpa(boolean isFromUpa) {
        this.fromUpa = isFromUpa;
    }

    /**
     * Parses the JSON stored under the given preference key with a new Gson instance. Gson returns
     * null for null JSON, which getPreferenceValue treats as missing.
     */
    public PreferenceGroup fetchPreference(String type) {
        String json = UserPreferenceDao.getPreferenceValue(type);
        return new Gson().fromJson(json, PreferenceGroup.class);
    }

    /**
     * Returns the first detail's value, or "" when the group is null or its details list is null
     * or empty.
     */
    public String getPreferenceValue(PreferenceGroup setUserPreferences) {
        if (setUserPreferences != null && setUserPreferences.getPreferenceDetails() != null && !setUserPreferences.getPreferenceDetails().isEmpty()) {
            return setUserPreferences.getPreferenceDetails().get(0).getPreferenceValue();
        }
        return "";
    }
}
