/*
 * Shows the rebate claim summary for review and then submits the claim. On each resume it fills
 * the name, address and insurance sections from PharmacyInsuranceStore and reloads the two receipt
 * thumbnails; taps on a section open the photo options or an edit screen. Submitting runs a chain:
 * submitClaim sends the enrollment with the stored token, and if the account already exists
 * fetchAccessToken looks up a new id and calls submitClaim again. A usable profile yields the
 * first savings card's rx id and group number, which verifyInsurance sends with the claim. On
 * success, changed patient fields are written, the store and image cache are cleared and the
 * rebate screen opens.
 */
package com.dorviza.risa.ui.fragments.resources.prescriptionrebate;

import profile.manageresponse.CopaySavingsCardArray;
import profile.manageresponse.ManageProfileResponseBase;
import profile.manageresponse.PatientDemographic;

import app.lookup.AccountLookupResponseBody;
import app.lookup.AccountLookupResponseBase;

import app.accessibility2.RebatePortalAccessibility;
import app.dialogs.AlertDialogBuilder;
import app.preferences.model.PreferenceEntry;
import app.preferences.model.PreferenceGroup;
import app.preferences.model.UserPreferencesWrapper;
import app.store.PharmacyInsuranceStore;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ContactData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.FragmentRebateSubmitBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.rebateportal.service.EnrollmentService;
import com.dorviza.patientapp.rebateportal.service.RebateAccountService;
import com.dorviza.patientapp.rebateportal.service.ReceiptSubmissionService;
import com.dorviza.patientapp.service.userpreference.UserPreferenceCreator;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.resources.ResourcesFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fragment is its own click listener, so the single onClick below handles all six views
 * registered in onCreateView.
 */
public class ConfirmInformationFragment extends BaseRisaFragment implements View.OnClickListener {

    private FragmentRebateSubmitBinding binding;

    /**
     * Read from PharmacyInsuranceStore when the fragment is created. submitClaim falls back to the
     * PatientDao value when this is null or empty, and both the enrollment and account lookup
     * callbacks overwrite it.
     */
    private String token = PharmacyInsuranceStore.getPublisherRequestId();
    /**
     * rxId and groupNumber are filled by extractInsuranceIds from the first copay savings card and
     * read by verifyInsurance. They stay null if no card with a group number has come back.
     */
    private String rxId;
    private String groupNumber;
    /**
     * Holds the photo-options dialog most recently opened from onClick, so that onPause can
     * dismiss it.
     */
    private DialogPlus dialog;
    /**
     * Refilled by buildProfileChanges with only the fields that differ from the session copy,
     * keyed by column name, and read right after that by saveProfileChanges.
     */
    private ContentValues profileChanges;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.risa_fragment_rebate_claim_submit,
                container,
                false
        );
        AnalyticsTracker.trackRisaPage("confirm information", "resources", "prescription rebate", "submit your claim");
        binding.llPurchase.setOnClickListener(this);
        binding.llPaid.setOnClickListener(this);
        binding.llAddressInfo.setOnClickListener(this);
        binding.llInsuranceInfo.setOnClickListener(this);
        binding.llName.setOnClickListener(this);
        binding.btnSubmitClaim.setOnClickListener(this);
        RebatePortalAccessibility.RebatePortalAccessibilityHelper.setupAccessibility(binding);
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: the submit button is taken out of accessibility importance but
        // stays focusable.
        AccessibilityHelper.setAccessibilityImportance(binding.btnSubmitClaim, false);
        binding.btnSubmitClaim.setFocusable(true);
        // The thumbnails are reloaded on every resume, so an image picked in the photo dialog
        // appears once this screen is in front again.
        binding.llPaid.setThumbNail(FileUtils2.getFirstImageFile("Complete_Rebate/pay", getContext()));
        binding.llPurchase.setThumbNail(FileUtils2.getFirstImageFile("Complete_Rebate/buy", getContext()));
        // Rerunning the summary on every resume makes edits from the payment or eligibility
        // screens show after navigating back.
        populateSummary();
        hideProgressBar();
        setToolbarEnabled(true);
        setNavigationEnabled(true);
        setTitleAndShowBanner(getString(R.string.confirm_info_title));

        // The cast requires the host activity to be RisaMainActivity. The resources menu item is
        // marked selected so the navigation matches this screen.
        if (getActivity() != null) {
            RisaMainActivity activity = (RisaMainActivity) getActivity();
            activity.selectMenuItem(getActivity().findViewById(R.id.menu_resources));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open photo-options dialog so it does not stay on screen after the fragment
        // pauses.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Positive-button handler for the confirm dialog. Its parameters are unused and it opens
     * ResourcesFragment.
     */
    private void onGoToResources(DialogInterface dialog, int which) {
        showFragment2(ResourcesFragment.newInstance(), true);
    }

    private static void onDialogDismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The dialog cannot be cancelled, so the user has to choose either going to resources or
     * closing.
     */
    public void showConfirmDialog() {
        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(getString(R.string.confirm_report_text));
        messageDialogBuilder.setCancellable(false);
        messageDialogBuilder.setPositiveButton(getString(R.string.risa_go_to_resources), this::onGoToResources);
        messageDialogBuilder.setNegativeButton(getString(R.string.risa_close), ConfirmInformationFragment::onDialogDismiss);
        messageDialogBuilder.show(getContext());
    }


    @Override
    public void onClick(View v) {
        if (v == binding.llPaid) {
            AnalyticsTracker.trackPageInteraction("confirm information", "resources", "prescription rebate", "submit your claim", "paid image");
            // isBuyMode is static and shared with the other rebate screens, so it must be set before
            // showPhotoOptions. Paid sets it false and Purchase sets it true.
            BaseRisaFragment.isBuyMode = false;
            dialog = showPhotoOptions(binding.llPaid);
            RebatePortalAccessibility.RebatePortalAccessibilityHelper.setupDialogAccessibility(binding, dialog);
        } else if (v == binding.llPurchase) {
            AnalyticsTracker.trackPageInteraction("confirm information", "resources", "prescription rebate", "submit your claim", "purchase image");
            BaseRisaFragment.isBuyMode = true;
            dialog = showPhotoOptions(binding.llPurchase);
            RebatePortalAccessibility.RebatePortalAccessibilityHelper.setupDialogAccessibility(binding, dialog);
        } else if (v == binding.llName || v == binding.llAddressInfo) {
            if (v == binding.llName) {
                AnalyticsTracker.trackPageInteraction("confirm information", "resources", "prescription rebate", "submit your claim", "edit email address");
            } else {
                AnalyticsTracker.trackPageInteraction("confirm information", "resources", "prescription rebate", "submit your claim", "check made payable to");
            }
            showFragment2(PrescriptionRebateCheckPaymentFragment.newInstance(), true);
        } else if (v == binding.llInsuranceInfo) {
            AnalyticsTracker.trackPageInteraction("confirm information", "resources", "prescription rebate", "submit your claim", "edit insurance information");
            showFragment2(PrescriptionRebateEligibilityFragment.newInstance(true), true);
        } else if (v == binding.btnSubmitClaim) {
            AnalyticsTracker.trackPageInteraction("confirm information", "resources", "prescription rebate", "submit your claim", "submit claim");
            // The insurance label is built before submitting, so the form-step event records
            // whether insurance data was present.
            String insuranceState = buildInsuranceLabel();
            AnalyticsTracker.trackFormStep(getAnalyticsTag(), "confirm information", "submit claim", "complete", "", "", insuranceState);
            submitClaim();

        }
    }

    /**
     * Returns the "no" answer when the stored insurance has a non-empty getLastName value, and
     * "yes" otherwise. For example, a null ContactData or an empty last name gives "i do not have
     * insurance |yes".
     */
    @NonNull
    private static String buildInsuranceLabel() {
        ContactData insuranceInfo = PharmacyInsuranceStore.getRebateInsuranceInfo();
        String insuranceState;
        if (insuranceInfo != null && insuranceInfo.getLastName() != null && !insuranceInfo.getLastName().isEmpty()) {
            insuranceState = "i do not have insurance |" + "no";
        } else {
            insuranceState = "i do not have insurance |" + "yes";
        }
        return insuranceState;
    }

    private String getAnalyticsTag() {
        return AnalyticsTracker.buildPagePath("confirm information", "resources", "prescription rebate", "submit your claim");
    }

    /**
     * First step of the submit chain; fetchAccessToken also re-enters it after fetching a new id.
     * Each call builds a new EnrollmentService with its own listener.
     */
    private void submitClaim() {
        // A null or empty token falls back to the id saved through PatientDao.
        if (token == null || token.isEmpty()) {
            token = PatientDao.getOpusTokenId();
        }
        EnrollmentService service = new EnrollmentService(getContext());
        service.setFromRisa(true);
        service.setListener(new RebateResponseListener() {
            @Override
            public void onSuccess(Object response, Object object, String serviceMethod, boolean success) {
                // The cast expects a ManageProfileResponseBase. A null response, or one missing
                // the nested body, takes the else branch, which clears the stored insurance info
                // and shows the info dialog.
                ManageProfileResponseBase profileData = (ManageProfileResponseBase) response;
                if (profileData != null && profileData.getManageProfileResponse() != null && profileData.getManageProfileResponse().getManageProfileResponseBody() != null) {
                    onProfileLoaded(profileData);
                    // Only for a new rebate user: the returned publisher request id replaces the
                    // token both in memory and in PatientDao, which verifyInsurance reads later.
                    if (isNewRebateUser() && profileData.getManageProfileResponse() != null && profileData.getManageProfileResponse().getManageProfileResponseBody() != null) {
                        token = profileData.getManageProfileResponse().getManageProfileResponseBody().getPublisherRequestId();
                        PatientDao.updateOpusTokenId(token);
                        // This local variable shadows the groupNumber field and holds the saved
                        // preference. When it is empty, the first savings card's group number and
                        // rx id are stored as preferences, and each is also created in the
                        // background.
                        String groupNumber = UserPreferenceDao.getPreferenceValue("OPUS Group Number");
                        if (groupNumber.isEmpty()) {
                            PatientDemographic patientDemographic = profileData.getManageProfileResponse().getManageProfileResponseBody().getPatientDemographic();
                            if (patientDemographic != null) {
                                CopaySavingsCardArray array = patientDemographic.getArrayOfCopaySavingsCard();
                                if (array != null && array.getCopaySavingsCards() != null && !array.getCopaySavingsCards().isEmpty()) {
                                    saveInsuranceField(array.getCopaySavingsCards().get(0).getGroupNumber(), "OPUS Group Number");
                                    saveInsuranceField(array.getCopaySavingsCards().get(0).getRxId(), "OPUS Rx ID");
                                    new UserPreferenceCreator(getContext(), true).createInBackground("OPUS Group Number");
                                    new UserPreferenceCreator(getContext(), true).createInBackground("OPUS Rx ID");
                                }
                            }
                        }
                        // The encrypted flag defaults to false, so when it was never stored the
                        // insurance dialog is shown.
                        if (!EncryptedPrefsManager.getInstance().getBoolean("opu_id", false)) {
                            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(getContext(), true);
                            alertDialogBuilder.setDialogType(5);
                            alertDialogBuilder.showInsuranceDialog(token, isNewRebateUser());
                        }
                        // The new-user flag is cleared only after isNewRebateUser has been read
                        // for the dialog above.
                        setNewRebateUser(false);
                    }
                    // extractInsuranceIds must run before verifyInsurance, because verifyInsurance
                    // sends the rxId and groupNumber fields that it fills.
                    extractInsuranceIds(profileData);
                    verifyInsurance();
                } else {
                    PharmacyInsuranceStore.saveInsuranceInfo(null);
                    showInfoDialog();
                }
            }

            @Override
            public void onError(String serviceMethod, Object object) {
                // Only a non-empty error whose text contains the username-in-use message, compared
                // case-insensitively, leads to the token lookup. Every other error, including a
                // null one, shows the info dialog.
                if (object != null && !object.toString().isEmpty()) {
                    // The account already exists: fetch a fresh token and retry
                    if (object.toString().toLowerCase().contains("Username is already in use.".toLowerCase())) {
                        fetchAccessToken();
                    } else {
                        showInfoDialog();
                    }
                } else {
                    showInfoDialog();
                }
            }
        });
        service.submit(token, "");
    }

    /**
     * Looks up the existing rebate account. When the lookup returns a non-empty publisher request
     * id, that id is saved to the store, the token field and PatientDao, and then submitClaim runs
     * again with it.
     */
    private void fetchAccessToken() {
        RebateAccountService accountService = new RebateAccountService(getContext());
        accountService.setListener(new RebateResponseListener() {
            @Override
            public void onSuccess(Object response, Object object, String serviceMethod, boolean success) {
                LoadingDialogHelper.dismiss();
                AccountLookupResponseBody data = ((AccountLookupResponseBase) response).accountLookupResponse.accountLookupResponseBody;
                // When data is null or its id is empty, only the loading dialog is dismissed and
                // submitClaim is not called again.
                if (data != null && data.getPublisherRequestId() != null && !data.getPublisherRequestId().isEmpty()) {
                    String demographicId = data.getPublisherRequestId();
                    PharmacyInsuranceStore.setPublisherRequestId(demographicId);
                    token = demographicId;
                    PatientDao.updateOpusTokenId(demographicId);
                    submitClaim();
                }
            }

            @Override
            public void onError(String serviceMethod, Object o) {
                showInfoDialog();
            }
        });
        accountService.startRegistration();
    }

    /**
     * Second network step: sends the claim using the token saved in PatientDao together with the
     * rxId and groupNumber fields.
     */
    private void verifyInsurance() {
        ReceiptSubmissionService service = new ReceiptSubmissionService(getContext());
        service.setFromRisa(true);
        service.setListener(new RebateResponseListener() {
            @Override
            public void onSuccess(Object response, Object object, String serviceMethod, boolean success) {
                // Profile save and navigation are posted to the main thread only when success is
                // true. Otherwise the info dialog is shown.
                if (success) {
                    binding.getRoot().post(()-> {
                            saveProfileChanges();
                            finishAndNavigate();
                        });
                } else {
                    showInfoDialog();
                }
                // The loading dialog is dismissed in both branches, before the posted save and
                // navigation run.
                LoadingDialogHelper.dismiss();
            }

            @Override
            public void onError(String serviceMethod, Object object) {
                showInfoDialog();
            }
        });
        service.submitClaim(PatientDao.getOpusTokenId(), this.rxId, this.groupNumber);
    }

    /**
     * Must run in this order: buildProfileChanges refills profileChanges and returns the
     * changed-field copy that is passed to the profile dialog.
     */
    private void saveProfileChanges() {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(getContext(), true);
        alertDialogBuilder.setDialogType(4);
        PrescriptionDetails buildState = buildProfileChanges();
        // The patient row is updated only when the store reports changed data and at least one
        // field differs. The dialog is shown in either case with the same flag.
        if (PharmacyInsuranceStore.isPatientDataChanged()) {
            if (profileChanges != null
                    && profileChanges.size() > 0) {
                PatientDao.updatePatient(profileChanges);
            }
        }

        alertDialogBuilder.showProfileDialog(PharmacyInsuranceStore.isPatientDataChanged(), buildState);
    }

    /**
     * isAdded skips everything if the fragment has been detached by the time the posted work runs.
     * Otherwise the store and rebate image cache are cleared, the back stack is popped and the
     * rebate screen opens.
     */
    private void finishAndNavigate() {
        if (isAdded()) {
            PharmacyInsuranceStore.clearCache();
            FileUtils2.clearRebateCacheAsync(getContext());
            popBackStackSafely();
            showFragment2(PrescriptionRebateFragment.newInstance(true), true);
        }
    }

    /**
     * Wraps one key/value pair into a single-entry preference group named after the key, stamps it
     * with the current time and upserts it through UserPreferenceDao.
     */
    public void saveInsuranceField(String data, String key) {
        List<PreferenceEntry> entries2 = new ArrayList<>();
        PreferenceEntry entry = new PreferenceEntry();
        entry.setPreferenceKey(key);
        entry.setPreferenceValue(data);
        entries2.add(entry);
        PreferenceGroup group2 = new PreferenceGroup();
        group2.setPreferenceDetails(entries2);
        group2.setPreferenceName(key);
        // The pattern gives the date, a literal T, the time and a numeric zone offset.
        group2.setCreatedDate(AppUtils.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd'T'HH:mm:ssZ"));
        UserPreferencesWrapper wrapper = new UserPreferencesWrapper();
        List<PreferenceGroup> groups = new ArrayList<>();
        groups.add(group2);
        wrapper.setUserPreferences(groups);
        UserPreferenceDao.upsertPreferences(wrapper, 0);
    }

    /**
     * Fills the name, address and insurance summary sections from the
     * patient and insurance data held in {@link PharmacyInsuranceStore}.
     */
    private void populateSummary() {
        // When the store has no patient data, none of the sections are filled.
        PrescriptionDetails patientData = PharmacyInsuranceStore.getPatientData();
        if (patientData != null) {
            binding.llName.setTextHeading(patientData.getFirstName() + " " + patientData.getLastName());
            binding.llName.setTextSubHeading(patientData.getFullName());


            // The address text has four lines, or five when a brand name is present: the name, the
            // dosage unit, the optional brand, then medication, dose instructions and pharmacy id,
            // and finally the formatted phone.
            StringBuilder sb = new StringBuilder();
            sb.append(patientData.getFirstName())
                    .append(" ")
                    .append(patientData.getLastName())
                    .append("\n")
                    .append(patientData.getDosageUnit())
                    .append("\n");
            if (patientData.getBrandName() != null && !patientData.getBrandName().isEmpty()) {
                sb.append(patientData.getBrandName())
                        .append("\n");
            }
            sb.append(patientData.getMedicationName())
                    .append(", ")
                    .append(patientData.getDoseInstructions())
                    .append(" ")
                    .append(patientData.getPharmacyId())
                    .append("\n")
                    .append(AppUtils.formatPhoneNumber(patientData.getFormattedPhone()));
            binding.llAddressInfo.setTextSubHeading(sb.toString());

            ContactData insuranceData = PharmacyInsuranceStore.getRebateInsuranceInfo();
            // Insurance details appear only when getLastName is non-empty; otherwise the
            // update-insurance prompt is shown.
            if (insuranceData != null
                    && insuranceData.getLastName() != null
                    && !insuranceData.getLastName().isEmpty()) {
                StringBuilder insuranceBuilder = buildInsuranceDetails(insuranceData);
                binding.llInsuranceInfo.setTextSubHeading(insuranceBuilder.toString());
            } else {
                binding.llInsuranceInfo.setTextSubHeading(getString(R.string.rebate_update_insurance));
            }
        }
    }

    /**
     * Labels getFirstName as BIN, getLastName as Group number and getPhoneNumber as PCN. For first
     * "111", last "G22" and an empty phone, the text is BIN: 111, a newline, then Group number:
     * G22, with no trailing newline.
     */
    @NonNull
    private static StringBuilder buildInsuranceDetails(ContactData insuranceData) {
        StringBuilder insuranceBuilder = new StringBuilder();
        if (insuranceData.getFirstName() != null) {
            insuranceBuilder.append("BIN: ");
            insuranceBuilder.append(insuranceData.getFirstName());
            insuranceBuilder.append("\n");
        }
        if (insuranceData.getLastName() != null) {
            insuranceBuilder.append("Group number: ");
            insuranceBuilder.append(insuranceData.getLastName());
        }
        // The newline is written before PCN, so this part never leaves a trailing line break.
        if (insuranceData.getPhoneNumber() != null && !insuranceData.getPhoneNumber().isEmpty()) {
            insuranceBuilder.append("\n");
            insuranceBuilder.append("PCN: ");
            insuranceBuilder.append(insuranceData.getPhoneNumber());
        }
        return insuranceBuilder;
    }

    /**
     * Only the first savings card is read, and only when its group number is non-null; otherwise
     * rxId and groupNumber keep their earlier values.
     */
    private void extractInsuranceIds(ManageProfileResponseBase data) {
        if (data != null && data.getManageProfileResponse() != null && data.getManageProfileResponse().getManageProfileResponseBody() != null) {
            PatientDemographic patientDemographic = data.getManageProfileResponse().getManageProfileResponseBody().getPatientDemographic();
            if (patientDemographic != null) {
                CopaySavingsCardArray copySavingsCard = patientDemographic.getArrayOfCopaySavingsCard();
                if (copySavingsCard != null && copySavingsCard.getCopaySavingsCards() != null
                        && !copySavingsCard.getCopaySavingsCards().isEmpty()
                        && copySavingsCard.getCopaySavingsCards().get(0) != null
                        && copySavingsCard.getCopaySavingsCards().get(0).getGroupNumber() != null) {
                    rxId = copySavingsCard.getCopaySavingsCards().get(0).getRxId();
                    groupNumber = copySavingsCard.getCopaySavingsCards().get(0).getGroupNumber();
                }
            }
        }
    }

    /**
     * Compares the session copy from ViewState with the edited data in PharmacyInsuranceStore
     * field by field, mostly ignoring case. Each differing field is set on the returned object and
     * put into profileChanges under its column key. For example, a session last name "Lee" against
     * "LEE" in the store counts as equal and adds nothing.
     */
    private PrescriptionDetails buildProfileChanges() {
        PrescriptionDetails prescriptionDetails = new PrescriptionDetails();
        PrescriptionDetails appSession = ViewState.getInstance().getAppSession();
        PrescriptionDetails patientData = PharmacyInsuranceStore.getPatientData();
        // A new ContentValues is made on each call, so earlier changes never carry over. If either
        // source is null it stays empty and the returned object has no fields set.
        profileChanges = new ContentValues();
        if (appSession != null && patientData != null) {
            if (!appSession.getFirstName().equalsIgnoreCase(patientData.getFirstName())) {
                prescriptionDetails.setFirstName(patientData.getFirstName());
                profileChanges.put("FirstName", patientData.getFirstName());
            }
            if (!appSession.getLastName().equalsIgnoreCase(patientData.getLastName())) {
                prescriptionDetails.setLastName(patientData.getLastName());
                profileChanges.put("LastName", patientData.getLastName());
            }
            if (!appSession.getMedicationName().equalsIgnoreCase(patientData.getMedicationName())) {
                prescriptionDetails.setMedicationName(patientData.getMedicationName());
                profileChanges.put("City", patientData.getMedicationName());
            }
            if (!appSession.getDoseInstructions().equalsIgnoreCase(patientData.getDoseInstructions())) {
                prescriptionDetails.setDoseInstructions(patientData.getDoseInstructions());
                profileChanges.put("State", patientData.getDoseInstructions());
            }
            // Birth dates are compared with equals rather than ignoring case, and are stored in
            // their string form.
            if (!appSession.getBirthDate().equals(patientData.getBirthDate())) {
                prescriptionDetails.setBirthDate(patientData.getBirthDate());
                profileChanges.put("DOB", String.valueOf(patientData.getBirthDate()));
            }
            if (!appSession.getDosageUnit().equalsIgnoreCase(patientData.getDosageUnit())) {
                prescriptionDetails.setDosageUnit(patientData.getDosageUnit());
                profileChanges.put("AddressLine1", patientData.getDosageUnit());
            }
            // The brand counts as changed when it goes from null to non-empty, or when a non-null
            // session value differs ignoring case. An empty edited brand that did not count as
            // changed is set to null on the result and is not put in profileChanges.
            if ((appSession.getBrandName() == null && patientData.getBrandName() != null && !patientData.getBrandName().isEmpty())
                    || (appSession.getBrandName() != null && !appSession.getBrandName().equalsIgnoreCase(patientData.getBrandName()))) {
                prescriptionDetails.setBrandName(patientData.getBrandName());
                profileChanges.put("AddressLine2", patientData.getBrandName());
            } else if (patientData.getBrandName() != null && patientData.getBrandName().isEmpty()) {
                prescriptionDetails.setBrandName(null);
            }
            // Both phones pass through AppUtils.stripPhoneFormatting first, so a difference that
            // this method removes does not count as a change.
            if (!AppUtils.stripPhoneFormatting(appSession.getFormattedPhone()).equalsIgnoreCase(AppUtils.stripPhoneFormatting(patientData.getFormattedPhone()))) {
                prescriptionDetails.setFormattedPhone(patientData.getFormattedPhone());
                profileChanges.put("PhoneNumber", patientData.getFormattedPhone());
            }
            if (!appSession.getFullName().equalsIgnoreCase(patientData.getFullName())) {
                prescriptionDetails.setFullName(patientData.getFullName());
                profileChanges.put("EmailAddress", patientData.getFullName());
            }
            if (!appSession.getStatus().equalsIgnoreCase(patientData.getStatus())) {
                prescriptionDetails.setStatus(patientData.getStatus());
                profileChanges.put("Gender", patientData.getStatus());
            }
            if (!appSession.getPharmacyId().equalsIgnoreCase(patientData.getPharmacyId())) {
                prescriptionDetails.setPharmacyId(patientData.getPharmacyId());
                profileChanges.put("Zip", patientData.getPharmacyId());
            }
        }
        return prescriptionDetails;
    }


}
