/*
 * Shows a summary of the stored patient, address and insurance data plus thumbnails of the two
 * uploaded images, and runs the claim as a chain of network calls when the submit button is
 * tapped. registerUser sends the session key to EnrollmentService. On success it saves the
 * profile, may store a new token for a new user, copies member id and plan code from the first
 * copay card, and then calls submitClaim. A "username already in use" error instead calls
 * loadInsuranceInfo, which stores a fresh publisher id and calls registerUser again. When the
 * receipt service reports success from OPUS, changed fields are written to the database, analytics
 * is tracked and the screen is replaced by the claims dashboard.
 */
package com.dorviza.patientapp.ui.fragments.resourceandsaving.prescriptionrebate;

import profile.manageresponse.ManageProfileResponseBase;
import profile.manageresponse.CopaySavingsCardArray;
import profile.manageresponse.PatientDemographic;

import app.store.PharmacyInsuranceStore;
import app.lookup.AccountLookupResponseBase;
import app.lookup.AccountLookupResponseBody;
import app.accessibility.RebateClaimAccessibility;
import app.dialogs.AlertDialogBuilder;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.customview.ListItemRebatePortalImageDetails;
import com.dorviza.patientapp.data.ContactData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.ClaimSubmitBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.rebateportal.service.EnrollmentService;
import com.dorviza.patientapp.rebateportal.service.ReceiptSubmissionService;
import com.dorviza.patientapp.rebateportal.service.RebateAccountService;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.FileUtils2;
import com.orhanobut.dialogplus.DialogPlus;

/**
 * Rebate Claim Summary page
 * Review a combined summary of patient, address and insurance information before submission.
 */
public class RebateSubmitFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Key sent on enrollment. It starts as the store's publisher request id, and registerUser
     * falls back to the stored token when it is null or empty. It is replaced after an account
     * lookup or a new-user enrollment.
     */
    private String sessionKey;
    /**
     * Rebuilt on each buildProfileUpdate call, keyed by column name for each changed field;
     * saveAndRegister passes it to PatientDao.updatePatient.
     */
    private ContentValues profileChanges;
    /**
     * Most recent image-options dialog opened from onClick, kept so onStop can dismiss it.
     */
    private DialogPlus dialog;
    /**
     * Set by applyProfile from the first copay savings card (rx id and group number) and read by
     * submitClaim. Both stay null if no response card has a group number.
     */
    private String memberId, planCode;
    private ClaimSubmitBinding binding;

    public RebateSubmitFragment() {
        // Read once at construction, so a later change in the store is not seen here.
        sessionKey = PharmacyInsuranceStore.getPublisherRequestId();
    }

    /**
     * Registers the user with the rebate portal, then submits the claim
     */
    private void registerUser() {
        if (sessionKey == null || sessionKey.isEmpty()) {
            sessionKey = PatientDao.getOpusTokenId();
        }
        EnrollmentService registerAPIService = new EnrollmentService(getContext());
        registerAPIService.setListener(new RebateResponseListener() {
            @Override
            public void onSuccess(Object result, Object exception, String serviceName, boolean fromOPUS) {
                // The cast assumes the enrollment service delivers a ManageProfileResponseBase; a
                // null result takes the else branch below.
                ManageProfileResponseBase manageProfileResponseBase = (ManageProfileResponseBase) result;
                boolean saveProfile = manageProfileResponseBase != null && manageProfileResponseBase.getManageProfileResponse() != null
                        && manageProfileResponseBase.getManageProfileResponse().getManageProfileResponseBody() != null;
                if (saveProfile) {
                    // Save rebate profile
                    saveProfileData(manageProfileResponseBase);

                    // Update Opus Token
                    if (isNewRebateUser()) {
                        // For a new user, the response's publisher request id becomes both
                        // sessionKey and the stored token. The confirmation dialog appears only
                        // when the "opu_id" preference is false, which is also its default when
                        // unset. The new-user flag is cleared inside this block, so a later
                        // success does not repeat the token update.
                        if (manageProfileResponseBase.getManageProfileResponse() != null && manageProfileResponseBase.getManageProfileResponse().getManageProfileResponseBody() != null) {
                            sessionKey = manageProfileResponseBase.getManageProfileResponse().getManageProfileResponseBody().getPublisherRequestId();
                            PatientDao.updateOpusTokenId(sessionKey);
                            boolean isOPUAvail = EncryptedPrefsManager.getInstance().getBoolean("opu_id", false);
                            if (!isOPUAvail) {
                                AlertDialogBuilder builder = new AlertDialogBuilder(getContext(), true);
                                builder.setStep(5);
                                builder.showConfirmation(sessionKey, isNewRebateUser());
                            }
                            // Reset the new-user flag
                            setNewRebateUser(false);
                        }
                    }
                    // Must run before submitClaim, because submitClaim reads the memberId and
                    // planCode fields that applyProfile sets.
                    applyProfile(manageProfileResponseBase);
                    submitClaim();
                } else {
                    // Failure path: stored insurance info is cleared by saving null, then the
                    // generic alert is shown.
                    PharmacyInsuranceStore.saveInsuranceInfo(null);
                    showAlertDialog();
                }
            }

            @Override
            public void onError(String serviceName, Object exception) {
                // Both sides are lowercased before the match, so "Error: USERNAME is already in
                // use." takes the lookup path. Any other text, or a null or empty exception, shows
                // the alert.
                if (exception != null && !exception.toString().isEmpty()) {
                    // Duplicate registration: look up the existing account and register again
                    if (exception.toString().toLowerCase().contains("Username is already in use.".toLowerCase())) {
                        // Recovers by fetching the existing account's publisher id;
                        // loadInsuranceInfo then calls registerUser again.
                        loadInsuranceInfo();
                    } else {
                        showAlertDialog();
                    }
                } else {
                    showAlertDialog();
                }
            }
        });
        // Starts the chain; every later step runs from the listener callbacks above.
        registerAPIService.submit(sessionKey, "");
    }
    private void submitClaim() {
        ReceiptSubmissionService receiptService = new ReceiptSubmissionService(getContext());

        receiptService.setListener(new RebateResponseListener() {
            @Override
            public void onSuccess(Object result, Object exception, String serviceName, boolean fromOPUS) {
                // For submit method in Receipt submission service
                if (fromOPUS) {
                    // The database save, analytics and navigation are posted to the main thread,
                    // and only when fromOPUS is true. The loading dialog is hidden in every case.
                    binding.getRoot().post(this::onSubmitComplete);
                }
                // The loading dialog is dismissed on every success, whatever fromOPUS is.
                LoadingDialogHelper.dismiss();
            }

            // Runs on the main thread. Its order is the database save and patient-data dialog
            // first, then analytics, then navigation, which removes this screen.
            private void onSubmitComplete() {
                // Add to DB
                saveAndRegister();
                AnalyticsTracker.trackSubmitClaim();
                finishSubmission();
            }

            @Override
            public void onError(String serviceName, Object exception) {
                showAlertDialog();
            }
        });
        // The token is read from PatientDao at call time, not from the sessionKey field.
        receiptService.submitClaim(PatientDao.getOpusTokenId(), memberId, planCode);
    }

    @NonNull
    private static StringBuilder buildInsuranceText(ContactData rebateInsuranceInfo) {
        StringBuilder memberDetails = new StringBuilder();
        if (rebateInsuranceInfo.getFirstName() != null) {
            memberDetails.append("BIN: ");
            memberDetails.append(rebateInsuranceInfo.getFirstName());
            memberDetails.append("\n");
        }
        if (rebateInsuranceInfo.getLastName() != null) {
            memberDetails.append("Group number: ");
            memberDetails.append(rebateInsuranceInfo.getLastName());
        }
        if (rebateInsuranceInfo.getPhoneNumber() != null && !rebateInsuranceInfo.getPhoneNumber().isEmpty()) {
            memberDetails.append("\n");
            memberDetails.append("PCN: ");
            memberDetails.append(rebateInsuranceInfo.getPhoneNumber());
        }
        return memberDetails;
    }

    private void loadInsuranceInfo() {
        // Called after a duplicate-username error. A non-empty publisher id in the response is
        // stored in the insurance store, in sessionKey and as the DAO token before registerUser
        // runs again. A null or empty id leaves only the dismissed loading dialog.
        RebateAccountService accountService = new RebateAccountService(getContext());
        accountService.setListener(new RebateResponseListener() {
            @Override
            public void onSuccess(Object result, Object exception, String serviceName, boolean fromOPUS) {
                LoadingDialogHelper.dismiss();
                AccountLookupResponseBase accountLookupResponseBase = (AccountLookupResponseBase) result;
                // Fields are read directly from the response; the body may be null and is checked
                // on the next line.
                AccountLookupResponseBody resultBody = accountLookupResponseBase.accountLookupResponse.accountLookupResponseBody;
                if (resultBody != null && resultBody.getPublisherRequestId() != null && !resultBody.getPublisherRequestId().isEmpty()) {
                    String publisherId = resultBody.getPublisherRequestId();
                    PharmacyInsuranceStore.setPublisherRequestId(publisherId);
                    sessionKey = publisherId;
                    PatientDao.updateOpusTokenId(publisherId);
                    registerUser();
                }
            }

            @Override
            public void onError(String serviceName, Object exception) {
                showAlertDialog();
            }
        });
        accountService.startAccountReset();
    }
    private void applyProfile(ManageProfileResponseBase response) {
        // Only the first card counts, and only if it and its group number are non-null. Otherwise
        // memberId and planCode keep their previous values. memberId can still become null if the
        // card's rx id is null.
        if (response != null && response.getManageProfileResponse() != null && response.getManageProfileResponse().getManageProfileResponseBody() != null) {
            PatientDemographic arrayOfCopay = response.getManageProfileResponse().getManageProfileResponseBody().getPatientDemographic();
            if (arrayOfCopay != null) {
                CopaySavingsCardArray copayArray = arrayOfCopay.getArrayOfCopaySavingsCard();
                if (copayArray != null && copayArray.getCopaySavingsCards() != null && !copayArray.getCopaySavingsCards().isEmpty() && copayArray.getCopaySavingsCards().get(0) != null) {
                    if (copayArray.getCopaySavingsCards().get(0).getGroupNumber() != null) {
                        memberId = copayArray.getCopaySavingsCards().get(0).getRxId();
                        planCode = copayArray.getCopaySavingsCards().get(0).getGroupNumber();
                    }
                }
            }
        }
    }
    /**
     * Build Profile Update for Only Changed Fields
     *
     * @return PrescriptionDetails
     */
    private PrescriptionDetails buildProfileUpdate() {
        // Compares the form values held in the ViewState session against the store's patient data.
        // Each differing field is copied from the store side into the returned object and into
        // profileChanges. Example: form "ann" and store "Ann" are equal ignoring case, so nothing
        // is recorded; store "Anna" sets FirstName to "Anna".
        PrescriptionDetails update = new PrescriptionDetails();
        PrescriptionDetails formValues = ViewState.getInstance().getAppSession();
        PrescriptionDetails tmpData = PharmacyInsuranceStore.getPatientData();
        // Reset on every call, so it holds only this comparison. It stays empty when either source
        // is null.
        profileChanges = new ContentValues();
        if (formValues != null && tmpData != null) {

            // The form's string getters are dereferenced directly, so these fields must be
            // non-null in the session object.
            if (!formValues.getFirstName().equalsIgnoreCase(tmpData.getFirstName())) {
                update.setFirstName(tmpData.getFirstName());
                profileChanges.put("FirstName", tmpData.getFirstName());
            }

            if (!formValues.getLastName().equalsIgnoreCase(tmpData.getLastName())) {
                update.setLastName(tmpData.getLastName());
                profileChanges.put("LastName", tmpData.getLastName());
            }
            if (!formValues.getMedicationName().equalsIgnoreCase(tmpData.getMedicationName())) {
                update.setMedicationName(tmpData.getMedicationName());
                profileChanges.put("City", tmpData.getMedicationName());
            }
            if (!formValues.getDoseInstructions().equalsIgnoreCase(tmpData.getDoseInstructions())) {
                update.setDoseInstructions(tmpData.getDoseInstructions());
                profileChanges.put("State", tmpData.getDoseInstructions());
            }

            // Birth date uses equals rather than a case-insensitive compare and is stored as its
            // String.valueOf form.
            if (!formValues.getBirthDate().equals(tmpData.getBirthDate())) {
                update.setBirthDate(tmpData.getBirthDate());
                profileChanges.put("DOB", String.valueOf(tmpData.getBirthDate()));
            }
            if (!formValues.getDosageUnit().equalsIgnoreCase(tmpData.getDosageUnit())) {
                update.setDosageUnit(tmpData.getDosageUnit());
                profileChanges.put("AddressLine1", tmpData.getDosageUnit());
            }
            // Brand name is optional. It counts as changed when the form has none but the store
            // has a non-empty value, or when the form has one that differs ignoring case. Example:
            // form "A" and store "" set AddressLine2 to "".
            if ((formValues.getBrandName() == null && tmpData.getBrandName() != null && !tmpData.getBrandName().isEmpty()) ||
                    (formValues.getBrandName() != null && !formValues.getBrandName().equalsIgnoreCase(tmpData.getBrandName()))) {
                update.setBrandName(tmpData.getBrandName());
                profileChanges.put("AddressLine2", tmpData.getBrandName());

            } else {
                // For Remove Address 2
                if (tmpData.getBrandName() != null && tmpData.getBrandName().isEmpty()) {
                    // Reached when the store holds "" and the form is null or also "". The brand
                    // name is cleared in the update object but no ContentValues entry is added.
                    update.setBrandName(null);
                }
            }
            // Both numbers pass through stripPhoneFormatting first, so values differing only in
            // characters it removes count as equal.
            if (!AppUtils.stripPhoneFormatting(formValues.getFormattedPhone()).equalsIgnoreCase(AppUtils.stripPhoneFormatting(tmpData.getFormattedPhone()))) {
                update.setFormattedPhone(tmpData.getFormattedPhone());
                profileChanges.put("PhoneNumber", tmpData.getFormattedPhone());
            }
            if (!formValues.getFullName().equalsIgnoreCase(tmpData.getFullName())) {
                update.setFullName(tmpData.getFullName());
                profileChanges.put("EmailAddress", tmpData.getFullName());
            }
            if (!formValues.getStatus().equalsIgnoreCase(tmpData.getStatus())) {
                update.setStatus(tmpData.getStatus());
                profileChanges.put("Gender", tmpData.getStatus());
            }
            if (!formValues.getPharmacyId().equalsIgnoreCase(tmpData.getPharmacyId())) {
                update.setPharmacyId(tmpData.getPharmacyId());
                profileChanges.put("Zip", tmpData.getPharmacyId());
            }
        }
        return update;
    }

    /**
     * Execute on Successful Submission of a Rebate
     */
    private void finishSubmission() {
        // This runs from a posted network callback. If the fragment is no longer added, caches are
        // kept and no navigation happens.
        if (isAdded()) {
            // Remove dynamic cached files
            PharmacyInsuranceStore.clearCache();
            FileUtils2.clearRebateCacheAsync(getContext());
            // Leave the summary screen
            popBackStackSafely();

            // Load Prescription Rebate Dashboard
            showFragment2(RebateClaimsFragment.newInstance(true), true);
        }
    }

    /**
     * Display summary information for the user to review prior to submission
     */
    private void showSummary() {
        // Re-read from the store on every resume; a null record leaves the summary views
        // unchanged.
        PrescriptionDetails details = PharmacyInsuranceStore.getPatientData();
        if (details != null) {
            binding.llName.setTextHeading(details.getFirstName() + " " + details.getLastName());
            binding.llName.setTextSubHeading(details.getFullName());
            //set accessibility label
            AccessibilityHelper.setDescription(binding.llName, details.getFirstName() + details.getLastName() + details.getFullName() + getString(R.string.btn_edit));

            StringBuilder address1Builder = new StringBuilder();
            // Address block order is: name, dosage unit, optional brand name, "medication, dose
            // pharmacyId", then the formatted phone.
            address1Builder.append(details.getFirstName()).append(" ").append(details.getLastName()).append("\n");
            address1Builder.append(details.getDosageUnit()).append("\n");
            if (details.getBrandName() != null && !details.getBrandName().isEmpty()) {
                address1Builder.append(details.getBrandName()).append("\n");
            }
            address1Builder.append(details.getMedicationName()).append(", ").append(details.getDoseInstructions()).append(" ").append(details.getPharmacyId()).append("\n")
                    .append(AppUtils.formatPhoneNumber(details.getFormattedPhone()));
            binding.llAddressInfo.setTextSubHeading(address1Builder.toString());
            //set accessibility label
            AccessibilityHelper.setDescription(binding.llAddressInfo, getString(R.string.claim_address) + address1Builder + getString(R.string.btn_edit));

            ContactData rebateInsuranceInfo = PharmacyInsuranceStore.getRebateInsuranceInfo();
            // Insurance text is used only when the stored info has a non-empty last name;
            // otherwise a fixed string resource is shown.
            if (rebateInsuranceInfo != null && rebateInsuranceInfo.getLastName() != null && !rebateInsuranceInfo.getLastName().isEmpty()) {
                StringBuilder addressBuilder = buildInsuranceText(rebateInsuranceInfo);
                binding.llInsuranceInfo.setTextSubHeading(addressBuilder.toString());
                AccessibilityHelper.setDescription(binding.llInsuranceInfo, getString(R.string.payer_name) + addressBuilder + getString(R.string.btn_edit));
            } else {
                binding.llInsuranceInfo.setTextSubHeading(getString(R.string.claim_receipt_address));
                AccessibilityHelper.setDescription(binding.llInsuranceInfo, getString(R.string.payer_name) + getString(R.string.claim_receipt_address) + getString(R.string.btn_edit));
            }
        }
    }

    /**
     * Save changed prescription rebate data to the database
     */
    private void saveAndRegister() {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(getContext(), true);
        alertDialogBuilder.setStep(4);

        PrescriptionDetails prescriptionDataModel = buildProfileUpdate();
        // The database is written only when the store reports a change and at least one field
        // differed. The dialog receives the flag and the update object either way.
        boolean isPofileChanged = PharmacyInsuranceStore.isPatientDataChanged();
        if(isPofileChanged && (profileChanges != null && profileChanges.size() > 0)) {
            PatientDao.updatePatient(profileChanges);
        }

        alertDialogBuilder.showPatientDataDialog(PharmacyInsuranceStore.isPatientDataChanged(), prescriptionDataModel);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = (ClaimSubmitBinding) DataBindingUtil.inflate(inflater,R.layout.fragment_rebate_claim_submit, container, false);
        trackScreenView("submit a claim", "resources and savings", "prescription rebate");
        binding.llPurchase.setOnClickListener(this);
        binding.llPaid.setOnClickListener(this);
        binding.llAddressInfo.setOnClickListener(this);
        binding.llInsuranceInfo.setOnClickListener(this);
        binding.llName.setOnClickListener(this);
        // All six tappable views route to onClick below.
        binding.btnSubmitClaim.setOnClickListener(this);
        //mark heading for accessibility
        AccessibilityHelper.markAsHeading(binding.llClaimSubmit);
        RebateClaimAccessibility.Companion.setupAccessibility(binding);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Update Image Thumbnail to user uploaded version
        binding.llPaid.setThumbNail(FileUtils2.getFirstImageFile("Complete_Rebate/pay", getContext()));
        //set accessibility
        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            AccessibilityHelper.setDescription(binding.llPaid, binding.llPaid.getContext().getText(R.string.accessibility_claim_buy_step_image).toString());
        }
        // Update Image Thumbnail to user uploaded version
        binding.llPurchase.setThumbNail(FileUtils2.getFirstImageFile("Complete_Rebate/buy", getContext()));
        //set accessibility
        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            AccessibilityHelper.setDescription(binding.llPurchase, binding.llPurchase.getContext().getText(R.string.accessibility_claim_pay_step_image).toString());
        }
        // Show Summary for User Review
        showSummary();
        //enable the navigation burger menu
        setNavigationEnabled(true);
        setToolbarTitleAndRefresh(getString(R.string.prescription_rebate_header));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean isEligibleForRebate() {
        // Records a back analytics event and returns false for this screen.
        AnalyticsTracker.trackResourcesAndSavingsScreen("back", "submit a claim");
        return false;
    }

    /**
     * On Click Handler for UI components
     *
     * @param v - View
     */
    @Override
    public void onClick(View v) {
        // isRebateBuy is a static flag on BaseFragment set before the options dialog opens: false
        // for llPaid and true for llPurchase, the same convention RebateUploadFragment uses.
        if (v == binding.llPaid) {
            BaseFragment.isRebateBuy = false;
            dialog = showOptionsDialog(binding.llPaid);
            RebateClaimAccessibility.Companion.setupOptionsDialog(binding, dialog);
        } else if (v == binding.llPurchase) {
            BaseFragment.isRebateBuy = true;
            dialog = showOptionsDialog(binding.llPurchase);
            RebateClaimAccessibility.Companion.setupOptionsDialog(binding, dialog);
        } else if (v == binding.llName || v == binding.llAddressInfo) {
            // Name and address both open the same edit screen.
            showFragment2(PrescriptionRebateFragment.newInstance(), true);
        } else if (v == binding.llInsuranceInfo) {
            // Passing true makes the terms screen pop back to this summary after submit instead of
            // moving forward.
            showFragment2(RebateTermsFragment.newInstance(true), true);
        } else if (v == binding.btnSubmitClaim) {
            // Starts the register-then-submit chain described in registerUser.
            registerUser();
        }
    }
}
