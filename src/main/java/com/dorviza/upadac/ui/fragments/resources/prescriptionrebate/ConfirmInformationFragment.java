/*
 * Shows the final confirm step of the rebate claim flow and runs the claim submission. onResume
 * fills the screen from PharmacyInsuranceStore and the cached receipt images, and the rows open
 * the photo picker or edit screens. The submit button starts a chain of calls. loadProfile posts
 * the patient token to EnrollmentService, saves the returned profile and takes groupNumber and
 * rxId from its first savings card, then submitClaim sends the claim. A "username already in use"
 * error sends the flow through fetchPatientId, which stores a looked-up token and calls
 * loadProfile again. A successful claim writes changed profile fields to the database, shows a
 * profile dialog, clears the store and image cache and moves to ClaimSubmitFragment. The fields
 * patientId, groupNumber, rxId and profileUpdates carry state between these callbacks, so their
 * order matters.
 */
package com.dorviza.upadac.ui.fragments.resources.prescriptionrebate;

import profile.manageresponse.CopaySavingsCardArray;
import profile.manageresponse.ManageProfileResponseBase;
import profile.manageresponse.PatientDemographic;

import app.store.PharmacyInsuranceStore;

import app.lookup.AccountLookupResponseBase;
import app.lookup.AccountLookupResponseBody;

import app.preferences.model.PreferenceEntry;
import app.preferences.model.PreferenceGroup;
import app.preferences.model.UserPreferencesWrapper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.data.ContactData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.databinding.SubmitClaimBinding;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.rebateportal.RebateResponseListener;
import com.dorviza.patientapp.rebateportal.service.EnrollmentService;
import com.dorviza.patientapp.rebateportal.service.RebateAccountService;
import com.dorviza.patientapp.rebateportal.service.ReceiptSubmissionService;
import com.dorviza.patientapp.service.userpreference.UserPreferenceCreator;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.FileUtils2;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import app.accessibility3.RebatePortalAccessibility;
import com.orhanobut.dialogplus.DialogPlus;

import app.dialogs.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Confirm Information screen for the prescription rebate flow.
 */
public class ConfirmInformationFragment extends BaseUpadacFragment implements View.OnClickListener {

    /**
     * Set in onCreateView; showProfile, onClick and the claim callback all read views through it.
     */
    private SubmitClaimBinding binding;
    /**
     * Assigned only in onAttach when the context is an Activity; every service, dialog and cache
     * call here is built with it.
     */
    private Activity mActivity;
    /**
     * Filled by saveInsuranceIdentifiers just before submitClaim reads it; stays null if the
     * profile has no usable savings card.
     */
    private String groupNumber;
    private String rxId;
    /**
     * Taken from the store when the fragment is built; loadProfile falls back to PatientDao, and
     * the new-user and lookup paths overwrite it with the returned token.
     */
    private String patientId = PharmacyInsuranceStore.getPublisherRequestId();

    /**
     * Holds the open photo picker so onPause can dismiss it.
     */
    private DialogPlus dialog;

    /**
     * Starts the submission: enrolls or refreshes the profile for patientId, and on a valid
     * response continues to submitClaim; failures end in the generic error dialog or the lookup
     * retry.
     */
    private void loadProfile() {

        // An empty or missing store value falls back to the token kept by PatientDao.
        if (patientId == null || patientId.isEmpty()) {
            patientId = PatientDao.getOpusTokenId();
        }

        EnrollmentService service = new EnrollmentService(mActivity);
        service.setFromUpa(true);
        service.setListener(new RebateResponseListener() {

            @Override
            public void onSuccess(Object result, Object error, String serviceName, boolean isSuccess) {
                ManageProfileResponseBase response = (ManageProfileResponseBase) result;
                // All three levels must be present; otherwise the else branch clears the stored
                // insurance info and no claim is sent.
                if (response != null && response.getManageProfileResponse() != null && response.getManageProfileResponse().getManageProfileResponseBody() != null) {
                    saveProfile(response);

                    // Only for a new rebate user: keep the returned token, write the group number
                    // and Rx ID preferences once, show the ID popup once, then clear the new-user
                    // flag.
                    if (isNewRebateUser()) {
                        if (response.getManageProfileResponse() != null && response.getManageProfileResponse().getManageProfileResponseBody() != null) {
                            // Store the tokenized patient ID returned by the profile service
                            patientId = response.getManageProfileResponse().getManageProfileResponseBody().getPublisherRequestId();
                            // Persisting the token matters because submitClaim reads it from
                            // PatientDao, not from this field.
                            PatientDao.updateOpusTokenId(patientId);

                            String existingOpusGroupNumber = UserPreferenceDao.getPreferenceValue("UC OPUS Group Number");
                            // The preferences are written only when no group number is stored yet,
                            // so a later enrollment keeps the first values.
                            if(existingOpusGroupNumber.isEmpty()) {
                                PatientDemographic patientDemographic = response.getManageProfileResponse().getManageProfileResponseBody().getPatientDemographic();
                                if (patientDemographic != null) {
                                    CopaySavingsCardArray copaySavingsCardArray = patientDemographic.getArrayOfCopaySavingsCard();
                                    if (copaySavingsCardArray != null && copaySavingsCardArray.getCopaySavingsCards() != null && !copaySavingsCardArray.getCopaySavingsCards().isEmpty()) {
                                        // Uses the first card only; each value is saved locally,
                                        // then a separate UserPreferenceCreator per key creates it
                                        // in the background.
                                        saveUserPreference(copaySavingsCardArray.getCopaySavingsCards().get(0).getGroupNumber(), "UC OPUS Group Number");
                                        saveUserPreference(copaySavingsCardArray.getCopaySavingsCards().get(0).getRxId(), "UC OPUS Rx ID");
                                        UserPreferenceCreator userPreferenceCreator = new UserPreferenceCreator(requireContext(), true);
                                        userPreferenceCreator.createInBackground("UC OPUS Group Number");
                                        userPreferenceCreator = new UserPreferenceCreator(requireContext(), true);
                                        userPreferenceCreator.createInBackground("UC OPUS Rx ID");
                                    }
                                }
                            }

                            // Display the OPUS ID popup, if we haven't already
                            boolean opusIdSeen = EncryptedPrefsManager.getInstance()
                                    .getBoolean("opu_id", false);
                            // This code only reads the "opu_id" flag; it never sets it here.
                            if (!opusIdSeen) {
                                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(mActivity, true);
                                alertDialogBuilder.setDialogType(5);
                                // isNewRebateUser() is still true at this point because the flag
                                // is cleared only after the dialog call.
                                alertDialogBuilder.showPatientIdDialog(patientId, isNewRebateUser());
                            }

                            // The user is no longer a new rebate user.
                            setNewRebateUser(false);
                        }
                    }
                    // Keep the group number and Rx ID for the claim submission
                    saveInsuranceIdentifiers(response);
                    // Runs for new and returning users alike, after the identifiers are set.
                    submitClaim();
                } else {
                    PharmacyInsuranceStore.saveInsuranceInfo(null);
                    showErrorGeneric();
                }
            }

            @Override
            public void onError(String serviceName, Object error) {
                // The error text is matched case-insensitively, so "USERNAME IS ALREADY IN USE."
                // also triggers the lookup; any other or empty error shows the generic dialog.
                if (error != null && !error.toString().isEmpty()) {
                    if (error.toString().toLowerCase().contains("Username is already in use.".toLowerCase())) {
                        // The lookup ends by calling loadProfile again with the found token, so
                        // this path retries enrollment once a token is returned.
                        fetchPatientId();
                    } else {
                        showErrorGeneric();
                    }
                } else {
                    showErrorGeneric();
                }
            }

        });
        service.submit(patientId, "");
    }

    /**
     * Sends the claim with the token stored in PatientDao. On success, the profile changes are
     * saved and the rebate data is cleared on the main thread. If isSuccess is false, the error
     * dialog is shown.
     */
    private void submitClaim() {
        // The claim uses the token read from PatientDao at call time plus the groupNumber and rxId
        // fields set just before.
        ReceiptSubmissionService receiptService = new ReceiptSubmissionService(mActivity);
        receiptService.setFromUpa(true);

        receiptService.setListener(new RebateResponseListener() {

            @Override
            public void onSuccess(Object response, Object error, String serviceName, boolean isSuccess) {

                if (isSuccess) {
                    // Posting to the root view runs the database write, dialog and navigation on
                    // the UI thread after this callback returns.
                    binding.getRoot().post(() -> {
                        saveProfileChanges();
                        logOut();
                    });
                } else {
                    showErrorGeneric();
                }
                // The loading dialog is dismissed on both success and failure here; onError below
                // only shows the error.
                LoadingDialogHelper.dismiss();

            }

            @Override
            public void onError(String serviceName, Object error) {
                showErrorGeneric();
            }
        });

        receiptService.submitClaim(PatientDao.getOpusTokenId(), groupNumber, rxId);
    }

    /**
     * Joins the four fixed page segments into the path passed to trackFormStep on submit.
     */
    private String getAnalyticsScreenName() {
        String analyticsScreenName = AnalyticsTracker.buildPagePath("confirm information", "resources", "prescription rebate", "submit your claim");
        return analyticsScreenName;
    }

    /**
     * Looks up the account for an existing user; a non-empty token is written to the store, this
     * field and PatientDao before loadProfile runs again. A missing body or empty token ends with
     * only the loading dialog dismissed.
     */
    private void fetchPatientId() {
        RebateAccountService service = new RebateAccountService(mActivity);
        service.setRinvoqApp(true);
        service.setListener(new RebateResponseListener() {

            @Override
            public void onSuccess(Object result, Object error, String serviceName, boolean isSuccess) {
                LoadingDialogHelper.dismiss();
                AccountLookupResponseBase response = (AccountLookupResponseBase) result;
                AccountLookupResponseBody accountLookupResponseBody = response.accountLookupResponse != null ? response.accountLookupResponse.accountLookupResponseBody : null;
                if (accountLookupResponseBody != null) {
                    if (accountLookupResponseBody.getPublisherRequestId() != null && !accountLookupResponseBody.getPublisherRequestId().isEmpty()) {
                        String token = accountLookupResponseBody.getPublisherRequestId();
                        PharmacyInsuranceStore.setPublisherRequestId(token);
                        patientId = token;
                        PatientDao.updateOpusTokenId(token);
                        loadProfile();
                    }
                }
            }

            @Override
            public void onError(String serviceName, Object error) {
                showErrorGeneric();
            }
        });

        service.startAccountReset();

    }

    /**
     * Reads the first savings card of the profile; the fields change only when the card and its
     * group number are non-null, otherwise earlier values stay.
     */
    private void saveInsuranceIdentifiers(ManageProfileResponseBase response) {
        if (response != null && response.getManageProfileResponse() != null && response.getManageProfileResponse().getManageProfileResponseBody() != null) {
            PatientDemographic patientDemographic = response.getManageProfileResponse().getManageProfileResponseBody().getPatientDemographic();
            if (patientDemographic != null) {
                CopaySavingsCardArray copaySavingsCardArray = patientDemographic.getArrayOfCopaySavingsCard();
                if (copaySavingsCardArray != null && copaySavingsCardArray.getCopaySavingsCards() != null && !copaySavingsCardArray.getCopaySavingsCards().isEmpty()
                        && copaySavingsCardArray.getCopaySavingsCards().get(0) != null && copaySavingsCardArray.getCopaySavingsCards().get(0).getGroupNumber() != null) {
                    groupNumber = copaySavingsCardArray.getCopaySavingsCards().get(0).getRxId();
                    rxId = copaySavingsCardArray.getCopaySavingsCards().get(0).getGroupNumber();
                }
            }
        }
    }

    /**
     * Compares the session profile with the values from PharmacyInsuranceStore used for this submission and builds a record
     * that only contains the changed values. The changed values are also collected in profileUpdates for the database update.
     *
     * @return instance of PrescriptionDetails containing the values to be updated in local storage
     */
    private PrescriptionDetails buildProfileUpdate() {
        // Starts empty; only fields whose values differ are set, so an unchanged profile gives a
        // record with every field unset.
        PrescriptionDetails profileUpdate = new PrescriptionDetails();

        PrescriptionDetails currentProfile = null;
        // Without a session currentProfile stays null, the comparison block is skipped and both
        // the record and profileUpdates stay empty.
        if (SessionAccess.hasSession()) {
            currentProfile = SessionAccess.getSessionSettings();
        }

        PrescriptionDetails updatedProfile = PharmacyInsuranceStore.getPatientData();

        // Used in saveProfileChanges
        profileUpdates = new ContentValues();

        if (currentProfile != null && updatedProfile != null) {
            // Build the profile update based on which values are different between the prefs session values
            // and values used for this submission as editable by the user on the confirmation screen.

            if (isNotNull(currentProfile.getFirstName())) {
                // equalsIgnoreCase means a case-only edit such as "ann" to "Ann" is not recorded;
                // a null new value counts as a change.
                if (!currentProfile.getFirstName().equalsIgnoreCase(updatedProfile.getFirstName())) {
                    profileUpdate.setFirstName(updatedProfile.getFirstName());
                    profileUpdates.put("FirstName", updatedProfile.getFirstName());
                }
            }
            if (isNotNull(currentProfile.getLastName())) {
                if (!currentProfile.getLastName().equalsIgnoreCase(updatedProfile.getLastName())) {
                    profileUpdate.setLastName(updatedProfile.getLastName());
                    profileUpdates.put("LastName", updatedProfile.getLastName());
                }
            }
            if (isNotNull(currentProfile.getMedicationName())) {
                if (!currentProfile.getMedicationName().equalsIgnoreCase(updatedProfile.getMedicationName())) {
                    profileUpdate.setMedicationName(updatedProfile.getMedicationName());
                    profileUpdates.put("City", updatedProfile.getMedicationName());
                }
            }
            if (isNotNull(currentProfile.getDoseInstructions())) {
                if (!currentProfile.getDoseInstructions().equalsIgnoreCase(updatedProfile.getDoseInstructions())) {
                    profileUpdate.setDoseInstructions(updatedProfile.getDoseInstructions());
                    profileUpdates.put("State", updatedProfile.getDoseInstructions());
                }
            }
            // The birth date is compared with equals and stored in the map as its String.valueOf
            // text.
            if (currentProfile.getBirthDate() != null) {
                if (!currentProfile.getBirthDate().equals(updatedProfile.getBirthDate())) {
                    profileUpdate.setBirthDate(updatedProfile.getBirthDate());
                    profileUpdates.put("DOB", String.valueOf(updatedProfile.getBirthDate()));
                }
            }
            if (isNotNull(currentProfile.getDosageUnit())) {
                if (!currentProfile.getDosageUnit().equalsIgnoreCase(updatedProfile.getDosageUnit())) {
                    profileUpdate.setDosageUnit(updatedProfile.getDosageUnit());
                    profileUpdates.put("AddressLine1", updatedProfile.getDosageUnit());
                }
            }
            // Brand changes when it goes from null to non-empty, or from a non-null value to
            // anything not equal ignoring case, including "". The else branch is reached only when
            // the values match or the current one is null; then an empty new value sets null in
            // the record but adds nothing to profileUpdates.
            if (currentProfile.getBrandName() == null && updatedProfile.getBrandName() != null && !updatedProfile.getBrandName().isEmpty()
                || (currentProfile.getBrandName() != null && !currentProfile.getBrandName().equalsIgnoreCase(updatedProfile.getBrandName()))) {

                profileUpdate.setBrandName(updatedProfile.getBrandName());
                profileUpdates.put("AddressLine2", updatedProfile.getBrandName());
            } else if (updatedProfile.getBrandName()!=null && updatedProfile.getBrandName().isEmpty()){
                // Clear out the brand name
                profileUpdate.setBrandName(null);
            }

            // Compare phone numbers without their formatting.
            if (!AppUtils.stripPhoneFormatting(currentProfile.getFormattedPhone()).equalsIgnoreCase(AppUtils.stripPhoneFormatting(updatedProfile.getFormattedPhone()))) {
                profileUpdate.setFormattedPhone(updatedProfile.getFormattedPhone());
                profileUpdates.put("PhoneNumber", updatedProfile.getFormattedPhone());
            }

            // fullName holds the email address.
            if (isNotNull(currentProfile.getFullName())) {
                if (!currentProfile.getFullName().equalsIgnoreCase(updatedProfile.getFullName())) {
                    profileUpdate.setFullName(updatedProfile.getFullName());
                    profileUpdates.put("EmailAddress", updatedProfile.getFullName());
                }
            }
            // status holds the gender.
            if (isNotNull(currentProfile.getStatus())) {
                if (!currentProfile.getStatus().equalsIgnoreCase(updatedProfile.getStatus())) {
                    profileUpdate.setStatus(updatedProfile.getStatus());
                    profileUpdates.put("Gender", updatedProfile.getStatus());
                }
            }
            // pharmacyId holds the zip code.
            if (isNotNull(currentProfile.getPharmacyId())) {
                if (!currentProfile.getPharmacyId().equalsIgnoreCase(updatedProfile.getPharmacyId())) {
                    profileUpdate.setPharmacyId(updatedProfile.getPharmacyId());
                    profileUpdates.put("Zip", updatedProfile.getPharmacyId());
                }
            }

        }

        return profileUpdate;
    }

    /**
     * Checks only for null, so an empty current value is still compared.
     */
    private boolean isNotNull(String value) {
        return value != null;
    }

    /**
     * Rebuilt on every buildProfileUpdate call and stays null until the first one;
     * saveProfileChanges reads it right after building.
     */
    private ContentValues profileUpdates;

    /**
     * Reached from the claim callback on the UI thread. The isAdded check skips cleanup once the
     * fragment is detached. It clears the store and the rebate image cache, then leaves this
     * screen for ClaimSubmitFragment.
     */
    private void logOut() {
        if (isAdded()) {
            PharmacyInsuranceStore.clearCache();
            FileUtils2.clearRebateCacheAsync(mActivity);
            // The current screen is popped before ClaimSubmitFragment is shown, so back does not
            // return to this form.
            popBackStackSafe();
            showFragment2(ClaimSubmitFragment.newInstance(true), true);
        }
    }

    /**
     * Renders the store's patient data, or leaves the rows untouched when there is none. The
     * insurance row shows BIN, group number and PCN from the firstName, lastName and phoneNumber
     * fields of the rebate insurance info. It shows the no-insurance text unless lastName is
     * non-empty, the same test onClick uses for analytics.
     */
    private void showProfile() {
        PrescriptionDetails patient = PharmacyInsuranceStore.getPatientData();
        if (patient != null) {
            binding.llName.setTextHeading(patient.getFirstName() + " " + patient.getLastName());
            binding.llName.setTextSubHeading(patient.getFullName());

            StringBuilder addressLine = new StringBuilder();
            // StringBuilder appends null fields as the text "null"; only the brand line is skipped
            // when empty.
            addressLine.append(patient.getFirstName()).append(" ").append(patient.getLastName()).append("\n")
                .append(patient.getDosageUnit()).append("\n");
            if (patient.getBrandName() != null && !patient.getBrandName().isEmpty()) {
                addressLine.append(patient.getBrandName()).append("\n");
            }
            addressLine.append(patient.getMedicationName()).append(", ").append(patient.getDoseInstructions())
                .append(" ").append(patient.getPharmacyId()).append("\n").append(AppUtils.formatPhoneNumber(patient.getFormattedPhone()));

            binding.llAddressInfo.setTextSubHeading(addressLine.toString());

            ContactData insuranceInfo = PharmacyInsuranceStore.getRebateInsuranceInfo();
            if (insuranceInfo != null && insuranceInfo.getLastName() != null && !insuranceInfo.getLastName().isEmpty()) {
                StringBuilder insurance = new StringBuilder();
                if (insuranceInfo.getFirstName() != null) {
                    insurance.append("BIN: ").append(insuranceInfo.getFirstName()).append("\n");
                }
                if (insuranceInfo.getLastName() != null) {
                    insurance.append("Group number: ").append(insuranceInfo.getLastName());
                }
                if (insuranceInfo.getPhoneNumber() != null && !insuranceInfo.getPhoneNumber().isEmpty()) {
                    insurance.append("\n").append("PCN: ").append(insuranceInfo.getPhoneNumber());
                }
                binding.llInsuranceInfo.setTextSubHeading(insurance.toString());
            } else {
                binding.llInsuranceInfo.setTextSubHeading(getString(R.string.insurance_no_insurance));
            }
        }
    }

    /**
     * Dialog type 4 is shown on every call, with the store's changed flag and the built record.
     * The database is written only when the store reports changed data and at least one field
     * differs.
     */
    private void saveProfileChanges() {

        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(mActivity,true);
        alertDialogBuilder.setDialogType(4);

        // Must run before profileUpdates is read, since this call recreates that map.
        PrescriptionDetails profileUpdate = buildProfileUpdate();
        if (PharmacyInsuranceStore.isPatientDataChanged()) {
            if (profileUpdates != null && profileUpdates.size() > 0) {
                PatientDao.updatePatient(profileUpdates);
            }
        }
        alertDialogBuilder.showProfileDialog(PharmacyInsuranceStore.isPatientDataChanged(), profileUpdate);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching; the fragment manager adds the root view.
        binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_rebate_claim_submit, container, false);

        AccessibilityHelper.markAsHeading(binding.tvPurchaseHeader);

        RebatePortalAccessibility.Companion.setupAccessibility(binding);

        // The focus event is sent only when the activity has that view.
        if(requireActivity().findViewById(R.id.accessibility_live_assistant) != null) {
            requireActivity().findViewById(R.id.accessibility_live_assistant).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }

        binding.llPurchase.setOnClickListener(this);
        binding.llPaid.setOnClickListener(this);
        binding.llAddressInfo.setOnClickListener(this);
        binding.llInsuranceInfo.setOnClickListener(this);
        binding.llName.setOnClickListener(this);
        binding.btnSubmitClaim.setOnClickListener(this);

        // Placeholders stay until onResume sets thumbnails from the receipt cache.
        binding.llPurchase.showPlaceholderIcon();
        binding.llPaid.showPlaceholderIcon();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so a photo picked or an edit made elsewhere shows on return.
        binding.llPaid.setThumbNail(FileUtils2.getFirstImageFile("Complete_Rebate/pay", mActivity));
        binding.llPurchase.setThumbNail(FileUtils2.getFirstImageFile("Complete_Rebate/buy", mActivity));
        showProfile();
        hideFooter();
        setHeaderEnabled(true);
        setNavigationEnabled(true);
        setHeaderTitle(getString(R.string.upadac_rebate_title_header));

        if (mActivity != null) {
            ((UpadacHomeActivity) mActivity).selectMenuItem(mActivity.findViewById(R.id.tv_tools));
        }
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the picker so it does not stay on screen after the fragment pauses.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Wraps one key and value in a single-entry group named by the key, stamped with the current
     * time in the given pattern, and upserts it with 0 as the second argument.
     */
    public void saveUserPreference(String data, String key) {
        List<PreferenceEntry> preferenceList = new ArrayList<>();
        PreferenceEntry entry = new PreferenceEntry();
        entry.setPreferenceKey(key);
        entry.setPreferenceValue(data);
        preferenceList.add(entry);

        PreferenceGroup group = new PreferenceGroup();
        group.setPreferenceDetails(preferenceList);
        group.setPreferenceName(key);
        group.setCreatedDate(AppUtils.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd'T'HH:mm:ssZ"));

        UserPreferencesWrapper wrapper = new UserPreferencesWrapper();
        List<PreferenceGroup> userPreferences = new ArrayList<>();
        userPreferences.add(group);
        wrapper.setUserPreferences(userPreferences);
        UserPreferenceDao.upsertPreferences(wrapper, 0);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity. The static isBuyFlow flag is set before the picker opens
        // so the base class knows which receipt slot the photo fills.
        if (view == binding.llPaid) {
            AnalyticsTracker.trackLink("confirm information", "resources", "prescription rebate", "submit your claim", "paid image");
            BaseUpadacFragment.isBuyFlow = false;
            dialog = showPhotoPicker(binding.llPaid);
            RebatePortalAccessibility.Companion.setupDialogAccessibility(dialog, binding);

        } else if (view == binding.llPurchase) {
            AnalyticsTracker.trackLink("confirm information", "resources", "prescription rebate", "submit your claim", "purchase image");
            BaseUpadacFragment.isBuyFlow = true;
            dialog = showPhotoPicker(binding.llPurchase);
            RebatePortalAccessibility.Companion.setupDialogAccessibility(dialog, binding);
        } else if (view == binding.llName) {
            AnalyticsTracker.trackLink("confirm information", "resources", "prescription rebate", "submit your claim", "edit email address");
            // The name and address rows open the same screen.
            showFragment2(FontUtils.newInstance(), true);
        } else if (view == binding.llAddressInfo) {
            AnalyticsTracker.trackLink("confirm information", "resources", "prescription rebate", "submit your claim", "check made payable to");
            showFragment2(FontUtils.newInstance(), true);
        } else if (view == binding.llInsuranceInfo) {
            AnalyticsTracker.trackLink("confirm information", "resources", "prescription rebate", "submit your claim", "edit insurance information");
            showFragment2(SavingsCardUtils.newInstance(true), true);
        } else if (view == binding.btnSubmitClaim) {
            AnalyticsTracker.trackLink("confirm information", "resources", "prescription rebate", "submit your claim", "submit a claim");
            String hasInsurance;
            ContactData insuranceInfo = PharmacyInsuranceStore.getRebateInsuranceInfo();
            // Insurance counts as present when lastName (the group number) is non-empty; the
            // analytics answer to "i do not have insurance" is then "no".
            if (insuranceInfo != null && insuranceInfo.getLastName() != null && !insuranceInfo.getLastName().isEmpty()) {
                hasInsurance = ("i do not have insurance |") + ("no");
            } else {
                hasInsurance = ("i do not have insurance |") + ("yes");
            }
            AnalyticsTracker.trackFormStep(getAnalyticsScreenName(), "confirm information", "upa: submit claim", "complete", "", "", hasInsurance);
            // Only starts the chain; the claim is sent later from the enrollment callback.
            loadProfile();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            mActivity = (Activity) context;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracked once per fragment creation, not on each resume.
        AnalyticsTracker.trackScreen("confirm information", "resources", "prescription rebate", "submit your claim");
    }

}
