/*
 * Drives a six-digit PIN confirmation screen: keypad taps build enteredPin and redraw six
 * indicator boxes, and at six digits the entry is compared with createdPin from the fragment
 * arguments. On a match, the login and change-PIN flows send the PIN through UpdateProfileService,
 * while the registration flow sends CreateProfileService and then FetchProfileTask. Every reply
 * comes back through onSuccess or onError, because this fragment registers itself as the listener.
 * A successful GetProfile reply copies profile fields into the shared ViewState session and
 * replaces the stored patient row, then finalizes the PIN on a worker thread before
 * handleProfileStatus reaches completeRegistration on the main thread. The flags read in setupView
 * choose titles, analytics events and the next screen.
 */
package com.dorviza.risa.ui.fragments.login;

import app.account.api.UpdateProfileService;
import app.analytics.TrackingFacade;
import app.consumer.ConsumerProfileResult;
import app.consumer.ServiceSubscription;
import app.preferences.model.PreferenceEntry;
import app.preferences.model.PreferenceGroup;
import app.preferences.model.UserPreferencesWrapper;
import profile.FetchProfileTask;

import android.app.Activity;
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

import com.dorviza.kotlin.core.compose.Brand;
import com.dorviza.kotlin.core.ext.FilterLoadingDoseKt;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.databinding.RisaPinBinding2;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.createprofile.CreateProfileService;
import com.dorviza.patientapp.service.userpreference.UserPreferenceCreator;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.customview.SizedAlertDialogFactory;
import com.dorviza.risa.ui.activity.RisaLoginActivity;
import com.dorviza.risa.ui.activity.RisaRegistrationActivity;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.ui.fragments.registration.LoginFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.upadac.utils.FingerprintAuthHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Re-enter PIN screen used for registration, PIN reset and PIN change.
 */
public class PinEntryFragment extends BaseRisaFragment implements View.OnClickListener, BrandResponseListener {

    /**
     * Assigned in onCreateView, and nearly every UI method reads it, so those methods work only
     * after the view has been created.
     */
    private RisaPinBinding2 binding;

    /**
     * The PIN typed on the previous screen, read from "RISA_CREATED_PIN". It is compared with
     * enteredPin and later hashed and saved by finalizePinSetup.
     */
    private String createdPin;
    /**
     * These flow flags are set only in setupView from the arguments and stay false when there are
     * none. Where both apply, fromLoginScreen is checked before fromChangePinScreen.
     */
    private boolean fromLoginScreen;
    private boolean fromChangePinScreen;
    private boolean fromResetPinScreen;

    /**
     * Only forwarded to PinCreatedFragment.
     */
    private boolean drugSwitchFromExternalChannel;

    /**
     * Forwarded to PinCreatedFragment, and in the login flow it also turns the toolbar off in
     * updateHeaderText.
     */
    private boolean drugSwitchFromSessionTimeout;


    /**
     * validateEnteredPin shows its length error only while this is true. resetPinEntry and onStop
     * set it back to false.
     */
    private boolean pinMismatchShown = false;
    /**
     * Digits typed so far, 0 to 6 characters. It is cleared after every six-digit attempt, on
     * resume and on stop.
     */
    private String enteredPin = "";
    /**
     * Captured from the context in onAttach.
     */
    private Activity activity;

    /**
     * Codes dispatched by handleProfileStatus: MESSAGE shows a message dialog, BACK the error
     * dialog, SUCCESS completeRegistration, and RETRY the info dialog.
     */
    private static final int STATUS_MESSAGE = 1;
    private static final int STATUS_BACK = 2;
    private static final int STATUS_SUCCESS = 3;
    private static final int STATUS_RETRY = 4;

    public PinEntryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupView must run after inflation because it wires listeners and text on the binding's
        // views.
        binding = DataBindingUtil.inflate(inflater, 2131558959, container, false);
        setupView();

        // With accessibility on, focus is sent to the activity's numeric pad so a screen reader
        // starts at the keypad.
        if (AccessibilityHelper.isAccessibilityEnabled(getContext()) && getActivity().findViewById(R.id.numericPadLayout) != null) {
            getActivity().findViewById(R.id.numericPadLayout).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }

        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only while the fragment is attached and the activity's header view is not
        // visible.
        return getActivity() != null && getActivity().findViewById(R.id.textHeader).getVisibility() != View.VISIBLE;
    }

    /**
     * Registration path. The session's nickname is set to the typed PIN before sending, and the
     * reply arrives in onSuccess or onError under the CreateProfile service name. Without a
     * network, no request is made and only the error dialog appears.
     */
    private void createProfile() {

        if (NetworkUtils.isNetworkAvailable(getContext())) {
            PrescriptionDetails patient = ViewState.getInstance().getAppSession();
            if (patient != null) {
                patient.setNickname(enteredPin);
            }
            CreateProfileService createProfileService = new CreateProfileService(getContext(), false);
            createProfileService.setListener(this);
            createProfileService.createProfileAsync(patient);

        } else {
            showErrorDialog();
        }
    }

    /**
     * Used by the login and change-PIN flows. The loading dialog opened here is closed by
     * handleProfileStatus or onError once UpdateProfileService replies through this listener.
     */
    private void verifyPin() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {

            LoadingDialogHelper.show(getActivity(), "");
            // Looks up a value in order: encrypted prefs first, then the session's full name, then
            // the first stored patient's full name if both are empty.
            String policyNumber = EncryptedPrefsManager.getInstance().getDecryptedString("PatientEmailID", "");
            if (ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession() != null)
                policyNumber = ViewState.getInstance().getAppSession().getFullName();
            if (policyNumber == null || policyNumber.isEmpty()) {
                List<PrescriptionDetails> patientList = new PatientDao(DatabaseManager.getInstance().acquire()).selectAll("");
                if (patientList.size() > 0) {
                    policyNumber = patientList.get(0).getFullName();
                }
            }

            UpdateProfileService updateProfileService = new UpdateProfileService(getContext(), false);
            updateProfileService.setListener(this);
            // enteredPin is passed synchronously here, so the resetPinEntry that runs right after
            // in onClick does not affect this request.
            updateProfileService.updateProfile(enteredPin);
        } else {
            LoadingDialogHelper.dismiss();
            showErrorDialog();
        }
    }

    /**
     * Runs from setupView and again on every onResume, so titles and toolbar state are reapplied
     * when the screen returns. The change-PIN flow turns navigation off, and the login flow turns
     * the toolbar off only after a session timeout.
     */
    private void updateHeaderText() {
        showTopBanner();
        setNavigationEnabled(true);
        if (fromLoginScreen) {
            binding.confirmPinText.setText(getContext().getResources().getString(2131953343));

            if (fromResetPinScreen)
                setTitleAndShowBanner(getResources().getString(2131953127));
            else
                setTitleAndShowBanner(getResources().getString(2131953123));

            if (drugSwitchFromSessionTimeout) {
                setToolbarEnabled(false);
            } else {
                setToolbarEnabled(true);
            }
        } else {
            if (fromChangePinScreen) {
                setTitleAndShowBanner(getResources().getString(2131953899));
                binding.confirmPinText.setText(getContext().getResources().getString(2131954386));
                setNavigationEnabled(false);
            } else {
                setTitleAndShowBanner(getResources().getString(2131953605));
                binding.confirmPinText.setText(getContext().getResources().getString(2131953343));
                setNavigationEnabled(true);
            }
            setToolbarEnabled(true);
        }
    }

    /**
     * Called after each six-digit attempt, whether it matched or not, and on resume, so the next
     * attempt starts from zero boxes.
     */
    private void resetPinEntry() {
        enteredPin = "";
        clearPinBoxes();
        pinMismatchShown = false;
    }

    /**
     * Deletes all patients from the local DB.
     */
    private void deleteAllPatients() {
        // Runs after a failed GetProfile or CreateProfile reply, so no patient row from the
        // attempt stays stored.
        PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
        patientDao.deleteWhere("", new String[]{});
    }

    /**
     * Login without reset gives "login form", login with reset gives "forgot password/reset pin",
     * and every non-login flow, change-PIN included, gives "patient registration".
     */
    private String getAnalyticsScreenName() {
        if (fromLoginScreen) {
            if (!fromResetPinScreen)
                return "login form";
            else
                return "forgot password/reset pin";
        } else
            return "patient registration";
    }

    /**
     * Login flows build a page path that carries "forgot pin" only when resetting. Other flows
     * build a registration name, where a linked session selects the legal-guardian step 8 label
     * and otherwise the patient step 7 label.
     */
    private String getAnalyticsFlowName() {
        if (fromLoginScreen) {
            if (fromResetPinScreen)
                return AnalyticsTracker.buildPagePath("re-enter pin", "login", "forgot pin", "");
            else
                return AnalyticsTracker.buildPagePath("re-enter pin", "login", "", "");
        } else {
            // Each link of the chain is null-checked, so a missing instance or session counts as
            // not linked.
            boolean isLinked = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();

            return TrackingFacade.buildFullScreenName(Brand.SKYRIZI, isLinked ? "registration (legal guardian) > form step #8" : "registration (patient) > form step #7", "registration", "", "");
        }
    }

    /**
     * The bundle keys must match those read in setupView. The enteredPin parameter becomes
     * createdPin in the new instance.
     */
    public static PinEntryFragment newInstance(String enteredPin, boolean fromLoginScreen, boolean fromResetPinScreen, boolean drugSwitchFromExternalChannel, boolean drugSwitchFromSessionTimeout, boolean fromChangePinScreen) {
        PinEntryFragment pinEntryFragment = new PinEntryFragment();

        Bundle bundle = new Bundle();

        bundle.putString("RISA_CREATED_PIN", enteredPin);
        bundle.putBoolean("FROM_LOGIN_SCREEN", fromLoginScreen);
        bundle.putBoolean("FROM_RESET_PIN_SCREEN", fromResetPinScreen);
        bundle.putBoolean("DRUG_SWITCH_FROM_EXTERNAL_CHANNEL", drugSwitchFromExternalChannel);
        bundle.putBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT", drugSwitchFromSessionTimeout);
        bundle.putBoolean("FROM_CHANGE_PIN_SCREEN", fromChangePinScreen);

        pinEntryFragment.setArguments(bundle);

        return pinEntryFragment;
    }

    /**
     * Only removes the top banner view from the PIN layout, and only while the fragment has a
     * view. validateEnteredPin uses it to clear a shown error.
     */
    private void hideKeyboard() {
        if (getView() != null) {

            AppUtils.removeTopBannerView(binding.risaPinLayout);
        }

    }

    /**
     * Sets click listeners to native keypad buttons.
     */
    private void setClickListeners() {
        binding.numericButton0.setOnClickListener(this);
        binding.numericButton1.setOnClickListener(this);
        binding.numericButton2.setOnClickListener(this);
        binding.numericButton3.setOnClickListener(this);
        binding.numericButton4.setOnClickListener(this);
        binding.numericButton5.setOnClickListener(this);
        binding.numericButton6.setOnClickListener(this);
        binding.numericButton7.setOnClickListener(this);
        binding.numericButton8.setOnClickListener(this);
        binding.numericButton9.setOnClickListener(this);
        binding.deleteButton.setOnClickListener(this);
    }


    /**
     * Reads the arguments first, because setClickListeners, updateHeaderText and the analytics
     * choice all depend on the flags.
     */
    private void setupView() {

        if (getArguments() != null) {
            createdPin = getArguments().getString("RISA_CREATED_PIN");
            fromLoginScreen = getArguments().getBoolean("FROM_LOGIN_SCREEN");
            fromResetPinScreen = getArguments().getBoolean("FROM_RESET_PIN_SCREEN");
            drugSwitchFromExternalChannel = getArguments().getBoolean("DRUG_SWITCH_FROM_EXTERNAL_CHANNEL");
            drugSwitchFromSessionTimeout = getArguments().getBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT");
            fromChangePinScreen = getArguments().getBoolean("FROM_CHANGE_PIN_SCREEN");
        }


        setClickListeners();
        updateHeaderText();

        // A login with reset PIN sends no page view from here. Change-PIN and registration each
        // send their own.
        if (fromLoginScreen) {
            if (!fromResetPinScreen)
                AnalyticsTracker.trackRisaPage("re-enter pin", "login", "", "");
        } else if (fromChangePinScreen) {
            AnalyticsTracker.trackRisaPage("edit pin screen-re-enter pin", "account", "settings", "app settings");
        } else {
            boolean isLinked = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();

            TrackingFacade.trackScreenView(Brand.SKYRIZI, isLinked ? "registration (legal guardian) > form step #8" : "registration (patient) > form step #7", "registration", "", "");
        }
        AccessibilityHelper.markAsHeading(binding.confirmPinText);

        // Moves accessibility focus to the activity header after the heading is marked.
        if (getActivity().findViewById(R.id.textHeader) != null) {
            getActivity().findViewById(R.id.textHeader).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    private boolean isPinValid() {

        // Wraps validateEnteredPin with a starting value of true, so the result is false only when
        // the length error is shown.
        return validateEnteredPin(true);
    }

    /**
     * Navigation happens only if the dialog is still showing when the delayed call runs. If the
     * dialog was dismissed during the 2500 ms wait, nothing starts.
     */
    private void navigateToRegistration(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            Intent intent = new Intent(getActivity(), RisaRegistrationActivity.class);
            intent.putExtra("FROM_PIN_REGISTRATION", true);
            startActivity(intent);
        }
    }

    /**
     * Runs on the main thread, posted by postFinishSync. It saves the primary indication when
     * present, records notification preferences, then reports success, which leads to
     * completeRegistration.
     */
    private void finishSync(ConsumerProfileResult contentResult) {
        if (contentResult.getConsumerIndication() != null && contentResult.getConsumerIndication().getPrimaryIndicationId() != null) {
            UserPreferenceDao.savePreferenceValue("PreferenceSkyriziIndication", contentResult.getConsumerIndication().getPrimaryIndicationId());
        }


        syncDeviceNotificationSetting();

        handleProfileStatus(STATUS_SUCCESS);
    }

    /**
     * Runs on the executor thread, so the hashing and database update in finalizePinSetup finish
     * before finishSync is posted. The PIN is therefore stored before the registration flow moves
     * on.
     */
    private void postFinishSync(Handler handler, ConsumerProfileResult contentResult) {
        finalizePinSetup();
        handler.post(() -> finishSync(contentResult));
    }
    /**
     * Runs on its own thread from downloadSavingsCards. Integer.parseInt needs a numeric insurance
     * type id, and a non-numeric one throws NumberFormatException inside that thread.
     */
    private static void syncSavingsCard(ConsumerProfileResult contentResult) {
        SavingsCardDao.saveCardData(ConfigRepository.getInsuranceNameByCode(contentResult.getInsuranceTypeId()), contentResult.getPharmacyName(), 1, Integer.parseInt(contentResult.getInsuranceTypeId()));
        if (contentResult.getDebitloadEvents() != null) {
            // Stores as JSON only the events returned by takeLatestFive, and skips this step when
            // the list is null.
            SavingsCardDao.updateCardJson(JsonUtils.toJson(FilterLoadingDoseKt.takeLatestFive(contentResult.getDebitloadEvents())));
        }
    }
    /* Tracks the completed PIN entry and moves on to the next screen.
    * */
    private void completeRegistration() {
        // Sends a completion form step for the flow. The registration branch reads the session's
        // status and fill date, so it requires a non-null session with a non-null status.
        if (fromLoginScreen) {
            if (fromResetPinScreen) {
                AnalyticsTracker.trackFormStep(AnalyticsTracker.buildPagePath("re-enter pin", "login", "forgot pin", ""), "forgot pin", "forgot password/reset pin", "complete", "", "", "");
            } else {
                AnalyticsTracker.trackFormStep(AnalyticsTracker.buildPagePath("re-enter pin", "login", "", ""), "login screen", "login form", "complete", "", "", "");
            }
        } else {
            // The status is lowercased, and the updates answer is "yes" when a fill date exists
            // and "no" otherwise.
            AnalyticsTracker.trackFormStepWithMva(AnalyticsTracker.buildPagePath("re-enter pin", "registration", "", ""), "re-enter pin", "patient registration", "complete", "", "", "gender|" + ViewState.getInstance().getAppSession().getStatus().toLowerCase() + ":diagnosed with ps|yes:like to receive updates|" + ((ViewState.getInstance().getAppSession().getFillDate() != null) ? "yes" : "no"), "form", "Enroll", "primary");
        }

        // The login and change-PIN flows finalize here. The registration flow has already done it in
        // postFinishSync before reaching this point.
        if (fromLoginScreen || fromChangePinScreen) {
            finalizePinSetup();
            // Passes the same flow flags on, so the next screen can tell the flows apart.
            PinCreatedFragment fragment = PinCreatedFragment.newInstance(fromLoginScreen, fromResetPinScreen, drugSwitchFromExternalChannel, drugSwitchFromSessionTimeout, fromChangePinScreen);
            showFragment2(fragment, true);

        } else {
            // Registration path: it records the registered drug, builds the dialog from a layout
            // resource, and after 2500 ms hands it to navigateToRegistration.
            EncryptedPrefsManager.getInstance().putEncryptedString("REGISTERED_DRUG", "RISA");
            AlertDialog dialog = new SizedAlertDialogFactory(getContext(), 2131558446).create3();
            binding.getRoot().postDelayed(() -> navigateToRegistration(dialog), 2500);
        }
    }

    /**
     * Sends a form-interaction event for the registration form. The linked state picks the step 8
     * guardian labels or the step 7 patient labels.
     */
    private void trackInteraction(String formName, String interaction) {

        boolean isLinked = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();

        TrackingFacade.trackFormSubmit(Brand.SKYRIZI, getAnalyticsFlowName(), isLinked ? "registration (legal guardian) > form step #8" : "registration (patient) > form step #7", "skyrizi - " + (isLinked ? "registration (legal guardian)" : "registration (patient)"), isLinked ? "step 8" : "step 7", "form-interaction", "registration", formName, interaction, "", "", "", "", "registration", "sign up");
    }

    /**
     * Same labels as trackInteraction, but sent as a form-submission with fixed PIN prompt text.
     * onClick uses it when a six-digit entry finishes in the registration flow.
     */
    private void trackPinSubmit() {

        boolean isLinked = ViewState.getInstance() != null && ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isLinked();

        TrackingFacade.trackFormSubmit(Brand.SKYRIZI, getAnalyticsFlowName(), isLinked ? "registration (legal guardian) > form step #8" : "registration (patient) > form step #7", "skyrizi - " + (isLinked ? "registration (legal guardian)" : "registration (patient)"), isLinked ? "step 8" : "step 7", "form-submission", "registration", "please re-enter 6-digit pin", "please re-enter 6-digit pin", "", "form", "enroll", "primary", "registration", "sign up");
    }


    /**
     * Routes on a substring of the service name. A CreateProfile success starts FetchProfileTask,
     * a GetProfile success with a response fills the session and finishes setup, and an
     * UpdateProfile success reports success directly.
     */
    @Override
    public void onSuccess(Object response, List errorDetails, String serviceName, boolean isSuccess) {
        if (isSuccess) {
            if (serviceName.contains("api/V2/Registration/CreateProfile")) {

                // Records the current app version after a profile is created.
                EncryptedPrefsManager.getInstance().putEncryptedString("AppVersion", AppUtils.getAppVersion());

                // Clears the static patient held by LoginFragment, so that screen does not keep
                // the old patient.
                LoginFragment.loggedInPatient = null;

                // Chains into GetProfile with this fragment as listener. Its reply returns to this
                // same method.
                FetchProfileTask task = new FetchProfileTask(getContext(), false);
                task.setListener(this);
                task.execute();
            } else if (serviceName.contains("api/Registration/GetProfile") && response != null) {
                LoadingDialogHelper.dismiss();

                ConsumerProfileResult contentResult = (ConsumerProfileResult) response;
                // getConsumer() is used here without a null check. The consumer id stored as the
                // drug name is later the key finalizePinSetup uses to update the patient row.
                ViewState.getInstance().getAppSession().setDrugName(contentResult.getConsumer().getConsumerId());
                ViewState.getInstance().getAppSession().setClinicName(contentResult.getOpusTokenId());


                // Pediatric names replace the session names only when both first and last names
                // are non-empty. In that case the consumer's names become the primary names.
                if (contentResult.getPediatricPatient() != null) {
                    if (contentResult.getPediatricPatient().getPatientFirstName() != null && !contentResult.getPediatricPatient().getPatientFirstName().isEmpty() && contentResult.getPediatricPatient().getPatientLastName() != null && !contentResult.getPediatricPatient().getPatientLastName().isEmpty()) {
                        ViewState.getInstance().getAppSession().setFirstName(contentResult.getPediatricPatient().getPatientFirstName());
                        ViewState.getInstance().getAppSession().setLastName(contentResult.getPediatricPatient().getPatientLastName());
                        ViewState.getInstance().getAppSession().setPrimaryFirstName(contentResult.getConsumer().getFirstName());
                        ViewState.getInstance().getAppSession().setPrimaryLastName(contentResult.getConsumer().getLastName());
                    }
                }

                if (contentResult.getConsumer() != null && contentResult.getConsumer().getConsumerId() != null)
                    ViewState.getInstance().getAppSession().setReferenceId(contentResult.getConsumer().getConsumerId());

                // Each optional field below is copied only when present, and the strings only when
                // non-empty, so the session keeps its earlier value otherwise.
                if (contentResult.getSmsmmsOptFlag() != null && !contentResult.getSmsmmsOptFlag().isEmpty())
                    ViewState.getInstance().getAppSession().setFrequency(contentResult.getSmsmmsOptFlag());

                if (contentResult.getSmsmmsMobilePhoneNumber() != null && !contentResult.getSmsmmsMobilePhoneNumber().isEmpty())
                    ViewState.getInstance().getAppSession().setLotNumber(contentResult.getSmsmmsMobilePhoneNumber());

                // Date strings are parsed with a millisecond pattern that includes an offset, and
                // the result is stored as epoch millis.
                if (contentResult.getSmsmmsOptInDate() != null)
                    ViewState.getInstance().getAppSession().setFillTimestamp(AppUtils.parseDate(contentResult.getSmsmmsOptInDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ").getTime());

                if (contentResult.getSmsmmsOptInAmbMessageFlag() != null && !contentResult.getSmsmmsOptInAmbMessageFlag().isEmpty())
                    ViewState.getInstance().getAppSession().setPrescriberName(contentResult.getSmsmmsOptInAmbMessageFlag());

                if (contentResult.getSmsmmsOptInTreatmentSupportFlag() != null && !contentResult.getSmsmmsOptInTreatmentSupportFlag().isEmpty())
                    ViewState.getInstance().getAppSession().setDirections(contentResult.getSmsmmsOptInTreatmentSupportFlag());
                if (contentResult.getSmsmmsAmbMessageMobilePhoneNumber() != null && !contentResult.getSmsmmsAmbMessageMobilePhoneNumber().isEmpty())
                    ViewState.getInstance().getAppSession().setDispenseNote(contentResult.getSmsmmsAmbMessageMobilePhoneNumber());

                if (contentResult.getSmsmmsTreatmentSupportMobilePhoneNumber() != null && !contentResult.getSmsmmsTreatmentSupportMobilePhoneNumber().isEmpty())
                    ViewState.getInstance().getAppSession().setAddress(contentResult.getSmsmmsTreatmentSupportMobilePhoneNumber());

                if (contentResult.getSmsmmsOptInDateAmbMessage() != null && !contentResult.getSmsmmsOptInDateAmbMessage().isEmpty())
                    ViewState.getInstance().getAppSession().setRefillTime(AppUtils.parseDate(contentResult.getSmsmmsOptInDateAmbMessage(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ").getTime());

                if (contentResult.getAppUpgradedDate() != null && !contentResult.getAppUpgradedDate().isEmpty())
                    ViewState.getInstance().getAppSession().setPharmacyAddress(contentResult.getAppUpgradedDate());

                if (contentResult.getAppUpgradedVersion() != null && !contentResult.getAppUpgradedVersion().isEmpty())
                    ViewState.getInstance().getAppSession().setCarrierName(contentResult.getAppUpgradedVersion());

                if (contentResult.getConsumer() != null && contentResult.getConsumer().getLiveChatInteractedDate() != null)
                    ViewState.getInstance().getAppSession().setContactEmail(contentResult.getConsumer().getLiveChatInteractedDate());

                if (contentResult.getSmsmmsOptInDateTreatmentSupport() != null && !contentResult.getSmsmmsOptInDateTreatmentSupport().isEmpty())
                    ViewState.getInstance().getAppSession().setExpirationTime(AppUtils.parseDate(contentResult.getSmsmmsOptInDateTreatmentSupport(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ").getTime());

                if (contentResult.getShowReward() != null && !contentResult.getShowReward().isEmpty())
                    ViewState.getInstance().getAppSession().setStrength(contentResult.getShowReward());

                if (contentResult.getProductId() != null)
                    ViewState.getInstance().getAppSession().setPromoCode(contentResult.getProductId());

                // Any savings card work starts on background threads and does not delay the steps
                // below.
                downloadSavingsCards(contentResult);



                // Replaces all stored patients with the current session, stamped with the current
                // date, then sets the sync and migration flags.
                PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
                patientDao.deleteWhere("", new String[]{});
                ViewState.getInstance().getAppSession().setDeliveryDate(new Date());
                patientDao.insertEntity(ViewState.getInstance().getAppSession());
                EncryptedPrefsManager.getInstance().putEncryptedString("first_name", ViewState.getInstance().getAppSession().getFirstName());
                EncryptedPrefsManager.getInstance().putBoolean("PATIENT_DETAILS_SYNC_STATUS", true);
                EncryptedPrefsManager.getInstance().putBoolean("is_demo_screen_shown", true);
                EncryptedPrefsManager.getInstance().putBoolean("SYMPTOM_LOG_MIGRATION_DONE", true);
                EncryptedPrefsManager.getInstance().putBoolean("v3 migration", true);


                // Shown again because it was dismissed above. handleProfileStatus closes it when
                // finishSync reports success.
                LoadingDialogHelper.show(getContext(), "");
                ExecutorService executor = Executors.newSingleThreadExecutor();

                Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(() -> postFinishSync(handler, contentResult));
                // shutdown lets the one queued task finish but accepts no new tasks, so the
                // executor ends after postFinishSync.
                executor.shutdown();
            } else if (serviceName.contains("api/V2/Registration/UpdateProfile")) {
                EncryptedPrefsManager.getInstance().putEncryptedString("AppVersion", AppUtils.getAppVersion());
                handleProfileStatus(STATUS_SUCCESS);
            }
        } else {
            // A failed UpdateProfile only shows the retry dialog. Any other failed service also
            // deletes the stored patients first.
            if (serviceName.contains("api/V2/Registration/UpdateProfile")) {
                handleProfileStatus(STATUS_RETRY);
            } else {
                deleteAllPatients();
                handleProfileStatus(STATUS_RETRY);
            }
        }
    }

    /**
     * Starts one thread per subscription named "Savings Card" (case-insensitive) that has a
     * subscription date, no unsubscription date and a non-empty insurance type id. Two matching
     * entries start two threads that save the same data.
     */
    private void downloadSavingsCards(ConsumerProfileResult contentResult) {
        if (contentResult.getConsumerServiceSubscriptionList() != null && !contentResult.getConsumerServiceSubscriptionList().isEmpty()) {
            for (ServiceSubscription serviceSubscription : contentResult.getConsumerServiceSubscriptionList()) {
                if (serviceSubscription != null) {

                    if ("Savings Card".equalsIgnoreCase(serviceSubscription.getServiceName()) && serviceSubscription.getSubscriptionDate() != null && serviceSubscription.getUnSubscriptionDate() == null && contentResult.getInsuranceTypeId() != null && !contentResult.getInsuranceTypeId().isEmpty()) {
                        Thread thread = new Thread(() -> syncSavingsCard(contentResult));
                        thread.start();
                    }
                }
            }
        }
    }

    /**
     * Shows the length error only when the entry is not exactly six digits and pinMismatchShown is
     * true. Otherwise it removes the banner and returns its argument unchanged. For example, "123"
     * with the flag false removes the banner and returns true.
     */
    private boolean validateEnteredPin(boolean isValid) {
        if (!(enteredPin.length() > 0 && enteredPin.length() == 6) && pinMismatchShown) {
            showError(getString(2131953576));
            isValid = false;
        } else {

            hideKeyboard();
        }
        return isValid;
    }
    /**
     * Records the symptom notification preference as "Disabled" with the current timestamp. It
     * writes the group locally first, then asks UserPreferenceCreator to send it in the
     * background.
     */
    private void syncSymptomNotificationSetting() {
        final String now = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ssZ");

        PreferenceGroup preferenceGroup = new PreferenceGroup();
        preferenceGroup.setCreatedDate(now);
        preferenceGroup.setPreferenceName("Symptom App Notification");

        List<PreferenceEntry> preferenceDetails = new ArrayList<>();
        PreferenceEntry enabledPreference = new PreferenceEntry();
        enabledPreference.setPreferenceKey("Notification");
        enabledPreference.setPreferenceValue("Disabled");
        preferenceDetails.add(enabledPreference);
        preferenceGroup.setPreferenceDetails(preferenceDetails);
        UserPreferencesWrapper userPreferences = new UserPreferencesWrapper();
        List<PreferenceGroup> details = new ArrayList<>();
        details.add(preferenceGroup);
        userPreferences.setUserPreferences(details);

        UserPreferenceDao.upsertPreferences(userPreferences,0);

        UserPreferenceCreator userPrefService = new UserPreferenceCreator(getContext(), true);
        userPrefService.createInBackground("Symptom App Notification");
    }
    private void handleProfileStatus(Integer status) {
        // Closes the loading dialog before every status, the default case included.
        LoadingDialogHelper.dismiss();
        switch (status) {
            case STATUS_MESSAGE:
                AppUtils.showMessageDialog(getActivity(), getString(2131954052));
                break;

            case STATUS_BACK:
                showErrorDialog();
                break;

            case STATUS_SUCCESS:
                completeRegistration();
                break;

            case STATUS_RETRY:
                showInfoDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Any error closes the loading dialog and shows the info dialog. Only a CreateProfile error
     * also deletes the stored patients.
     */
    @Override
    public void onError(String serviceName, List errorDetails) {
        LoadingDialogHelper.dismiss();

        if (serviceName.contains("api/V2/Registration/CreateProfile")) {
            deleteAllPatients();
        }

        showInfoDialog();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Outside the change-PIN flow, the host activity is cast to RisaLoginActivity, so it must
        // be that class.
        if (!fromChangePinScreen) {
            ((RisaLoginActivity) getActivity()).clearTopMargin();
        }
        updateHeaderText();
        // Coming back to the screen always starts a fresh entry with empty boxes.
        resetPinEntry();

    }

    @Override
    public void onStop() {
        super.onStop();

        // Clears the entry and the banner only when the current fragment is the one the fragment
        // manager holds under this class's name as tag.
        if (getCurrentFragment() != null && getCurrentFragment() == (BaseRisaFragment) getActivity().getSupportFragmentManager().findFragmentByTag(PinEntryFragment.class.getName())) {
            clearPinBoxes();
            hideKeyboard();
            pinMismatchShown = false;
            AppUtils.removeTopBannerView(binding.risaPinLayout);
            enteredPin = "";
        }
    }

    @Override
    public void onClick(View view) {

        // Digit keys append their button text. The delete key removes the last digit.
        if (view.getId() == R.id.numericButton0 || view.getId() == R.id.numericButton1
                || view.getId() == R.id.numericButton2 || view.getId() == R.id.numericButton3
                || view.getId() == R.id.numericButton4 || view.getId() == R.id.numericButton5
                || view.getId() == R.id.numericButton6
                || view.getId() == R.id.numericButton7
                || view.getId() == R.id.numericButton8
                || view.getId() == R.id.numericButton9) {

            String tag = ((Button) view).getText().toString();
            // Taps after six digits are ignored, although a six-digit entry is reset right away
            // below.
            if (enteredPin.length() < 6) {
                enteredPin = enteredPin.concat(tag);

                updatePinBoxes();
                validateEnteredPin(true);

                // At six digits the flow's analytics are sent, the entry is compared with
                // createdPin, and then everything is cleared.
                if (enteredPin.length() == 6) {

                    if (fromChangePinScreen) {
                        AnalyticsTracker.trackPageInteraction("edit pin screen-re-enter pin", "account", "settings", "app settings", "pin entry");
                    } else if (fromLoginScreen) {
                        AnalyticsTracker.trackFormStep(getAnalyticsFlowName(), "re-enter pin", getAnalyticsScreenName(), "interaction", "re enter pin", "re enter pin", "");
                        if (fromResetPinScreen) {
                            AnalyticsTracker.trackPageInteraction("re-enter pin", "login", "forgot pin", "", "pin entry");
                        } else {
                            AnalyticsTracker.trackPageInteraction("re-enter pin", "login", "", "", "pin entry");
                        }
                    } else
                        trackPinSubmit();

                    // On a match, login and change-PIN go to verifyPin, and registration stores
                    // the PIN in the session settings before createProfile. A mismatch shows an
                    // error banner.
                    if (enteredPin.equalsIgnoreCase(createdPin)) {
                        if (fromLoginScreen) {
                            verifyPin();
                        } else if (fromChangePinScreen) {

                            verifyPin();
                        } else {
                            if(enteredPin != null && SessionAccess.hasSessionSettings()){
                                SessionAccess.getSessionSettings().setNickname(enteredPin);
                            }
                            createProfile();
                        }
                    } else {
                        showError(getString(2131953577));
                    }

                    // Both requests have already read enteredPin by now, and finalizePinSetup
                    // later uses createdPin, so clearing here does not change what is saved.
                    resetPinEntry();
                }
            }

        } else if (view.getId() == R.id.deleteButton) {

            // Only a login with reset PIN sends no analytics event for delete.
            if (fromChangePinScreen) {
                AnalyticsTracker.trackPageInteraction("edit pin screen-re-enter pin", "account", "settings", "app settings", "delete");
            } else if (fromLoginScreen) {
                if (!fromResetPinScreen) {
                    AnalyticsTracker.trackPageInteraction("re-enter pin", "login", "", "", "delete");
                }
            } else
                trackInteraction("delete", "delete");

            // The old value is kept so the boxes are redrawn only when something changed. For
            // example, "12" becomes "1" and redraws, while deleting from "" changes nothing.
            String pin = enteredPin;
            if (enteredPin.length() > 1) {
                enteredPin = enteredPin.substring(0, enteredPin.length() - 1);
            } else if (enteredPin.length() == 1)
                enteredPin = "";


            if (!pin.equalsIgnoreCase(enteredPin)) {
                updatePinBoxes();
                validateEnteredPin(true);
            }
        }
    }

    private void clearPinBoxes() {

        // Resets the six image views tagged "risaCreatePinBox0" to "risaCreatePinBox5" to one
        // drawable. updatePinBoxes uses the other drawable to mark typed digits.
        for (int i = 0; i < 6; i++) {
            ((ImageView) binding.getRoot().findViewWithTag("risaCreatePinBox" + i)).setImageResource(2131231623);
        }

    }

    /**
     * Reads whether the system allows notifications for the app and stores that as "Enabled" or
     * "Disabled". It then records the symptom setting, and finally asks UserPreferenceCreator to
     * send the device setting in the background.
     */
    private void syncDeviceNotificationSetting() {
        final boolean isDeviceEnabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();

        final String now = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ssZ");

        PreferenceGroup preferenceGroup = new PreferenceGroup();
        preferenceGroup.setCreatedDate(now);
        preferenceGroup.setPreferenceName("Device Notification");

        List<PreferenceEntry> preferenceDetails = new ArrayList<>();
        PreferenceEntry enabledPreference = new PreferenceEntry();
        enabledPreference.setPreferenceKey("Notification");
        enabledPreference.setPreferenceValue(isDeviceEnabled ? "Enabled" : "Disabled");
        preferenceDetails.add(enabledPreference);
        preferenceGroup.setPreferenceDetails(preferenceDetails);
        UserPreferencesWrapper userPreferences = new UserPreferencesWrapper();
        List<PreferenceGroup> details = new ArrayList<>();
        details.add(preferenceGroup);
        userPreferences.setUserPreferences(details);

        UserPreferenceDao.upsertPreferences(userPreferences,0);

        syncSymptomNotificationSetting();

        UserPreferenceCreator userPrefService = new UserPreferenceCreator(getContext(), true);
        userPrefService.createInBackground("Device Notification");
    }
    /**
     * Clears all six boxes, then marks one box per typed digit. For example, "123" marks boxes 0
     * to 2 and leaves 3 to 5 cleared.
     */
    private void updatePinBoxes() {

        clearPinBoxes();
        for (int i = 0; i < enteredPin.length(); i++) {
            ((ImageView) binding.getRoot().findViewWithTag("risaCreatePinBox" + i)).setImageResource(2131231622);
        }
    }
    /**
     * Loads the patient into the session if none is there, replaces the nickname with the SHA-256
     * hex of createdPin when hashing returns a value, and passes createdPin to
     * FingerprintAuthHelper. It updates the row whose HLinkPatientId equals the session's drug
     * name, then sets the PIN-created and hashing flags. The registration flow runs it on the
     * executor thread, and the login and change-PIN flows run it on the main thread.
     */
    private void finalizePinSetup() {
        if (ViewState.getInstance().getAppSession() == null)
            PatientDao.loadPatient();
        PrescriptionDetails patient = ViewState.getInstance().getAppSession();
        String hashedPin = AppUtils.sha256Hex(createdPin);
        if (hashedPin != null)
            patient.setNickname(hashedPin);
        FingerprintAuthHelper.savePin(createdPin);
        new PatientDao(DatabaseManager.getInstance().acquire()).updateEntity(patient,
                "HLinkPatientId = ?", new String[]{String.valueOf(patient.getDrugName())});
        EncryptedPrefsManager.getInstance().putBoolean("IS_LOGIN_PIN_CREATED", true);
        EncryptedPrefsManager.getInstance().putBoolean("is_pin_hashing_done", true);
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Requires the attaching context to be an Activity.
        this.activity = (Activity) context;
    }
    /**
     * The message is announced for accessibility and also shown as a banner, but only while the
     * getView() check passes.
     */
    private void showError(String errorMsg) {
        if (getView() != null) {
            binding.risaPinLayout.announceForAccessibility(errorMsg);
            AppUtils.addErrorBanner(getActivity(),null, binding.risaPinLayout, errorMsg);
        }
    }
}
