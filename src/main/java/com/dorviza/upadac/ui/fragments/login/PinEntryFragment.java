/*
 * Runs the second step of setting a six-digit PIN: the user re-enters on a keypad the PIN passed
 * in as an argument, and a match starts a network request. The flags read from the argument bundle
 * pick the flow. Registration calls create-profile, then fetches the profile and stores it. Login
 * reset and change-PIN call update-profile with the new PIN. Results come back through onSuccess
 * and onError, and both end in handleStatus, which dismisses the loading dialog and then navigates
 * or shows an error. onAttach must set the activity field before onCreateView, because initViews
 * and updateTitle use it. The typed digits live in enteredPin, which onClick, clearPinEntry,
 * onResume and onStart all reset.
 */
package com.dorviza.upadac.ui.fragments.login;

import app.account.api.UpdateProfileService;

import app.consumer.ConsumerProfileResult;
import app.consumer.ServiceSubscription;

import app.analytics.TrackingFacade;

import app.preferences.model.PreferenceEntry;
import app.preferences.model.PreferenceGroup;
import app.preferences.model.UserPreferencesWrapper;

import profile.FetchProfileTask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.ext.FilterLoadingDoseKt;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.customview.SizedAlertDialogFactory;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.UpaPinPadBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.createprofile.CreateProfileService;
import com.dorviza.patientapp.service.userpreference.UserPreferenceCreator;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.upadac.ui.activity.UpadacLoginActivity;
import com.dorviza.upadac.ui.activity.UpadacRegistrationActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.AppHelperUtils;
import com.dorviza.upadac.utils.AssessmentUtils;
import com.dorviza.upadac.utils.FingerprintAuthHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PinEntryFragment extends BaseUpadacFragment implements View.OnClickListener, BrandResponseListener {
    /**
     * Outcome codes dispatched by handleStatus: an alert that the profile could not be created,
     * the offline dialog, the next screen, or the generic retry message.
     */
    private static final int STATUS_SHOW_ERROR = 1;
    private static final int STATUS_GO_BACK = 2;
    private static final int STATUS_NEXT = 3;
    private static final int STATUS_RETRY = 4;
    private UpaPinPadBinding binding;
    /**
     * PIN from the previous step that the re-entry must match; the comparison ignores case, and
     * savePinLocally hashes and stores this value, not enteredPin.
     */
    private String createdPin;
    private boolean fromLogin;
    private boolean drugSwitchFromExternal;
    private boolean drugSwitchFromSessionTimeout;
    private boolean fromResetPin;
    private boolean fromChangePin;
    private FragmentActivity activity;
    /**
     * Read by validatePin to choose between showing the incomplete-PIN error and removing the
     * banner; set back to false whenever the entry is cleared.
     */
    private boolean showPinError = false;
    /**
     * Digits typed so far, growing one character per key press up to six; it must never be null,
     * because onClick reads its length and concatenates to it.
     */
    private String enteredPin = "";

    /**
     * submit create profile request
     */
    private void submitCreateProfile() {
        // Without a network connection no request is made and the offline dialog appears instead.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Stays null when there are no session settings, and the null is then passed to
            // createProfileAsync unchanged.
            PrescriptionDetails proObj = null;
            if (SessionAccess.hasSessionSettings()) {
                proObj = SessionAccess.getSessionSettings();
                // The raw PIN goes into the nickname field for the request; after the profile is
                // fetched, savePinLocally replaces it with the SHA-256 hex digest.
                proObj.setNickname(enteredPin);
            }
            CreateProfileService createProfileService = new CreateProfileService(activity, false);
            // Registering this fragment as listener routes the service result to onSuccess or
            // onError.
            createProfileService.setListener(this);
            createProfileService.createProfileAsync(proObj);
        } else {
            showAlertDialog();
        }
    }

    /**
     * submit update profile request with the new PIN
     */
    private void submitResetPin() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // The loading dialog shown here stays up until handleStatus or onError dismisses it
            // after the response.
            LoadingDialogHelper.show(activity, "");
            UpdateProfileService updateProfileService = new UpdateProfileService(activity, false);
            updateProfileService.setListener(this);
            // Used by both the login reset flow and the change-PIN flow; the response is matched
            // in onSuccess by its UpdateProfile service name.
            updateProfileService.updateProfile(enteredPin);
        } else {
            // Dismisses any loading dialog left open before the offline alert is shown.
            LoadingDialogHelper.dismiss();
            showAlertDialog();
        }
    }

    private void focusPinField() {
        if (getActivity() != null) {
            // Only removes the error banner from the PIN layout; the getActivity check skips this
            // once the fragment is detached.
            AppHelperUtils.removeErrorBanner(binding.pinInputLayout);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.upadac_fragment_registeration_confirm_pin, container, false);
        // Marks the prompt text as a heading so screen readers announce it as one.
        AccessibilityHelper.markAsHeading(binding.confirmPinText);
        // Must run before the view is returned, because it reads the arguments that every later
        // flag check depends on.
        initViews();
        return binding.getRoot();
    }

    /**
     * update title
     */
    private void updateTitle() {
        // Navigation is first enabled; only the change-PIN branch turns it off again.
        showHeaderAndAdjust();
        setNavigationEnabled(true);

        // Example: fromLogin true with fromResetPin true shows the reset-PIN title; with
        // fromResetPin false it shows the login title; in both cases the header is disabled when
        // the session-timeout flag is set.
        if (fromLogin) {
            binding.confirmPinText.setText(activity.getResources().getString(R.string.enter_your_pin));

            if (fromResetPin) {
                setHeaderTitle(getResources().getString(R.string.text_reset_pin));
            } else {
                setHeaderTitle(getResources().getString(R.string.title_login));
            }

            setHeaderEnabled(!drugSwitchFromSessionTimeout);
        } else {
            if (fromChangePin) {
                setHeaderTitle(getResources().getString(R.string.change_pin_button));
                binding.confirmPinText.setText(activity.getResources().getString(R.string.confirm_pin_text));
                setNavigationEnabled(false);
            } else {
                setHeaderTitle(getResources().getString(R.string.title_registration));
                binding.confirmPinText.setText(activity.getResources().getString(R.string.enter_your_pin));
                setNavigationEnabled(true);
            }

            setHeaderEnabled(true);
        }
    }

    /**
     * Reset the entered pin as empty
     */
    private void clearPinEntry() {
        // Empties the typed digits and turns every box gray; the network request already started
        // by onClick keeps its own copy of the PIN.
        enteredPin = "";
        resetPinBoxes();
        showPinError = false;
    }

    /**
     * clear session data if error occurred while registering
     */
    private void clearSessionData() {
        // Deletes from the patient table using an empty where clause and no arguments, the same
        // call onSuccess makes before inserting the fresh session record.
        PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
        patientDao.deleteWhere("", new String[0]);
    }

    private String buildUserTrackingData() {
        PrescriptionDetails prescriptionDetails = SessionAccess.getSessionSettings();

        // Returns an empty string when there is no session, on any login flow, or when the status
        // is null.
        if (prescriptionDetails == null) {
            return "";
        }

        String diagnosis = AssessmentUtils.getAgeGroupName(prescriptionDetails.getLastStatusCode());

        if (diagnosis == null) {
            diagnosis = "";
        }
        // user tracking data sent with the registration-complete event
        if (!fromLogin && prescriptionDetails.getStatus() != null) {
            // Example: with status "X", age-group name "Y" and a null fill date, the result is
            // "gender|x:diagnosed with y|yes:like to receive updatesno"; a non-null fill date ends
            // it with "yes", and the whole string is lower-cased.
            return String.format("gender|%s:diagnosed with %s|yes:like to receive updates%s", prescriptionDetails.getStatus(), diagnosis, prescriptionDetails.getFillDate() == null ? "no" : "yes").toLowerCase();
        }

        return "";
    }

    private String getPageName() {
        // Page name for analytics events: login form, reset PIN, or registration.
        if (fromLogin) {
            if (!fromResetPin) {
                return "login form";
            } else {
                return "forgot password/reset pin";
            }
        } else {
            return "patient registration";
        }
    }

    private String getAnalyticsSection() {
        // The two login variants differ only in the "forgot pin" segment. Registration uses step
        // #8 when the app session is linked and step #7 otherwise, and every part of the null
        // chain is checked first.
        return fromLogin
                ? fromResetPin
                        ? AnalyticsTracker.buildPagePath(
                                "re-enter pin", "login", "forgot pin", "")
                        : AnalyticsTracker.buildPagePath(
                                "re-enter pin", "login", "", "")
                : TrackingFacade.buildFullScreenName(
                        Brand.RINVOQ,
                        ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked()
                                ? "registration (legal guardian) > form step #8"
                                : "registration (patient) > form step #7",
                        "registration",
                        "",
                        ""
                );
    }

    /**
     * @param pin              - PIN Entered
     * @param fromLogin        - if it is from login screen
     * @param fromResetPin     - if it is from reset pin from login screen
     * @param fromDrugSwitch   - check if it is from reset or create drug switch
     * @param fromTimeOutScrn  - check if it is from session timeout drug switch screen
     * @param fromChangePin    - if it is from change pin screen
     * @return new instance of PinEntryFragment
     */
    public static PinEntryFragment newInstance(String pin, boolean fromLogin, boolean fromResetPin, boolean fromDrugSwitch, boolean fromTimeOutScrn, boolean fromChangePin) {
        // The bundle keys written here must match the keys initViews reads back.
        PinEntryFragment fragment = new PinEntryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("RISA_CREATED_PIN", pin);
        bundle.putBoolean("FROM_LOGIN_SCREEN", fromLogin);
        bundle.putBoolean("FROM_RESET_PIN_SCREEN", fromResetPin);
        bundle.putBoolean("DRUG_SWITCH_FROM_EXTERNAL_CHANNEL", fromDrugSwitch);
        bundle.putBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT", fromTimeOutScrn);
        bundle.putBoolean("FROM_CHANGE_PIN_SCREEN", fromChangePin);

        fragment.setArguments(bundle);

        return fragment;
    }

    private String getEnrollAction() {
        // These three helpers return their marker only for registration and an empty string on the
        // login flows; they feed the completion event in navigateNext.
        return !fromLogin ? "enroll" : "";
    }

    private String getPrimaryAction() {
        return !fromLogin ? "primary" : "";
    }

    private String getFormAction() {
        return !fromLogin ? "form" : "";
    }

    @Override
    public void onAttach(@NonNull Context activity) {
        super.onAttach(activity);
        // The host context is cast to FragmentActivity, so a host of any other type throws
        // ClassCastException here.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    /**
     * initialize views
     */
    private void initViews() {
        // With no arguments every flag stays false and createdPin stays null, which selects the
        // registration flow; a six-digit entry then never matches and only the wrong-PIN error
        // appears.
        if (getArguments() != null) {
            createdPin = getArguments().getString("RISA_CREATED_PIN");
            fromLogin = getArguments().getBoolean("FROM_LOGIN_SCREEN");
            fromResetPin = getArguments().getBoolean("FROM_RESET_PIN_SCREEN");
            drugSwitchFromExternal = getArguments().getBoolean("DRUG_SWITCH_FROM_EXTERNAL_CHANNEL");
            drugSwitchFromSessionTimeout = getArguments().getBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT");
            fromChangePin = getArguments().getBoolean("FROM_CHANGE_PIN_SCREEN");
        }

        if (fromLogin) {
            // The login reset flow records no screen view here.
            if (!fromResetPin) {
                AnalyticsTracker.trackScreen("re-enter pin", "login", "", "");
            }
        } else {
            if (fromChangePin) {
                AnalyticsTracker.trackScreen("edit pin screen-re-enter pin", "account", "settings", "app settings");
            } else {
                // Create sign-up PIN form step event
                TrackingFacade.trackScreenView(
                        Brand.RINVOQ,
                        ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked()
                                ? "registration (legal guardian) > form step #8"
                                : "registration (patient) > form step #7",
                        "registration", "", ""
                );
            }
        }
        // When accessibility is on, a focus event goes to the view with that id, but only if the
        // inflated layout contains it.
        if (AccessibilityHelper.isAccessibilityEnabled(getCurrentFragment().getContext()) && binding.getRoot().findViewById(2131363124) != null) {
            binding.getRoot().findViewById(2131363124).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }

        // Listeners are attached before updateTitle sets the header for the flags just read.
        setClickListeners();
        updateTitle();
    }

    /**
     * set click listeners
     */
    private void setClickListeners() {
        binding.pinButton0.setOnClickListener(this);
        binding.pinButton1.setOnClickListener(this);
        binding.pinButton2.setOnClickListener(this);
        binding.pinButton3.setOnClickListener(this);
        binding.pinButton4.setOnClickListener(this);
        binding.pinButton5.setOnClickListener(this);
        binding.pinButton6.setOnClickListener(this);
        binding.pinButton7.setOnClickListener(this);
        binding.pinButton8.setOnClickListener(this);
        binding.pinButton9.setOnClickListener(this);
        binding.pinDeleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Each digit button appends its own label text, so every button's label must be exactly
        // its digit.
        if (v.getId() == R.id.pin_0 || v.getId() == R.id.pin_1 || v.getId() == R.id.pin_2 || v.getId() == R.id.pin_3 || v.getId() == R.id.pin_4 || v.getId() == R.id.pin_5 || v.getId() == R.id.pin_6 || v.getId() == R.id.pin_7 || v.getId() == R.id.pin_8 || v.getId() == R.id.pin_9) {
            Button selBtn = (Button) v;
            String value = selBtn.getText().toString();
            // Taps after six digits are ignored; the sixth digit starts the checks and submission
            // below.
            if (enteredPin.length() < 6) {
                enteredPin = enteredPin.concat(value);
                updatePinBoxes();
                validatePin();
                // Example: with createdPin "123456", typing 123456 submits the request for the
                // flow; typing 123455 shows the wrong-PIN banner. Either way the entry is cleared
                // afterwards.
                if (enteredPin.length() == 6) {
                    if (!fromLogin && !fromChangePin) {
                        trackPinReentry();
                    } else {
                        AnalyticsTracker.trackFormStep(
                                getAnalyticsSection(),
                                "re-enter pin",
                                getPageName(),
                                "interaction",
                                "re enter pin",
                                "re enter pin",
                                ""
                        );
                    }
                    // Next button action
                    if (enteredPin.equalsIgnoreCase(createdPin)) {
                        // The login and change-PIN flows both send the new PIN through the
                        // update-profile request.
                        if (fromLogin) {
                            submitResetPin();
                        } else if (fromChangePin) {
                            submitResetPin();
                        } else {
                            if (SessionAccess.hasSessionSettings()) {
                                SessionAccess.getSessionSettings().setNickname(enteredPin);
                            }
                            submitCreateProfile();
                        }
                    } else {
                        showError(getString(R.string.wrong_pin_please_re_enter));
                    }
                    // Runs right after the request starts, so the boxes return to gray while the
                    // response is pending, and savePinLocally later relies on createdPin instead.
                    clearPinEntry();
                }
            }
        } else if (v.getId() == R.id.pin_delete_button) {
            // Only the analytics event depends on the flow; the reset-PIN login flow sends none.
            if (fromChangePin) {
                AnalyticsTracker.trackLink("edit pin screen-re-enter pin", "account", "settings", "app settings", "delete");
            } else if (fromLogin) {
                if (!fromResetPin) {
                    AnalyticsTracker.trackLink("re-enter pin", "login", "", "", "delete");
                }
            } else {
                trackFormSubmission("delete", "delete");
            }
            // The old value is kept so the boxes and validation refresh only when a digit was
            // actually removed; a delete on an empty entry changes nothing apart from analytics.
            String oldPin = enteredPin;
            // Example: "123" becomes "12"; a single digit becomes the empty string; both cases
            // announce the cleared text to screen readers.
            if (enteredPin.length() > 1) {
                binding.pinDeleteButton.announceForAccessibility(requireContext().getString(R.string.text_cleared));
                enteredPin = enteredPin.substring(0, enteredPin.length() - 1);
            } else if (enteredPin.length() == 1) {
                binding.pinDeleteButton.announceForAccessibility(requireContext().getString(R.string.text_cleared));
                enteredPin = "";
            }
            if (!oldPin.equalsIgnoreCase(enteredPin)) {
                updatePinBoxes();
                validatePin();
            }
        }
    }

    /**
     * Registration-only form event, sent for a delete tap; it passes empty strings where
     * trackPinReentry passes the form, enroll and primary markers.
     */
    private void trackFormSubmission(String linkText, String outcome) {
        boolean isLegalGuardian = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
        TrackingFacade.trackFormSubmit(
                Brand.RINVOQ,
                getAnalyticsSection(),
                isLegalGuardian
                        ? "registration (legal guardian) > form step #8"
                        : "registration (patient) > form step #7",
                "rinvoq - " + (isLegalGuardian
                        ? "registration (legal guardian)"
                        : "registration (patient)"),
                isLegalGuardian
                        ? "step 8"
                        : "step 7",
                "form-submission",
                "registration", linkText, outcome, "", "", "", "",
                "registration", "sign up"
        );
    }

    /**
     * Registration-only event sent once the sixth digit is typed; it uses the same step numbering
     * as getAnalyticsSection.
     */
    private void trackPinReentry() {
        // Create enter PIN form step event
        boolean isLegalGuardian = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();
        TrackingFacade.trackFormSubmit(
                Brand.RINVOQ,
                getAnalyticsSection(),
                isLegalGuardian
                        ? "registration (legal guardian) > form step #8"
                        : "registration (patient) > form step #7",
                "rinvoq - " + (isLegalGuardian
                        ? "registration (legal guardian)"
                        : "registration (patient)"),
                isLegalGuardian
                        ? "step 8"
                        : "step 7",
                "form-submission",
                "registration", "please re-enter 6-digit pin", "please re-enter 6-digit pin",
                "", "form", "enroll", "primary",
                "registration", "sign up"
        );
    }

    private void resetPinBoxes() {
        // The layout must hold six ImageViews tagged uppaCreatePinBox0 to uppaCreatePinBox5; a
        // missing tag makes the cast view null and the call throws.
        for (int i = 0; i < 6; i++) {
            ((ImageView) binding.getRoot().findViewWithTag("uppaCreatePinBox" + i)).setImageResource(R.drawable.square_box_gray);
        }
    }

    private void updatePinBoxes() {
        // Example: with three digits typed, boxes 0 to 2 are filled and boxes 3 to 5 stay gray
        // after the reset.
        resetPinBoxes();
        for (int i = 0; i < enteredPin.length(); i++) {
            ((ImageView) binding.getRoot().findViewWithTag("uppaCreatePinBox" + i))
                    .setImageResource(R.drawable.square_box_fill);
        }
    }

    private void savePinLocally() {
        // Runs on a background executor after a profile fetch and on the main thread from
        // navigateNext in the change-PIN flow. If the session is missing it loads the patient
        // once, and if the session is still missing it returns without storing anything.
        PrescriptionDetails sessionSettings = SessionAccess.getSessionSettings();
        if (sessionSettings == null) {
            PatientDao.loadPatient();
            sessionSettings = SessionAccess.getSessionSettings();
            if (sessionSettings == null) {
                return;
            }
        }


        // Only the digest is kept in the session nickname; a null digest leaves the nickname as it
        // was.
        String hashedPin = AppUtils.sha256Hex(createdPin);
        if (hashedPin != null) {
            sessionSettings.setNickname(hashedPin);
        }

        // The raw PIN is handed separately to the fingerprint helper.
        FingerprintAuthHelper.savePin(createdPin);

        PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
        // Updates the patient row whose id column equals getDrugName(), which onSuccess fills from
        // the profile's patient individual id.
        patientDao.updateEntity(sessionSettings,
                "HLinkPatientId = '" + sessionSettings.getDrugName() + "'", new String[0]);

        // Both flags are written last, so they are set only when a session existed and the update
        // call returned.
        EncryptedPrefsManager.getInstance().putBoolean("IS_LOGIN_PIN_CREATED", true);
        // Indicates that the stored PIN is hashed
        EncryptedPrefsManager.getInstance().putBoolean("is_pin_hashing_done", true);
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void onSuccess(Object response, List errorList, String serviceName, boolean isSuccess) {

        if (isSuccess) {
            // The response is routed by matching a substring of the service name: create-profile,
            // get-profile or update-profile.
            if (serviceName.contains("api/V2/Registration/CreateProfile")) {
                // The current app version is saved before the follow-up profile fetch.
                EncryptedPrefsManager.getInstance().putEncryptedString("AppVersion", AppUtils.getAppVersion());
                // profile created, fetch it

                FetchProfileTask task = new FetchProfileTask(activity, false);
                // The fetched profile comes back to this same method under the GetProfile service
                // name.
                task.setListener(this);
                task.fetchProfile();
            } else if (serviceName.contains("api/Registration/GetProfile") && response != null) {
                // The dialog is dismissed here and shown again below while the PIN is saved.
                LoadingDialogHelper.dismiss();
                // The response is assumed to be a ConsumerProfileResult; a response of any other
                // type throws ClassCastException.
                ConsumerProfileResult consumerProfile = (ConsumerProfileResult) response;

                // Each copy into the session settings below runs only when a session exists; many
                // of them also skip null or empty profile values.
                if (SessionAccess.hasSessionSettings()) {
                    if (consumerProfile.getConsumer() != null) {
                        SessionAccess.getSessionSettings().setDrugName(consumerProfile.getConsumer().getPatientIndividualId());
                    }
                    SessionAccess.getSessionSettings().setClinicName(consumerProfile.getOpusTokenId());
                }

                // When the pediatric first and last names are both present, the session names
                // become the pediatric patient's, and the consumer's names move to the primary
                // fields, or to empty strings when there is no consumer.
                if (consumerProfile.getPediatricPatient() != null && consumerProfile.getPediatricPatient().getPatientFirstName() != null && !consumerProfile.getPediatricPatient().getPatientFirstName().isEmpty() && consumerProfile.getPediatricPatient().getPatientLastName() != null && !consumerProfile.getPediatricPatient().getPatientLastName().isEmpty() && SessionAccess.hasSessionSettings()) {
                    SessionAccess.getSessionSettings().setFirstName(consumerProfile.getPediatricPatient().getPatientFirstName());
                    SessionAccess.getSessionSettings().setLastName(consumerProfile.getPediatricPatient().getPatientLastName());

                    SessionAccess.getSessionSettings().setPrimaryFirstName(consumerProfile.getConsumer() != null ? consumerProfile.getConsumer().getFirstName() : "");
                    SessionAccess.getSessionSettings().setPrimaryLastName(consumerProfile.getConsumer() != null ? consumerProfile.getConsumer().getLastName() : "");
                }

                if (consumerProfile.getConsumer() != null && consumerProfile.getConsumer().getConsumerId() != null) {
                    ViewState.getInstance().getAppSession().setReferenceId(consumerProfile.getConsumer().getConsumerId());
                }

                if (SessionAccess.hasSessionSettings() && consumerProfile.getProductId() != null) {
                    SessionAccess.getSessionSettings().setPromoCode(consumerProfile.getProductId());
                }

                if (SessionAccess.hasSessionSettings() && consumerProfile.getIsCurrentlyTaking() != null) {
                    // Stored as 1 only when the value's text equals "true", ignoring case, and as
                    // 0 otherwise.
                    SessionAccess.getSessionSettings().setPriority(consumerProfile.getIsCurrentlyTaking().toString().equalsIgnoreCase("true") ? 1 : 0);
                }

                if (SessionAccess.hasSessionSettings() && consumerProfile.getSmsmmsOptFlag() != null && !consumerProfile.getSmsmmsOptFlag().isEmpty()) {
                    SessionAccess.getSessionSettings().setFrequency(consumerProfile.getSmsmmsOptFlag());
                }

                if (SessionAccess.hasSessionSettings() && consumerProfile.getSmsmmsMobilePhoneNumber() != null && !consumerProfile.getSmsmmsMobilePhoneNumber().isEmpty()) {
                    SessionAccess.getSessionSettings().setLotNumber(consumerProfile.getSmsmmsMobilePhoneNumber());
                }

                if (SessionAccess.hasSessionSettings() && consumerProfile.getSmsmmsOptInDate() != null) {
                    // Parsed with a millisecond and zone-offset pattern; the setter takes epoch
                    // milliseconds from the parsed date.
                    Date optInDate = AppUtils.parseDate(consumerProfile.getSmsmmsOptInDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                    SessionAccess.getSessionSettings().setFillTimestamp(optInDate.getTime());
                }

                if (SessionAccess.hasSessionSettings() && consumerProfile.getSmsmmsOptInAmbMessageFlag() != null && !consumerProfile.getSmsmmsOptInAmbMessageFlag().isEmpty()) {
                    SessionAccess.getSessionSettings().setPrescriberName(consumerProfile.getSmsmmsOptInAmbMessageFlag());
                }

                if (SessionAccess.hasSessionSettings() && consumerProfile.getSmsmmsOptInTreatmentSupportFlag() != null && !consumerProfile.getSmsmmsOptInTreatmentSupportFlag().isEmpty()) {
                    SessionAccess.getSessionSettings().setDirections(consumerProfile.getSmsmmsOptInTreatmentSupportFlag());
                }

                if (SessionAccess.hasSessionSettings() && consumerProfile.getSmsmmsAmbMessageMobilePhoneNumber() != null && !consumerProfile.getSmsmmsAmbMessageMobilePhoneNumber().isEmpty()) {
                    SessionAccess.getSessionSettings().setDispenseNote(consumerProfile.getSmsmmsAmbMessageMobilePhoneNumber());
                }

                if (SessionAccess.hasSessionSettings() && consumerProfile.getSmsmmsTreatmentSupportMobilePhoneNumber() != null && !consumerProfile.getSmsmmsTreatmentSupportMobilePhoneNumber().isEmpty()) {
                    SessionAccess.getSessionSettings().setAddress(consumerProfile.getSmsmmsTreatmentSupportMobilePhoneNumber());
                }

                if (consumerProfile.getAppUpgradedDate() != null && !consumerProfile.getAppUpgradedDate().isEmpty()) {
                    ViewState.getInstance().getAppSession().setPharmacyAddress(consumerProfile.getAppUpgradedDate());
                }

                if (consumerProfile.getAppUpgradedVersion() != null && !consumerProfile.getAppUpgradedVersion().isEmpty()) {
                    ViewState.getInstance().getAppSession().setCarrierName(consumerProfile.getAppUpgradedVersion());
                }

                // save the email into session
                if (consumerProfile.getConsumer() != null && consumerProfile.getConsumer().getLiveChatInteractedDate() != null) {
                    ViewState.getInstance().getAppSession().setContactEmail(consumerProfile.getConsumer().getLiveChatInteractedDate());
                }

                if (SessionAccess.hasSessionSettings() && consumerProfile.getSmsmmsOptInDateAmbMessage() != null && !consumerProfile.getSmsmmsOptInDateAmbMessage().isEmpty()) {
                    Date optONDate = AppUtils.parseDate(consumerProfile.getSmsmmsOptInDateAmbMessage(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                    SessionAccess.getSessionSettings().setRefillTime(optONDate.getTime());
                }

                if (SessionAccess.hasSessionSettings() && consumerProfile.getSmsmmsOptInDateTreatmentSupport() != null && !consumerProfile.getSmsmmsOptInDateTreatmentSupport().isEmpty()) {
                    Date dispReady = AppUtils.parseDate(consumerProfile.getSmsmmsOptInDateTreatmentSupport(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                    SessionAccess.getSessionSettings().setExpirationTime(dispReady.getTime());
                }

                if (SessionAccess.hasSessionSettings() && consumerProfile.getShowReward() != null && !consumerProfile.getShowReward().isEmpty()) {
                    SessionAccess.getSessionSettings().setStrength(consumerProfile.getShowReward());

                }

                // Savings-card work starts on its own threads before the patient table is
                // rewritten.
                processSavingsCard(consumerProfile);

                BaseDao<PrescriptionDetails> patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
                // The stored patient rows are deleted and the current session record is inserted,
                // stamped with the current date.
                patientDao.deleteWhere("", new String[0]);
                if (SessionAccess.hasSessionSettings()) {
                    SessionAccess.getSessionSettings().setDeliveryDate(new Date());
                    patientDao.insertEntity(SessionAccess.getSessionSettings());
                    EncryptedPrefsManager.getInstance().putEncryptedString("first_name", SessionAccess.getSessionSettings().getFirstName());
                }

                // These flags are set even when there was no session to insert.
                EncryptedPrefsManager.getInstance().putBoolean("PATIENT_DETAILS_SYNC_STATUS", true);
                EncryptedPrefsManager.getInstance().putBoolean("is_demo_screen_shown", true);
                EncryptedPrefsManager.getInstance().putBoolean("SYMPTOM_LOG_MIGRATION_DONE", true);
                EncryptedPrefsManager.getInstance().putBoolean("v3 migration", true);

                LoadingDialogHelper.show(requireContext(), "");

                // savePinLocally runs on a single background thread. The Handler then posts
                // onProfileFetched to the main looper, because that step navigates and shows UI.
                ExecutorService bgExecutor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());

                bgExecutor.execute(() -> {
                    savePinLocally();

                    handler.post(() -> {
                        onProfileFetched(consumerProfile);
                    });
                });
                // shutdown stops new tasks from being accepted but lets the task already submitted
                // finish.
                bgExecutor.shutdown();
            } else if (serviceName.contains("api/V2/Registration/UpdateProfile")) {
                EncryptedPrefsManager.getInstance().putEncryptedString("AppVersion", AppUtils.getAppVersion());
                // The update-profile flows skip the fetch and go straight to the next screen.
                handleStatus(STATUS_NEXT);
            }

        } else {
            // An update-profile failure shows a retry message. Any other failed request clears
            // the stored patient data and shows the generic message.
            if (serviceName.contains("api/V2/Registration/UpdateProfile")) {
                handleStatus(STATUS_RETRY);
            } else {
                // clear saved session data
                clearSessionData();
                // Both failure branches show the same generic message; only a failure other than
                // update-profile also clears the stored patient data first.
                handleStatus(STATUS_RETRY);
            }
        }
    }

    private void onProfileFetched(ConsumerProfileResult consumerProfile) {
        // The primary indication id is saved as a preference only when both it and its container
        // are present.
        if (consumerProfile.getConsumerIndication() != null && consumerProfile.getConsumerIndication().getPrimaryIndicationId() != null) {
            UserPreferenceDao.savePreferenceValue("PreferenceRinvoqIndication", consumerProfile.getConsumerIndication().getPrimaryIndicationId());
        }

        // Notification preferences must be recorded before handleStatus moves to the next screen.
        registerDeviceNotification();
        handleStatus(STATUS_NEXT);
    }

    private void registerDeviceNotification() {
        // Reads the system-level notification setting for the app; for example, notifications
        // turned off produce the value "Disabled".
        boolean isEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();

        // Device notifications or Push notifications (Enabled or Disabled).
        String date = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ssZ");

        final PreferenceGroup preferenceGroup = new PreferenceGroup();
        preferenceGroup.setCreatedDate(date);
        preferenceGroup.setPreferenceName("Device Notification");
        List<PreferenceEntry> preferenceList = new ArrayList<>();
        PreferenceEntry preference = new PreferenceEntry();
        preference.setPreferenceKey("Notification");
        preference.setPreferenceValue(isEnabled ? "Enabled" : "Disabled");
        preferenceList.add(preference);
        preferenceGroup.setPreferenceDetails(preferenceList);
        List<PreferenceGroup> groups = new ArrayList<>();
        final UserPreferencesWrapper preferences = new UserPreferencesWrapper();
        groups.add(preferenceGroup);
        preferences.setUserPreferences(groups);

        // insert preferences
        UserPreferenceDao.upsertPreferences(preferences, 0);

        // register symptom notification
        registerSymptomNotification();

        // send the device notification preference to backend
        new UserPreferenceCreator(activity, true).createInBackground("Device Notification");
    }

    /**
     * Always records the symptom notification as Disabled, with the same local upsert and backend
     * send as the device preference.
     */
    private void registerSymptomNotification() {
        String date = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ssZ");
        // default symptom notification / Disabled
        final PreferenceGroup preferenceGroup = new PreferenceGroup();
        preferenceGroup.setCreatedDate(date);
        preferenceGroup.setPreferenceName("Symptom App Notification");
        List<PreferenceEntry> preferenceList = new ArrayList<>();
        PreferenceEntry preference = new PreferenceEntry();
        preference.setPreferenceKey("Notification");
        preference.setPreferenceValue("Disabled");
        preferenceList.add(preference);
        preferenceGroup.setPreferenceDetails(preferenceList);
        List<PreferenceGroup> groups = new ArrayList<>();
        final UserPreferencesWrapper preferences = new UserPreferencesWrapper();
        groups.add(preferenceGroup);
        preferences.setUserPreferences(groups);

        // insert preferences
        UserPreferenceDao.upsertPreferences(preferences, 0);

        // send the symptom notification preference to backend
        new UserPreferenceCreator(activity, true).createInBackground("Symptom App Notification");
    }

    private void processSavingsCard(ConsumerProfileResult consumerProfile) {

        // A null or empty subscription list does nothing.
        if (consumerProfile.getConsumerServiceSubscriptionList() != null && !consumerProfile.getConsumerServiceSubscriptionList().isEmpty()) {
            for (ServiceSubscription consumerServiceSubscription : consumerProfile.getConsumerServiceSubscriptionList()) {
                // A subscription matches when its name is "Savings Card" in any case, it has a
                // subscription date, it has no unsubscription date, and the profile has a
                // non-empty insurance type id. Each matching entry starts its own thread, so two
                // matches run the save twice.
                if (consumerServiceSubscription != null && "Savings Card".equalsIgnoreCase(consumerServiceSubscription.getServiceName()) && consumerServiceSubscription.getSubscriptionDate() != null && consumerServiceSubscription.getUnSubscriptionDate() == null && consumerProfile.getInsuranceTypeId() != null && !consumerProfile.getInsuranceTypeId().isEmpty()) {
                    new Thread(() -> syncSavingsCard(consumerProfile)).start();
                }
            }
        }
    }

    private static void syncSavingsCard(ConsumerProfileResult consumerProfile) {
        // The insurance type id is parsed as an int, so a non-numeric id throws
        // NumberFormatException on the worker thread.
        SavingsCardDao.saveCardData(
                ConfigRepository.getInsuranceNameByCode(consumerProfile.getInsuranceTypeId()),
                consumerProfile.getPharmacyName(),
                1,
                Integer.parseInt(consumerProfile.getInsuranceTypeId())
        );

        if (consumerProfile.getDebitloadEvents() != null) {
            // The events are passed through takeLatestFive before being stored as JSON; with a
            // null list the stored card JSON is left alone.
            SavingsCardDao.updateCardJson(JsonUtils.toJson(FilterLoadingDoseKt.takeLatestFive(consumerProfile.getDebitloadEvents())));
        }
    }

    // decide fragment navigation operation based on parameter passed on the method.
    private void handleStatus(Integer status) {
        // Every status dismisses the loading dialog first, including the codes that only show an
        // alert.
        LoadingDialogHelper.dismiss();
        switch (status) {
            case STATUS_SHOW_ERROR:
                AppHelperUtils.showAlert(activity, getString(R.string.prf_create_failure_new));
                break;

            case STATUS_RETRY:
                showErrorGeneric();
                break;

            case STATUS_NEXT:
                // load next screen
                navigateNext();
                break;

            case STATUS_GO_BACK:
                showAlertDialog();
                break;
        }
    }

    private void navigateNext() {
        // Create next-button or registration-complete analytics event
        AnalyticsTracker.trackFormStepWithMva(getAnalyticsSection(), "re-enter pin", getPageName(), "complete", "", "", buildUserTrackingData(), getFormAction(), getEnrollAction(), getPrimaryAction());

        if (fromLogin || fromChangePin) {
            // Only change-PIN saves the PIN here; registration has already saved it after the
            // profile fetch.
            if (fromChangePin) {
                savePinLocally();
            }
            PinCreatedFragment pinCreatedFragment = PinCreatedFragment.newInstance(fromLogin, fromResetPin, drugSwitchFromExternal, drugSwitchFromSessionTimeout, fromChangePin);
            showFragment2(pinCreatedFragment, true);
        } else {
            // Updates the registered drug as UPADAC.
            EncryptedPrefsManager.getInstance().putEncryptedString("REGISTERED_DRUG", "UPADAC");

            // Registration shows a success dialog and opens the registration screen 2500 ms later.
            final AlertDialog dialog = new SizedAlertDialogFactory(requireContext(), R.layout.dialog_sign_up_success).create3();
            binding.getRoot().postDelayed(() -> dismissAndOpenRegistration(dialog), 2500L);
        }
    }

    private void dismissAndOpenRegistration(AlertDialog dialog) {
        // If the dialog is no longer showing when the delay ends, the registration screen is not
        // opened.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            Intent intent = new Intent(requireActivity(), UpadacRegistrationActivity.class);
            intent.putExtra("FROM_PIN_REGISTRATION", true);
            startActivity(intent);
        }
    }

    @Override
    public void onError(String serviceName, List errorList) {
        LoadingDialogHelper.dismiss();

        // Only a create-profile error also clears the stored patient data; every error then shows
        // the generic message.
        if (serviceName.contains("api/V2/Registration/CreateProfile")) {
            // clear saved session data
            clearSessionData();
        }
        showErrorGeneric();
    }

    /**
     * Shows the PIN error while the PIN is incomplete and an error is pending,
     * else removes the error banner.
     */
    private void validatePin() {
        // A complete six-digit entry never shows the incomplete-PIN error, and a pending error is
        // shown only while digits are still missing.
        if (enteredPin.length() == 6) {
            focusPinField();
        } else if (showPinError) {
            showError(getString(R.string.confirmpin_error_alert));
        } else {
            focusPinField();
        }
    }

    /**
     * Shows the error message the given view
     *
     * @param error   - Error message string to be displayed
     */
    private void showError(String error) {
        // Skipped once the fragment is detached; otherwise the message is both announced to screen
        // readers and shown as a banner.
        if (getActivity() != null) {
            binding.pinInputLayout.announceForAccessibility(error);
            AppUtils.addErrorBanner(activity, null, binding.pinInputLayout, error);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every flow except change-PIN assumes the host is the login activity; any other host
        // would fail the cast.
        if (!fromChangePin) {
            ((UpadacLoginActivity) activity).restoreTopMargin();
        }

        updateTitle();
        // Resuming always starts with an empty entry and gray boxes.
        clearPinEntry();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getCurrentFragment() != null) {
            Fragment pinEntryFragment = activity.getSupportFragmentManager().findFragmentByTag(PinEntryFragment.class.getName());

            // The reset applies only when this fragment is the one registered under its class-name
            // tag in the activity's fragment manager.
            if (getCurrentFragment() == pinEntryFragment) {
                resetPinBoxes();
                focusPinField();
                showPinError = false;
                AppHelperUtils.removeErrorBanner(binding.pinInputLayout);
                enteredPin = "";
            }
        }
    }
}
