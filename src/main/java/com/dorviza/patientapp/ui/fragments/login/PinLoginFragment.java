/*
 * Drives the PIN login screen: digit taps build enteredPin, and once it reaches pinLength the PIN
 * is checked online through LoginService or, without network, against the SHA-256 hash kept in the
 * ViewState session. The fragment is the listener for every service it starts, so onSuccess and
 * onError pick each reply by a screenName substring: login, then a profile fetch one second later,
 * then optional reminder and consumption downloads saved on a background executor, with each step
 * starting the next. Profile data is mapped into PrescriptionDetails, set as the ViewState session
 * and written through the DAOs before updateSession or finishLogin opens the home screen (6-digit
 * PIN) or PIN setup (4-digit PIN). Fingerprint login, version-check messages and a lockout dialog
 * driven by hasExceededLoginAttempts run alongside the keypad.
 */
package com.dorviza.patientapp.ui.fragments.login;

import app.account.login.LoginService;
import profile.FetchProfileTask;

import app.model2.AuthResult;

import evveza.ConsumptionLogEntry;
import evveza.InjectionSiteDetail;
import evveza.MedicationConsumptionSummary;

import app.medication.sync.MedicationFetchService;

import app.model.error.ErrorDetail;

import app.util3.Logger;

import app.medication.ContentResponse;
import app.medication.LoadingDoseDateListItem;
import app.medication.MedicationReminder;

import app.dialogs.AlertDialogBuilder;

import app.account.api.ResetPasswordService;

import app.consumer.ConsumerProfileResult;
import app.consumer.ServiceSubscription;

import app.reminder.ConsumerTimeZoneService;
import app.reminder.ReminderService;

import app.reminder.model2.CustomReminderItem;
import app.reminder.model2.ReminderMessagePharmacy;

import app.reminder.MedicationReminderService;

import app.preferences.model.PreferenceEntry;
import app.preferences.model.PreferenceGroup;
import app.preferences.model.UserPreferencesWrapper;

import app.versioncheck.VersionChecker;

import api.response.VersionCheckErrorResponseListItem;
import api.response.Response;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.InjectionSiteCellDao;
import com.dorviza.patientapp.access.SavingsCardDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.customview.AppTextView;
import com.dorviza.patientapp.data.AssessmentRecord;
import com.dorviza.patientapp.data.LoadingDoseData;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.PinEntryBinding7;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.ObbeMexManager;
import com.dorviza.patientapp.manager.GarnoVioScheduler;
import com.dorviza.patientapp.service.OfflineSyncManager;
import com.dorviza.patientapp.service.userpreference.UserPreferenceCreator;
import com.dorviza.patientapp.service.userpreference.UserPreferenceFetcher;
import com.dorviza.patientapp.task.ReminderLoader;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.activity.PatientRegistrationActivity;
import com.dorviza.patientapp.ui.activity.TransparentActivity;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.ReminderScheduler;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;
import com.dorviza.risa.services.MetaDataService;
import com.dorviza.risa.ui.activity.DrugSwitchSelectionActivity;
import com.dorviza.risa.ui.activity.SelectDrugActivity;
import com.dorviza.upadac.utils.FingerprintAuthHelper;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Fragment holding the keypad and all login state. It registers itself as listener on
 * LoginService, FetchProfileTask, MedicationReminderService, MedicationFetchService,
 * VersionChecker and ResetPasswordService, so their replies all arrive in onSuccess or onError. It
 * also registers with FingerprintAuthHelper, so a successful scan arrives in onAuthSucceeded.
 */
public class PinLoginFragment extends BaseFragment implements View.OnClickListener,
        BrandResponseListener, FingerprintAuthHelper.FingerprintAuthListener {
    public static final String NULL_STRING = "null";
    public static final String LOG_IN_SCREEN_NAME = "LOG IN";
    /**
     * Actions understood by handleLoginStatus; any other value reaches its default branch and does
     * nothing.
     */
    private static final int STATUS_ERROR = 1;
    private static final int STATUS_RETRY = 2;
    private static final int STATUS_CHECK_SESSION = 3;
    private static final int STATUS_CONTINUE = 4;
    private static final int STATUS_DISMISS = 5;
    private static final int STATUS_RESET = 6;
    /**
     * Kinds passed as the third argument of handleLoginStatus. Only with one of these three does a
     * STATUS_ERROR also announce the given message and clear the typed PIN; with -1 the digits
     * stay.
     */
    private static final int ERROR_FOR_PIN = 1;
    private static final int ERROR_FOR_EMAIL = 2;
    private static final int ERROR_FOR_SCREEN = 3;
    /**
     * Host activity cached in onAttach; finishLogin and showEmailDialog use it where other methods
     * call getActivity().
     */
    private Activity activity;
    /**
     * Lockout dialog last shown by showLogoutDialog, kept so that a second call while it is still
     * showing returns early instead of stacking another.
     */
    private AlertDialog dialog;
    /**
     * Identifier sent to LoginService and compared with the session's getFullName in loginOnline
     * and finishLoginOffline; filled by loadEmail.
     */
    private String email;
    /**
     * Built by saveProfile from the profile reply, then stored by createPatient and set as the
     * ViewState session.
     */
    private PrescriptionDetails prescriptionDetails;
    private PinEntryBinding7 binding;
    /**
     * Created in setupUI; its recordLogon is called with Online or Offline after a successful
     * check.
     */
    private ObbeMexManager obbeMexManager;
    /**
     * True from the moment loginOnline sends the request until processAuthentication handles the
     * reply; while it is true, onStop keeps the typed PIN so the pending reply can still use it.
     */
    private boolean loginPin;
    /**
     * Last reminder with mode App built by saveReminders on the executor thread.
     * saveConsumptionLog later reads it for the frequency code and dose scheduling, so reminders
     * have to be saved before consumption is.
     */
    private MedicationReminderData medicationReminderData;
    /**
     * Decrypted AppVersion preference that setupUI parses to pick pinLength.
     */
    private String appVersion;
    /**
     * Either 4 or 6 after setupUI. It sets how many dots show and when a PIN counts as complete.
     * In updateSession and STATUS_CHECK_SESSION it also decides whether login goes on to the home
     * screen (6) or to PIN setup (4).
     */
    private int pinLength;
    /**
     * Both set by processAuthentication when the login reply reports an external drug switch or a
     * product mismatch; handleProfileResponse and saveProfile branch on them.
     */
    private boolean drugsChanged;
    private boolean drugSwitch;
    /**
     * Arguments read in setupUI. All three hide the fingerprint icon. loginThroughEmail and
     * isFromResetPin also skip the version check in onResume, and isFromResetPin forces the
     * 6-digit temporary PIN layout.
     */
    private boolean loginThroughEmail;
    private boolean isFromResetPin;
    private boolean isPinResetDone;
    /**
     * Guards in finishLogin so that login_count and login_count_oe rise at most once per fragment
     * instance; onCreate resets both flags to false.
     */
    private boolean isShownSurveyIcon;
    private boolean isLoginCount;
    /**
     * Read from IS_FROM_SIGN_OUT in onResume, where true skips the version check; finishLogin
     * writes that preference back to false.
     */
    private boolean isFromSignOut;
    /**
     * Set by handleWebClick when a PIN is submitted and cleared by clearPinInput and onStop.
     * Before submission, handlePinCompletion never shows the incomplete-PIN error.
     */
    private boolean loginAttempted = false;
    /**
     * Set when the lockout dialog's button is pressed, so onResume keeps the keypad disabled when
     * the fragment comes back.
     */
    private boolean dialogDismissed = false;
    /**
     * Set to 1008 by saveProfile when the profile has no injection device id; updateProfile then
     * sends an offline-verified user to first-time registration.
     */
    private int lastProfileErrorCode = 0;
    /**
     * The called_from argument. The value 1111 stops syncUserPreferences from fetching preference
     * metadata even when online.
     */
    private int screenCalledFrom = -1;
    /**
     * Digits typed so far. onAuthSucceeded overwrites it with the stored fingerprint PIN, and
     * saveProfile hashes it into the session nickname.
     */
    private String enteredPin = "";
    /**
     * Set only by finishLoginOffline; updateProfile routes to first-time registration only after
     * such an offline check.
     */
    private boolean isprofileAPICalled = false;
    /**
     * Set when the login reply marks the PIN as temporary; it blocks the first-time-registration
     * route in updateProfile.
     */
    private boolean isTemporaryPinLogin = false;
    /**
     * Set in onStop and cleared in the next onResume.
     */
    private boolean isFromResetFragment = false;
    /**
     * The TAG_MOVE_TO_MENU argument. onCreateView keeps it only when it equals 12, and launchHome
     * passes it on.
     */
    private int homeScreenCallback = -1;
    /**
     * Largest injected date seen by saveConsumptionLog across all three consumption lists. It is
     * never reset, so it carries across calls within one fragment instance. Unparseable dates give
     * 0 and never raise it.
     */
    private long nextDoseDate = 0L;
    /**
     * Set when onSuccess shows a version-check message; showFingerprintScanner then shows the icon
     * without prompting automatically.
     */
    private boolean isVersionMessageShown = false;
    /**
     * Set by updateSession so the STATUS_CHECK_SESSION branch can tell whether syncUserPreferences
     * already finished the login before it repeats the same steps.
     */
    private boolean isSessionUpdated = false;

    /**
     * Returns false only when a submitted PIN is incomplete, and in that case handlePinCompletion
     * has already shown the error banner.
     */
    private boolean isPinComplete() {
        return handlePinCompletion(true);
    }

    /**
     * Redraws the dots. resetPinUI first sets all pinLength markers to image 2131231308, then the
     * first enteredPin.length() markers get 2131231309. With three digits of a 6-digit PIN,
     * pinBox0 to pinBox2 get the second image and pinBox3 to pinBox5 keep the first. A view tagged
     * pinBox<i> has to exist for every index below pinLength.
     */
    private void refreshPinUI() {
        resetPinUI();
        for (int i = 0; i < enteredPin.length(); i++) {
            ImageView markerView = binding.getRoot().findViewWithTag("pinBox" + i);
            markerView.setImageResource(2131231309);
        }
    }

    /**
     * Posted from loginOffline. Without a stored session there is nothing to compare the PIN with,
     * so the loader closes, the error dialog shows and the PIN is cleared. Otherwise
     * finishLoginOffline does the hash check.
     */
    private void verifyOfflineLogin() {
        if (ViewState.getInstance().getAppSession() != null) {
            finishLoginOffline();
        } else {
            LoadingDialogHelper.dismiss();
            showErrorDialog();
            clearPinInput();
        }
    }

    /**
     * Matches each subscription named Savings Card (any case) that has a subscription date and no
     * unsubscription date, and only when the profile has a non-empty insurance type id. Each match
     * starts a thread that writes the card through handleNewSavingsCard, so several matching
     * subscriptions start several threads.
     */
    private void handleSavingsCardRestore(ConsumerProfileResult result) {
        if (result.getConsumerServiceSubscriptionList() != null && !result.getConsumerServiceSubscriptionList().isEmpty()) {
            for (ServiceSubscription service : result.getConsumerServiceSubscriptionList()) {
                if (service != null && "Savings Card".equalsIgnoreCase(service.getServiceName())
                        && service.getSubscriptionDate() != null && service.getUnSubscriptionDate() == null
                        && result.getInsuranceTypeId() != null && !result.getInsuranceTypeId().isEmpty()) {
                    // The DAO write runs on its own thread; saveProfile carries on without waiting
                    // for it.
                    Thread savingsCardSave = new Thread(() -> handleNewSavingsCard(result));
                    savingsCardSave.start();
                }
            }
        }
    }

    /**
     * Downloads consumption logs. The reply reaches the GetMedicationConsumption branch of
     * onSuccess, which saves them and then calls updateSession.
     */
    private void fetchMedicationConsumption() {
        MedicationFetchService consumptionTask = new MedicationFetchService(getContext(), false);
        consumptionTask.setListener(this);
        consumptionTask.fetchConsumption();
    }

    /**
     * Entry point used by handleWebClick once the PIN is complete.
     */
    private void startLogin() {
        checkConnectivityAndLogin();
    }

    /**
     * Runs on the single-thread executor started in onSuccess. It saves the reminders there, then
     * posts the consumption request back to the main thread. Reminders come first because
     * saveConsumptionLog reads the medicationReminderData they produce.
     */
    private void launchMedicationMessage(ContentResponse result, Handler mainHandler) {
        saveReminders(result.getContentResult());
        mainHandler.post(() -> fetchMedicationConsumption());
    }

    // A complete PIN, or one not yet submitted, clears the error; otherwise the error is shown
    private boolean handlePinCompletion(boolean isValid) {
        // Java precedence groups this as (non-empty and exactly pinLength) or (not yet submitted).
        // With pinLength 6 and loginAttempted true, five digits take the else branch and return
        // false. Six digits, or any count before submission, only remove the banner.
        if (enteredPin.length() > 0 && enteredPin.length() == pinLength || !loginAttempted) {
            focusPinDots();
        } else {
            announceErrorAccessibility(getString(2131954052));
            isValid = false;
        }
        return isValid;
    }

    /**
     * Last step of the online download chain: once consumption is stored, the login finishes
     * through updateSession.
     */
    private void onConsumptionSaved() {
        updateSession();
    }

    /**
     * Executor-thread counterpart of launchMedicationMessage. It writes the logs off the main
     * thread, then posts onConsumptionSaved to the main looper for the UI work.
     */
    private void handleConsumptionResponse(MedicationConsumptionSummary summary, Handler mainHandler) {
        saveConsumptionLog(summary);
        mainHandler.post(() -> onConsumptionSaved());
    }

    /**
     * Positive button of showDrugSwitchDialog; the dialog arguments are ignored.
     */
    private void launchSwitchFlow(DialogInterface dialog, int which) {
        openDrugSelection();
    }

    /**
     * Negative button of showPinErrorDialog; it leads to the same drug selection screen as
     * launchSwitchFlow.
     */
    private void handleSwitchDismiss(DialogInterface dialog, int which) {
        openDrugSelection();
    }

    /**
     * Positive button of showPinErrorDialog. It shows the loader and restarts the preference and
     * profile fetch, so the login goes on after the product mismatch.
     */
    private void resetPinAndRetry(DialogInterface dialog, int which) {
        LoadingDialogHelper.show(getContext(), "");
        routeAfterRegistration();
    }

    /**
     * Button of showRegistrationDialog; it continues the same way as resetPinAndRetry.
     */
    private void onMismatchAccountConfirmed(DialogInterface dialog, int which) {
        LoadingDialogHelper.show(getContext(), "");
        routeAfterRegistration();
    }

    /**
     * Click handler that setInfoVisible(true) gives to viewBlock; its body is empty.
     */
    private static void onVersionInfoClicked(View view) {}

    /**
     * Stores the insurance name looked up from the type code, the pharmacy name, the value 1 and
     * the insurance type id parsed as an int.
     */
    private static void handleNewSavingsCard(ConsumerProfileResult result) {
        SavingsCardDao.saveCardData(ConfigRepository.getInsuranceNameByCode(result.getInsuranceTypeId()), result.getPharmacyName(), 1,
                Integer.parseInt(result.getInsuranceTypeId()));
    }

    /**
     * Handles a successful profile fetch, and the order of steps matters. saveProfile builds
     * prescriptionDetails and the session, then createPatient stores it. recordLogon reads
     * LOGIN_ATTEMPT_COUNT after resetLoginAttempts has run. For 6-digit PINs, the next step
     * depends on the drug-switch flags, the device index in the session and whether a reminder row
     * exists; 4-digit PINs go straight to updateSession and from there to PIN setup.
     */
    private void handleProfileResponse(ConsumerProfileResult response) {
        LoadingDialogHelper.show(getContext(), "");
        new ConsumerTimeZoneService(getContext(), true).fetchTimeZone();
        saveProfile(response);
        resetLoginAttempts();
        createPatient(prescriptionDetails);
        obbeMexManager.recordLogon(new Date(), "Online",
                EncryptedPrefsManager.getInstance().getInt("LOGIN_ATTEMPT_COUNT", 0), hasExceededLoginAttempts());
        syncUserPreferences();
        // ONLINE_LOGIN_FLAG true lets finishLogin raise login_count_oe; onCreate sets it back to
        // false for each new fragment.
        EncryptedPrefsManager.getInstance().putBoolean("PREF_IS_EXTERNAL_DRUG_SWITCH", drugSwitch);
        EncryptedPrefsManager.getInstance().putBoolean("ONLINE_LOGIN_FLAG", true);
        if (ViewState.getInstance().getAppSession() != null) {
            AnalyticsTracker.trackLoginStatus("successful", "", "login screen", "login", "", "existing");
        }
        // Steps for 6-digit PINs, checked in order. A non-email login with a drug switch opens
        // DrugSwitchSelectionActivity. A changed drug goes to patient registration. A session
        // getLastIndex of 0 or less (saveProfile sets it from the device id) goes to first-time
        // registration. No stored reminder row starts the reminder download. Otherwise the login
        // finishes.
        if (pinLength == 6) {
            if (!loginThroughEmail && drugSwitch) {
                LoadingDialogHelper.dismiss();
                openDrugSwitchSelection();
            } else if (drugsChanged) {
                routeToPatientRegistration();
            } else if (ViewState.getInstance().getAppSession().getLastIndex() <= 0) {
                routeToFirstTimeRegistration();
            } else if (!isRemindersAvailable()) {
                fetchMedicationReminders();
            } else {
                updateSession();
            }
        } else {
            updateSession();
        }
    }

    /**
     * Handles the api/Account/Login reply. Success needs a true status, a result and
     * AppController.isSessionValid(). A temporary PIN goes to PIN setup. For 6-digit PINs, an
     * external drug switch or a product id that differs from the configured one in
     * ConfigRepository leads to a dialog or to the profile fetch. Every other successful case goes
     * straight to routeAfterRegistration.
     */
    private void processAuthentication(AuthResult result, List errors, boolean status) {
        // The request has been answered, so onStop may clear the PIN again.
        loginPin = false;
        if (status && result != null && AppController.isSessionValid()) {
            if (result.isTemporaryPin()) {
                isTemporaryPinLogin = true;
                handleLoginStatus(STATUS_CONTINUE, "", -1);
            } else if (pinLength == 6 && result.isDrugSwitchedExternal()) {
                drugsChanged = true;
                drugSwitch = true;
                if (loginThroughEmail) {
                    if (result.isCaregiver()) {
                        showDrugSwitchDialog();
                    } else if (result.getCurrentProductId() != AppUtils.parseIntSafe(ConfigRepository.getHumiraProductId())) {
                        LoadingDialogHelper.dismiss();
                        showPinErrorDialog();
                    } else {
                        routeAfterRegistration();
                    }
                } else {
                    showRegistrationDialog();
                }
            } else if (pinLength == 6 && result.getCurrentProductId() != AppUtils.parseIntSafe(ConfigRepository.getHumiraProductId())) {
                LoadingDialogHelper.dismiss();
                drugsChanged = true;
                if (result.isCaregiver()) {
                    showDrugSwitchDialog();
                } else {
                    showPinErrorDialog();
                }
            } else {
                // 4-digit logins and matching 6-digit ones go on to the profile fetch, still
                // recording an external switch for saveProfile and handleProfileResponse.
                if (result.isDrugSwitchedExternal()) {
                    drugSwitch = true;
                }
                routeAfterRegistration();
            }
        } else if (errors != null && !errors.isEmpty()) {
            // Error code 54006 sets the stored attempt count to 10 before showLoginFailure checks
            // hasExceededLoginAttempts. Any other error list is treated as a plain PIN error that
            // clears the input.
            for (ErrorDetail err : (List<ErrorDetail>) errors) {
                if (err != null && "54006".equals(err.getErrorCode())) {
                    setLoginAttemptCount(10);
                    showLoginFailure();
                    return;
                }
            }
            handleLoginStatus(STATUS_ERROR, getString(2131954052), ERROR_FOR_PIN);
        } else if (status && result != null && !AppController.isSessionValid()) {
            handleLoginStatus(STATUS_ERROR, getString(2131954052), ERROR_FOR_PIN);
        } else {
            // No result and no error list: only the generic error dialog is shown, and
            // clearPinInput is not called here.
            showErrorDialog();
        }
    }

    /**
     * Replaces this screen with SelectDrugActivity. CLEAR_TOP with SINGLE_TOP reuses an instance
     * already on the back stack, and the current activity finishes.
     */
    private void openDrugSelection() {
        Intent intent = new Intent(getActivity(), SelectDrugActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        getActivity().finish();
    }

    /**
     * Shows PinEntryFragment with true, the caller's flag, drugSwitch, whether this was a PIN-only
     * login, and false, in that order.
     */
    private void openPinSetup(boolean isFromPinEntryActivity) {
        showFragment2(PinEntryFragment.newInstance(true, isFromPinEntryActivity, drugSwitch, !loginThroughEmail, false), true);
    }

    /**
     * Opens registration marked as a drug switch from the welcome screen, not from a session
     * timeout, and finishes the current activity.
     */
    private void routeToPatientRegistration() {
        Intent intent = new Intent(getActivity(), PatientRegistrationActivity.class);
        intent.putExtra("DRUG_SWITCH_FROM_WELCOME_SCREEN", true);
        intent.putExtra("FROM_DRUG_SWITCH", true);
        intent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        getActivity().finish();
    }

    /**
     * Sets registration status to false before showing ForgotPinFragment with the current email
     * and login mode.
     */
    private void launchForgotPin() {
        updateRegistrationStatus(false);
        showFragment2(ForgotPinFragment.newInstance(email, loginThroughEmail), true);
    }

    /**
     * Called by updateSession and STATUS_CHECK_SESSION when pinLength is 6. It realigns reminders,
     * starts offline sync, updates the login counters, saves the days-supply preference on a
     * thread and starts ReminderLoader. It then opens the home screen and schedules reminders. The
     * counters live in EncryptedPrefsManager, while the per-instance flags stop each from rising
     * twice in one fragment.
     */
    private void finishLogin() {
        // Runs first so the reminder row and its timing match the reminder message before
        // ReminderScheduler schedules at the end of this method.
        refreshReminderSchedule();
        if (loginThroughEmail) {
            AnalyticsTracker.trackFormField(getAnalyticsScreen(), "enter pin", "login form", "complete", "", "", "");
        }
        // Starts syncing offline changes asynchronously; this method does not wait for it.
        OfflineSyncManager offlineSyncManager = new OfflineSyncManager(getActivity());
        offlineSyncManager.startSyncAsync();

        // total_login_count_eimp rises on every call, unlike the two guarded counters below.
        incrementLoginCount();
        // login_count rises only while the user has not acted on the survey popup, and
        // IS_SURVEY_POPUP_SHOWN is written false at the same time.
        if (!isShownSurveyIcon && !EncryptedPrefsManager.getInstance().getBooleanObject("IS_USER_ACTED_ON_SURVEY_POPUP", Boolean.FALSE)) {
            isShownSurveyIcon = true;
            EncryptedPrefsManager.getInstance().putInt("login_count", EncryptedPrefsManager.getInstance().getInt("login_count", 0) + 1);
            EncryptedPrefsManager.getInstance().putBoolean("IS_SURVEY_POPUP_SHOWN", false);
        }
        int origionalCount = EncryptedPrefsManager.getInstance().getInt("login_count_oe", 0);
        // login_count_oe counts only logins that reached the profile step online, because
        // ONLINE_LOGIN_FLAG is set true in handleProfileResponse and false in onCreate.
        if (!isLoginCount && EncryptedPrefsManager.getInstance().getBooleanObject("ONLINE_LOGIN_FLAG", Boolean.FALSE)) {
            isLoginCount = true;
            EncryptedPrefsManager.getInstance().putInt("login_count_oe", origionalCount + 1);
        }
        // Reads getDaysSupply from the session when the thread runs. saveProfile either set it
        // from the primary indication id or carried it over from the earlier session.
        new Thread() {
            @Override
            public void run() {
                super.run();
                UserPreferenceDao.savePreferenceValue("PreferenceHumiraIndication", "" + ViewState.getInstance().getAppSession().getDaysSupply());
            }
        }.start();
        new ReminderLoader(null, activity, true).start();
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("called_from", PinLoginFragment.class.getName());
        intent.putExtra("CANCEL_FROM_SWITCH", false);
        // With a positive tab index, HomeActivity is started here first and launchHome then opens
        // TransparentActivity above it. Otherwise launchHome starts this HomeActivity intent
        // itself.
        if (getCurrentTabIndex() > 0) {
            startActivity(intent);
        }
        updateRegistrationStatus(true);
        launchHome(intent);
        scheduleInjectionAlarm();
        ReminderScheduler.scheduleRemindersAsync(getContext(), true, 0);
        // The preference key is spelled as written and has to match wherever it is read. Setting
        // IS_FROM_SIGN_OUT to false lets the next onResume run the version check again.
        EncryptedPrefsManager.getInstance().putBoolean("reasource service", true);
        EncryptedPrefsManager.getInstance().putBoolean("IS_FROM_SIGN_OUT", false);
    }

    /**
     * Called from syncUserPreferences when no metadata fetch is started. An existing reminder row
     * finishes the login. Otherwise the user goes to first-time registration only after an offline
     * check of a non-temporary PIN with a stored hash and a profile without a device id (1008). In
     * all other cases nothing happens here, and the caller carries on.
     */
    private void updateProfile() {
        if (getContext() != null && isRemindersAvailable()) {
            updateSession();
        } else if (isprofileAPICalled && !isTemporaryPinLogin && isPinAvailable() && getActivity() != null
                && lastProfileErrorCode == 1008) {
            routeToFirstTimeRegistration();
        }
    }

    /**
     * Picks the online login when NetworkUtils reports a connection, and the offline hash
     * comparison otherwise.
     */
    private void checkConnectivityAndLogin() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            loginOnline();
        } else {
            loginOffline();
        }
    }

    /**
     * Opens DrugSwitchSelectionActivity marked as coming from a session timeout. Unlike
     * openDrugSelection, it leaves the current activity running.
     */
    private void openDrugSwitchSelection() {
        Intent changeDrugIntent = new Intent(getActivity(), DrugSwitchSelectionActivity.class);
        changeDrugIntent.putExtra("DRUG_SWITCH_FROM", 0);
        changeDrugIntent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", true);
        getActivity().startActivity(changeDrugIntent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Downloads reminders; the reply reaches the GetMedicationReminder branch of onSuccess.
     */
    private void fetchMedicationReminders() {
        MedicationReminderService reminderService = new MedicationReminderService(getContext(), true);
        reminderService.setListener(this);
        reminderService.fetchReminders();
    }

    /**
     * Finishes the login. isSessionUpdated tells STATUS_CHECK_SESSION that this ran, and the PIN
     * is stored for fingerprint login only when none is stored yet. A 6-digit PIN then goes to
     * finishLogin, and a 4-digit one goes to PIN setup.
     */
    private void updateSession() {
        isSessionUpdated = true;
        if (FingerprintAuthHelper.getStoredPin() == null) {
            FingerprintAuthHelper.savePin(enteredPin);
        }
        LoadingDialogHelper.dismiss();
        if (pinLength == 6) {
            finishLogin();
        } else {
            openPinSetup(false);
        }
    }

    /**
     * Refreshes the AppPreference metadata at most once per calendar day unless the app version
     * changed. The stored date uses the pattern MMMM dd, yyyy and is compared case-insensitively
     * with today. Online, and unless called_from is 1111, it starts MetaDataService. Otherwise it
     * logs the preference JSON when needed and calls updateProfile. Nothing happens while the
     * fragment is detached.
     */
    private void syncUserPreferences() {
        if (getActivity() != null) {
            String appPreferenceLastUpdatedTime = EncryptedPrefsManager.getInstance().getString("AppPreferenceLastUpdatedTime", null);
            String updatedTime = AppUtils.formatMillis(System.currentTimeMillis(), "MMMM dd, yyyy");
            // updateAppVersionIfChanged is evaluated only when the date matches, because &&
            // short-circuits. When it returns true it also clears AppPreferenceLastUpdatedTime, so
            // the following call no longer returns early.
            if (appPreferenceLastUpdatedTime != null && appPreferenceLastUpdatedTime.equalsIgnoreCase(updatedTime) && !updateAppVersionIfChanged()) {
                return;
            }
            if (NetworkUtils.isNetworkAvailable(getActivity()) && screenCalledFrom != 1111) {
                List<String> pItems = new ArrayList<>();
                pItems.add("AppPreference");
                new MetaDataService(getContext(), true).fetchMetaDataAsync(pItems);
            } else {
                // updateAppVersionIfChanged runs again here, side effects included. The JSON is
                // logged when the version changed or when preferences were never updated.
                if (updateAppVersionIfChanged() || appPreferenceLastUpdatedTime == null) {
                    ConfigRepository.logPreferenceJson();
                }
                updateProfile();
            }
        }
    }

    /**
     * Shows the loader, then posts the check to the fragment's view, so it runs in a later
     * main-thread message rather than inside this call.
     */
    private void loginOffline() {
        if (getActivity() != null) {
            LoadingDialogHelper.show(getActivity(), "");
            getView().post(() -> verifyOfflineLogin());
        }
    }

    /**
     * Continues an accepted login. It starts the user-preference fetch, then runs FetchProfileTask
     * one second later on the looper of the calling thread. The reply reaches the GetProfile
     * branch of onSuccess.
     */
    private void routeAfterRegistration() {
        new UserPreferenceFetcher(getContext(), true).fetch();
        FetchProfileTask findService = new FetchProfileTask(getContext(), false);
        findService.setListener(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findService.execute();
            }
        }, 1000L);
    }

    /**
     * Online check. If a session exists and its getFullName differs (ignoring case) from the
     * entered email, the login is rejected locally with the email error and no request is sent.
     * With no session, any email is sent. loginPin stays true until processAuthentication runs.
     */
    private void loginOnline() {
        String expectedEmail;
        if (ViewState.getInstance().getAppSession() != null) {
            expectedEmail = ViewState.getInstance().getAppSession().getFullName();
        } else {
            expectedEmail = "";
        }
        if (expectedEmail.length() > 0 && !expectedEmail.equalsIgnoreCase(email)) {
            handleLoginStatus(STATUS_ERROR, getString(2131954050), ERROR_FOR_EMAIL);
            return;
        }
        loginPin = true;
        LoginService api = new LoginService(getContext(), false);
        api.setListener(this);
        api.setLoader(false);
        api.login(email, enteredPin);
    }

    /**
     * Keeps the stored Symptom App Notification preference in line with the ReminderStatus flag
     * written by saveReminders. The flag maps to Enabled or Disabled and is compared, ignoring
     * case, with the first preference detail. A missing preference yields an empty value, which
     * matches neither word, so the preference is then written.
     */
    private void syncNotificationPreference() {
        String reminderStatus;
        if (EncryptedPrefsManager.getInstance().getBoolean("ReminderStatus", false)) {
            reminderStatus = "Enabled";
        } else {
            reminderStatus = "Disabled";
        }
        if (!reminderStatus.equalsIgnoreCase(getPreferenceValue(loadUserPreference("Symptom App Notification")))) {
            saveNotificationPreference(reminderStatus.equalsIgnoreCase("Enabled"));
        }
    }

    /**
     * Stores the downloaded consumption logs in three passes, one per list, with drug type 0, 1
     * and 2. Each log becomes a MedicationConsumptionLogData row with sync status 1, and each of
     * its injection sites becomes a ReminderEntry linked by the new row id and the server log id.
     * Only the first pass reschedules reminders from medicationReminderData and nextDoseDate. It
     * runs on the executor thread from onSuccess; a null summary or empty lists store nothing.
     */
    private void saveConsumptionLog(MedicationConsumptionSummary medicationConsumptionResultContent) {
        if (medicationConsumptionResultContent != null && medicationConsumptionResultContent.getHumiraMedicationConsumption() != null
                && !medicationConsumptionResultContent.getHumiraMedicationConsumption().isEmpty()) {
            BaseDao<MedicationConsumptionLogData> medicationConseumptionLogAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
            BaseDao<ReminderEntry> injectionLogAccess = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
            for (ConsumptionLogEntry evveZa : medicationConsumptionResultContent.getHumiraMedicationConsumption()) {
                MedicationConsumptionLogData consumptionData = new MedicationConsumptionLogData();
                // getDrugName holds the patient individual id that saveProfile put into the
                // session.
                consumptionData.setPatientId(ViewState.getInstance().getAppSession().getDrugName());
                consumptionData.setInjectionSiteId(0);
                consumptionData.setConsumptionLogServerId(evveZa.getMedLogId());
                consumptionData.setModifiedDate(0L);
                // parseDateTime tries three patterns and returns 0 when all fail; such a 0 never
                // raises nextDoseDate.
                long injectedDate = parseDateTime(evveZa.getInjectedDate());
                if (nextDoseDate < injectedDate) {
                    nextDoseDate = injectedDate;
                }
                consumptionData.setInjectedDate(injectedDate);

                if (medicationReminderData != null) {
                    consumptionData.setSelectedFrequency(AppUtils.getFrequencyCodeId(String.valueOf(medicationReminderData.getFrequency())));
                }

                Calendar calendarInstance = Calendar.getInstance();
                calendarInstance.setTimeInMillis(injectedDate);
                // The created year is taken from the injected date in the device's default time
                // zone.
                consumptionData.setCreatedYear(calendarInstance.get(Calendar.YEAR));
                if (evveZa.getActualDoseDate() != null && !evveZa.getActualDoseDate().isEmpty()) {
                    consumptionData.setActualMedicationDate(parseDateTime(evveZa.getActualDoseDate()));
                }
                int injectionChannel = evveZa.getConsumptionLogChannel();
                // Channel ids of 0 or below are not stored, so the row keeps its default.
                if (injectionChannel > 0) {
                    consumptionData.setInjectionLogChannelId(injectionChannel);
                }

                consumptionData.setDrugType(0);
                consumptionData.setSyncStatus(1);
                consumptionData.setDeleteSyncStatus(0);

                // The row id returned here links the site entries below; it is cast to int for
                // setSequence.
                long logId = medicationConseumptionLogAccess.insertEntity(consumptionData);
                if (evveZa.getInjectionSiteLogDetails() != null && !evveZa.getInjectionSiteLogDetails().isEmpty()) {
                    for (InjectionSiteDetail site : evveZa.getInjectionSiteLogDetails()) {
                        ReminderEntry injectionLog = new ReminderEntry();
                        injectionLog.setSequence((int) logId);
                        // Server site ids become local ids through
                        // ConfigRepository.getSiteIdForCode. setText keeps the server log id,
                        // which remapInjectionSites later uses to flag the log row.
                        injectionLog.setDayNumber(ConfigRepository.getSiteIdForCode(String.valueOf(site.getInjectionSiteId())));
                        injectionLog.setText(evveZa.getMedLogId());
                        injectionLogAccess.insertEntity(injectionLog);
                    }
                }
            }
            // Reminder work runs only when saveReminders built a reminder earlier in this login.
            // It schedules doses from now, updates reminder labels, saves the data and schedules
            // reminders.
            if (medicationReminderData != null) {
                GarnoVioScheduler.getInstance().scheduleDoses(System.currentTimeMillis(), medicationReminderData.getInjectionNextDate(),
                        medicationReminderData.getFrequency(), medicationReminderData.getReminderTimings(), AppController.getInstance());
                AppUtils.rescheduleIfNeeded(medicationReminderData);
                BaseActivity.updateReminderLabels();
                AppUtils.saveReminderData(medicationReminderData);
                ReminderScheduler.scheduleRemindersAsync(getContext(), true, 0);
            }

            // nextDoseDate holds the latest injected date seen so far, including lists from
            // earlier calls. If it is 0, no date was parsed and no reminder is scheduled.
            long lastDoseDate = nextDoseDate;
            if (lastDoseDate != 0L) {
                ReminderScheduler.scheduleDormeToReminder(lastDoseDate, getActivity(), true);
            }
        }
        // Same mapping as the first pass, with drug type 1 and no reminder scheduling. Its dates
        // still raise nextDoseDate, which only affects a later call.
        if (medicationConsumptionResultContent != null && medicationConsumptionResultContent.getRisaMedicationConsumption() != null
                && !medicationConsumptionResultContent.getRisaMedicationConsumption().isEmpty()) {
            BaseDao<MedicationConsumptionLogData> consumptionAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
            BaseDao<ReminderEntry> logAccess = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
            for (ConsumptionLogEntry medLog : medicationConsumptionResultContent.getRisaMedicationConsumption()) {
                MedicationConsumptionLogData logEntry = new MedicationConsumptionLogData();
                logEntry.setPatientId(ViewState.getInstance().getAppSession().getDrugName());
                logEntry.setInjectionSiteId(0);
                logEntry.setConsumptionLogServerId(medLog.getMedLogId());
                logEntry.setModifiedDate(0L);
                long injectedDate = parseDateTime(medLog.getInjectedDate());
                if (nextDoseDate < injectedDate) {
                    nextDoseDate = injectedDate;
                }
                logEntry.setInjectedDate(injectedDate);

                if (medicationReminderData != null) {
                    logEntry.setSelectedFrequency(AppUtils.getFrequencyCodeId(String.valueOf(medicationReminderData.getFrequency())));
                }

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(injectedDate);
                logEntry.setCreatedYear(cal.get(Calendar.YEAR));
                if (medLog.getActualDoseDate() != null && !medLog.getActualDoseDate().isEmpty()) {
                    logEntry.setActualMedicationDate(parseDateTime(medLog.getActualDoseDate()));
                }
                int channelId = medLog.getConsumptionLogChannel();
                if (channelId > 0) {
                    logEntry.setInjectionLogChannelId(channelId);
                }

                logEntry.setDrugType(1);
                logEntry.setSyncStatus(1);
                logEntry.setDeleteSyncStatus(0);

                long entryId = consumptionAccess.insertEntity(logEntry);
                if (medLog.getInjectionSiteLogDetails() != null && !medLog.getInjectionSiteLogDetails().isEmpty()) {
                    for (InjectionSiteDetail locationDetail : medLog.getInjectionSiteLogDetails()) {
                        ReminderEntry logRecord = new ReminderEntry();
                        logRecord.setSequence((int) entryId);
                        logRecord.setDayNumber(ConfigRepository.getSiteIdForCode(String.valueOf(locationDetail.getInjectionSiteId())));
                        logRecord.setText(medLog.getMedLogId());
                        logAccess.insertEntity(logRecord);
                    }
                }
            }
        }

        // Third list, drug type 2, handled the same way as the second.
        if (medicationConsumptionResultContent != null && medicationConsumptionResultContent.getRinvoqMedicationConsumption() != null
                && !medicationConsumptionResultContent.getRinvoqMedicationConsumption().isEmpty()) {
            BaseDao<MedicationConsumptionLogData> logAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
            BaseDao<ReminderEntry> accessLog = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
            for (ConsumptionLogEntry drugEntry : medicationConsumptionResultContent.getRinvoqMedicationConsumption()) {
                MedicationConsumptionLogData entryData = new MedicationConsumptionLogData();
                entryData.setPatientId(ViewState.getInstance().getAppSession().getDrugName());
                entryData.setInjectionSiteId(0);
                entryData.setConsumptionLogServerId(drugEntry.getMedLogId());
                entryData.setModifiedDate(0L);
                long doseDate = parseDateTime(drugEntry.getInjectedDate());
                if (nextDoseDate < doseDate) {
                    nextDoseDate = doseDate;
                }
                entryData.setInjectedDate(doseDate);

                if (medicationReminderData != null) {
                    entryData.setSelectedFrequency(AppUtils.getFrequencyCodeId(String.valueOf(medicationReminderData.getFrequency())));
                }

                Calendar calInstance = Calendar.getInstance();
                calInstance.setTimeInMillis(doseDate);
                entryData.setCreatedYear(calInstance.get(Calendar.YEAR));
                if (drugEntry.getActualDoseDate() != null && !drugEntry.getActualDoseDate().isEmpty()) {
                    entryData.setActualMedicationDate(parseDateTime(drugEntry.getActualDoseDate()));
                }
                int channelValue = drugEntry.getConsumptionLogChannel();
                if (channelValue > 0) {
                    entryData.setInjectionLogChannelId(channelValue);
                }

                entryData.setDrugType(2);
                entryData.setSyncStatus(1);
                entryData.setDeleteSyncStatus(0);

                long logIdentifier = logAccess.insertEntity(entryData);
                if (drugEntry.getInjectionSiteLogDetails() != null && !drugEntry.getInjectionSiteLogDetails().isEmpty()) {
                    for (InjectionSiteDetail siteInfo : drugEntry.getInjectionSiteLogDetails()) {
                        ReminderEntry itemLog = new ReminderEntry();
                        itemLog.setSequence((int) logIdentifier);
                        itemLog.setDayNumber(ConfigRepository.getSiteIdForCode(String.valueOf(siteInfo.getInjectionSiteId())));
                        itemLog.setText(drugEntry.getMedLogId());
                        accessLog.insertEntity(itemLog);
                    }
                }
            }
        }
    }

    /**
     * Empties the PIN and resets the dots, and sets loginAttempted back to false so errors stay
     * hidden until the next submission.
     */
    private void clearPinInput() {
        enteredPin = "";
        resetPinUI();
        loginAttempted = false;
    }

    /**
     * Runs on the executor thread. Messages are saved for every reminder, but only reminders whose
     * mode is App (any case) rebuild medicationReminderData, the reminder row, the ViewState
     * tracker and the loading doses. delete on the reminder-message DAO is called once, before any
     * message from this reply is written.
     */
    private void saveReminders(List<MedicationReminder> medicationReminderList) {
        getRisaDao().delete("", new String[0]);
        for (MedicationReminder medicationReminder : medicationReminderList) {
            if (medicationReminder.getReminderMode().equalsIgnoreCase("App")) {
                // A missing or unparseable next dose date becomes 0, and that 0 still flows into
                // the day and time parts below.
                Date nextDoseDate = AppUtils.parseDate(medicationReminder.getNextDoseDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                medicationReminderData = new MedicationReminderData();
                long nextDoseDateInMillis;
                if (nextDoseDate != null) {
                    nextDoseDateInMillis = nextDoseDate.getTime();
                } else {
                    nextDoseDateInMillis = 0L;
                }
                // AppUtils splits the next dose into a day part, stored as the next date, and a
                // time-of-day part, stored as the reminder timing. refreshReminderSchedule later
                // compares both with the reminder message time.
                long injectionDate = AppUtils.startOfDayMillis(nextDoseDateInMillis);
                long reminderTiming = AppUtils.timeOfDayMillis(nextDoseDateInMillis);
                // The unsplit millis go to TAG_INJECTION_DOSE_START_DATE.
                EncryptedPrefsManager.getInstance().putLong("TAG_INJECTION_DOSE_START_DATE", nextDoseDateInMillis);

                Date lastDoseDate = AppUtils.parseDate(medicationReminder.getLastDoseDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                if (lastDoseDate != null) {
                    long lastDoseTime = AppUtils.startOfDayMillis(lastDoseDate.getTime());
                    medicationReminderData.setInjectionLastDoseDate(lastDoseTime);
                }
                // The injection method is the device index that saveProfile put into the session.
                medicationReminderData.setInjectionMethod(ViewState.getInstance().getAppSession().getLastIndex());
                medicationReminderData.setFrequency(AppUtils.getFrequencyCodeId(String.valueOf(medicationReminder.getFrequency())));
                medicationReminderData.setInjectionNextDate(injectionDate);
                medicationReminderData.setReminderTimings(reminderTiming);
                medicationReminderData.setSyncStatus(1);
                medicationReminderData.setServerId(medicationReminder.getMedicationReminderId());
                if (medicationReminder.getCustomMessages() != null) {
                    medicationReminderData.setMedicationTextOneDayBefore(medicationReminder.getCustomMessages().getReminder24H());
                    // When custom messages exist, the thirty-minute text is set to NA; only the
                    // 24-hour, on-time and missed texts come from the server.
                    medicationReminderData.setMedicationTextThirtyMinutesBefore("NA");
                    medicationReminderData.setMedicationTextOnTime(medicationReminder.getCustomMessages().getReminderOT());
                    medicationReminderData.setMedicationTextMissed(medicationReminder.getCustomMessages().getReminderMD());
                }
                // Read back by syncNotificationPreference when the login finishes.
                EncryptedPrefsManager.getInstance().putBoolean("ReminderStatus", medicationReminder.isActive());

                // Start dates use MM/dd/yyyy, and an unparseable one leaves the start date unset.
                Date reminderDate = AppUtils.parseDate(medicationReminder.getStartDate(), "MM/dd/yyyy");
                if (reminderDate != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(reminderDate);
                    // Start dates before 2014 fall back to the next injection date
                    if (calendar.get(Calendar.YEAR) < 2014) {
                        medicationReminderData.setInjectionStartDate(injectionDate);
                    } else {
                        medicationReminderData.setInjectionStartDate(reminderDate.getTime());
                    }
                }
                // The reminder row is rewritten with deleteWhere and then insert, and the same
                // object is set as the ViewState tracker.
                BaseDao<MedicationReminderData> medicationReminderDAO = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
                medicationReminderDAO.deleteWhere("", new String[0]);
                medicationReminderDAO.insertEntity(medicationReminderData);
                ViewState.getInstance().setTracker(medicationReminderData);
                // Loading doses are rewritten the same way: deleteWhere first, then one row per
                // listed date.
                BaseDao<LoadingDoseData> loadingDoseAccess = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
                loadingDoseAccess.deleteWhere("", new String[0]);
                if ("App".equalsIgnoreCase(medicationReminder.getReminderMode()) && medicationReminder.getLoadingDoseDateList() != null) {
                    for (LoadingDoseDateListItem loadingDose : medicationReminder.getLoadingDoseDateList()) {
                        if (loadingDose != null) {
                            LoadingDoseData loadingDoseAttr = new LoadingDoseData();
                            Date loadingDoseDate = AppUtils.parseDate(loadingDose.getDoseDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                            if (loadingDoseDate != null) {
                                // Dates are cut to the start of the day before the hasDoseAt
                                // check, so two list entries at different times on the same day
                                // pass the same millis.
                                long loadingDoseDateInMillsecs = AppUtils.startOfDayMillis(loadingDoseDate.getTime());
                                loadingDoseAttr.setTimestamp(loadingDoseDateInMillsecs);
                                loadingDoseAttr.setUnit(loadingDose.getDosageDateId());
                                // Count is 1 on insert; updateLoadingDoses later writes 0 when the
                                // reminder time changes.
                                loadingDoseAttr.setCount(1);

                                // Check if the loading dose entry already exist and then add it
                                if (!LoadingDoseAccess.hasDoseAt(loadingDoseDateInMillsecs)) {
                                    loadingDoseAccess.insertEntity(loadingDoseAttr);
                                }
                            }
                        }
                    }
                }
            }
            // This call sits outside the App check, so message rows are saved for reminders of any
            // mode.
            saveReminderMessages(medicationReminder);
        }
    }

    /**
     * Writes the pharmacy reminder as a default row titled REMINDER_MESSAGE_14D, then one
     * CUSTOM_REMINDER row per non-null custom reminder. Each custom row uses a fresh data object,
     * so no field of the default row carries over.
     */
    private void saveReminderMessages(MedicationReminder medicationReminder) {
        RisaReminderMessagesData reminderMessageData = new RisaReminderMessagesData();

        if (medicationReminder.getReminderMessages() != null) {
            ReminderMessagePharmacy reminderMessagePharmacy = medicationReminder.getReminderMessages().getReminderMessagePharmacy();
            if (reminderMessagePharmacy != null) {
                reminderMessageData.setTitle("REMINDER_MESSAGE_14D");
                reminderMessageData.setBody(reminderMessagePharmacy.getReminderMessagePharmacy());
                reminderMessageData.setEnabled(reminderMessagePharmacy.isActive());
                // Sort order holds the reminder day count, 15 when none is given. Start time is
                // today's date at the HH:mm sent by the server.
                reminderMessageData.setSortOrder(getReminderDuration(medicationReminder));
                reminderMessageData.setStartTime(parseReminderTime(reminderMessagePharmacy.getReminderTime()));
                reminderMessageData.setSubtitle("DEFAULT_REMINDER");
                reminderMessageData.setIsDefault(1);
                reminderMessageData.setPriority(1);

                saveReminderMessage(reminderMessageData);
            }
        }

        if (medicationReminder.getCustomRemindersList() != null) {
            for (CustomReminderItem customReminderContent : medicationReminder.getCustomRemindersList()) {
                if (customReminderContent != null) {
                    reminderMessageData = new RisaReminderMessagesData();
                    Date customReminderStartDate = AppUtils.parseDate(customReminderContent.getCustomReminderDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                    // Unparseable start or end dates leave their field unset, and a null end date
                    // is not parsed at all.
                    if (customReminderStartDate != null) {
                        reminderMessageData.setStartTime(customReminderStartDate.getTime());
                    }

                    Date customReminderEndDate;
                    if (customReminderContent.getCustomReminderEndDate() != null) {
                        customReminderEndDate = AppUtils.parseDate(customReminderContent.getCustomReminderEndDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                    } else {
                        customReminderEndDate = null;
                    }
                    if (customReminderEndDate != null) {
                        reminderMessageData.setEndTime(customReminderEndDate.getTime());
                    }
                    reminderMessageData.setTitle(customReminderContent.getCustomReminderId());
                    reminderMessageData.setFrequency(customReminderContent.getCustomReminderFrequency());
                    reminderMessageData.setBody(customReminderContent.getCustomReminderMessage());
                    reminderMessageData.setEnabled(customReminderContent.isActive());
                    reminderMessageData.setSubtitle("CUSTOM_REMINDER");
                    reminderMessageData.setIsDefault(0);
                    reminderMessageData.setPriority(1); // Message has been synced with server

                    saveReminderMessage(reminderMessageData);
                }
            }
        }
    }

    /**
     * Calls delete on the medication reminder DAO; handleReminderFailure uses it when a download
     * fails.
     */
    private void resetLoadingDoseState() {
        new MedicationReminderDao(DatabaseManager.getInstance().acquire()).delete("", new String[0]);
    }

    /**
     * Maps the profile reply into a new PrescriptionDetails and makes it the ViewState session.
     * Fields go into the setters exactly as written, and other methods rely on that pairing:
     * getFullName holds the account email address used in both login checks, and getNickname holds
     * the SHA-256 PIN hash. getDrugName holds the patient individual id, getStatus the gender,
     * getLastIndex the injection device id and getClinicName the getOpusTokenId value. A null
     * reply changes nothing.
     */
    private void saveProfile(ConsumerProfileResult result) {
        int daysSupply;
        int maxRefills;
        int quantityDispensed;
        int lastFillStatusCode;
        // Non-email logins read supply, refills, quantity and last status from the session before
        // it is replaced below; email logins use -1 for all four.
        if (!loginThroughEmail) {
            daysSupply = ViewState.getInstance().getAppSession().getDaysSupply();
            maxRefills = ViewState.getInstance().getAppSession().getMaxRefills();
            quantityDispensed = ViewState.getInstance().getAppSession().getQuantityDispensed();
            lastFillStatusCode = ViewState.getInstance().getAppSession().getLastStatusCode();
        } else {
            daysSupply = -1;
            maxRefills = -1;
            quantityDispensed = -1;
            lastFillStatusCode = -1;
        }
        if (result != null) {
            prescriptionDetails = new PrescriptionDetails();
            prescriptionDetails.setDosageUnit(result.getConsumerAddress().getAddressLine1());
            if (result.getConsumerAddress().getAddressLine2() != null) {
                prescriptionDetails.setBrandName(result.getConsumerAddress().getAddressLine2());
            }
            prescriptionDetails.setMedicationName(result.getConsumerAddress().getCity());
            try {
                // Only a non-email login with a drug switch keeps those values. Otherwise supply
                // and refills come from the indication ids, with refills -1 when the secondary id
                // is null. A non-numeric id is logged and leaves the rest of this block unset,
                // while the remaining mapping continues.
                if (!loginThroughEmail && drugSwitch) {
                    prescriptionDetails.setDaysSupply(daysSupply);
                    prescriptionDetails.setMaxRefills(maxRefills);
                    prescriptionDetails.setQuantityDispensed(quantityDispensed);
                    prescriptionDetails.setLastStatusCode(lastFillStatusCode);
                } else {
                    prescriptionDetails.setDaysSupply(Integer.parseInt(result.getConsumerIndication().getPrimaryIndicationId()));
                    if (result.getConsumerIndication().getSecondaryIndicationId() != null) {
                        prescriptionDetails.setMaxRefills(Integer.parseInt(result.getConsumerIndication().getSecondaryIndicationId()));
                    } else {
                        prescriptionDetails.setMaxRefills(-1);
                    }
                }
            } catch (NumberFormatException e) {
                Logger.log(e.getMessage());
            }
            // The pediatric patient's names are used only when both are non-empty. In that case
            // the account holder goes into the primary name fields and the record is marked
            // linked.
            if (result.getPediatricPatient() != null && result.getPediatricPatient().getPatientFirstName() != null && !result.getPediatricPatient().getPatientFirstName().isEmpty()
                    && result.getPediatricPatient().getPatientLastName() != null && !result.getPediatricPatient().getPatientLastName().isEmpty()) {
                prescriptionDetails.setFirstName(result.getPediatricPatient().getPatientFirstName());
                prescriptionDetails.setLastName(result.getPediatricPatient().getPatientLastName());
                prescriptionDetails.setPrimaryFirstName(result.getConsumer().getFirstName());
                prescriptionDetails.setPrimaryLastName(result.getConsumer().getLastName());
                prescriptionDetails.setLinked(true);
                prescriptionDetails.setBirthDate(AppUtils.parseDate(result.getPediatricPatient().getPatientDateOfBirth(), "MM/dd/yyyy"));
                prescriptionDetails.setStatus(result.getPediatricPatient().getPatientGender());
            } else {
                prescriptionDetails.setFirstName(result.getConsumer().getFirstName());
                prescriptionDetails.setLastName(result.getConsumer().getLastName());
                prescriptionDetails.setLinked(false);
                prescriptionDetails.setBirthDate(AppUtils.parseDate(result.getConsumer().getDateOfBirth(), "MM/dd/yyyy"));
                prescriptionDetails.setStatus(result.getConsumer().getGender());
                prescriptionDetails.setEmail(result.getConsumer().getGenderIdentity());
            }
            prescriptionDetails.setReferenceId(result.getConsumer().getConsumerId());
            String nickname = null;
            prescriptionDetails.setFax(null);
            // Yes and No (any case) set the insurance flag; any other value leaves it unset.
            if (result.getCitrateFree() != null && !result.getCitrateFree().isEmpty()) {
                if ("Yes".equalsIgnoreCase(result.getCitrateFree())) {
                    prescriptionDetails.setHasInsurance(Boolean.TRUE);
                } else if ("No".equalsIgnoreCase(result.getCitrateFree())) {
                    prescriptionDetails.setHasInsurance(Boolean.FALSE);
                }
            }
            if (result.getShowHumiraCitrateFreeMessage() != null && result.getShowHumiraCitrateFreeMessage()) {
                EncryptedPrefsManager.getInstance().putString("citratefree_flag", "No");
            }
            if (result.getShowReward() != null && !result.getShowReward().isEmpty()) {
                prescriptionDetails.setStrength(result.getShowReward());
            }
            if (result.getOpenEnrollmentPeriod() != null && !result.getOpenEnrollmentPeriod().isEmpty()) {
                prescriptionDetails.setRoute(result.getOpenEnrollmentPeriod());
            }

            if (result.getIsCurrentlyTakingMultiOption() != null) {
                prescriptionDetails.setMedicationCode(result.getIsCurrentlyTakingMultiOption());
            }

            prescriptionDetails.setFullName(result.getUserAccount().getEmailAddress());
            prescriptionDetails.setFormattedPhone(result.getConsumerPhone().getPhoneNumber());
            prescriptionDetails.setDoseInstructions(result.getConsumerAddress().getState());
            prescriptionDetails.setPharmacyId(result.getConsumerAddress().getZipcode());
            prescriptionDetails.setDrugName(result.getConsumer().getPatientIndividualId());
            prescriptionDetails.setAccountId(result.getPharmacyName());
            prescriptionDetails.setDeliveryDate(AppUtils.parseDate(result.getConsumer().getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));

            if (result.getProductId() != null) {
                prescriptionDetails.setPromoCode(result.getProductId());
            }
            if (result.getMarketingOptInDate() != null) {
                prescriptionDetails.setFillDate(AppUtils.parseDate(result.getMarketingOptInDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
            }
            if (result.getSmsmmsOptFlag() != null && !result.getSmsmmsOptFlag().isEmpty()) {
                prescriptionDetails.setFrequency(result.getSmsmmsOptFlag());
            }
            if (result.getSmsmmsMobilePhoneNumber() != null && !result.getSmsmmsMobilePhoneNumber().isEmpty()) {
                prescriptionDetails.setLotNumber(result.getSmsmmsMobilePhoneNumber());
            }
            if (result.getSmsmmsTreatmentSupportMobilePhoneNumber() != null && !result.getSmsmmsTreatmentSupportMobilePhoneNumber().isEmpty()) {
                prescriptionDetails.setAddress(result.getSmsmmsTreatmentSupportMobilePhoneNumber());
            }
            if (result.getSmsmmsOptInDateAmbMessage() != null && !result.getSmsmmsOptInDateAmbMessage().isEmpty()) {
                prescriptionDetails.setDispenseNote(result.getSmsmmsOptInDateAmbMessage());
            }
            if (result.getSmsmmsOptInTreatmentSupportFlag() != null && !result.getSmsmmsOptInTreatmentSupportFlag().isEmpty()) {
                prescriptionDetails.setDirections(result.getSmsmmsOptInTreatmentSupportFlag());
            }
            if (result.getAppUpgradedDate() != null && !result.getAppUpgradedDate().isEmpty()) {
                prescriptionDetails.setPharmacyAddress(result.getAppUpgradedDate());
            }
            if (result.getAppUpgradedVersion() != null && !result.getAppUpgradedVersion().isEmpty()) {
                prescriptionDetails.setCarrierName(result.getAppUpgradedVersion());
            }
            if (result.getConsumer() != null && result.getConsumer().getLiveChatInteractedDate() != null) {
                prescriptionDetails.setContactEmail(result.getConsumer().getLiveChatInteractedDate());
            }
            if (result.getSmsmmsOptInDate() != null) {
                prescriptionDetails.setFillTimestamp(AppUtils.parseDate(result.getSmsmmsOptInDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ").getTime());
            }
            if (result.getMarketAccessScenario() != null) {
                prescriptionDetails.setUnitDescription(result.getMarketAccessScenario());
            }
            if (result.getShowEimpOnetimePush() != null) {
                prescriptionDetails.setGeneric(result.getShowEimpOnetimePush().booleanValue());
            }
            if (result.getPayorformularyNotificationDate() != null) {
                prescriptionDetails.setLastFillStatus(result.getPayorformularyNotificationDate());
            }
            if (result.getPayorFormularyEffectiveDate() != null) {
                prescriptionDetails.setDeaNumber(result.getPayorFormularyEffectiveDate());
            }
            if (result.getGsbFlag() != null) {
                EncryptedPrefsManager.getInstance().putString("Pref_GSBFlag", result.getGsbFlag());
            }
            // Savings card restore starts its background threads here while the mapping continues.
            handleSavingsCardRestore(result);
            String pin = enteredPin;
            // Only PINs of 4 or 6 digits are hashed into the nickname; for other lengths the new
            // object keeps its default nickname.
            if (pin != null && (pin.length() == 4 || enteredPin.length() == 6)) {
                nickname = AppUtils.sha256Hex(enteredPin);
            }
            if (nickname != null) {
                prescriptionDetails.setNickname(nickname);
            }

            EncryptedPrefsManager.getInstance().putBoolean("is_pin_hashing_done", true);
            if (result.getConsumerInjectionDeviceId() != null && !result.getConsumerInjectionDeviceId().isEmpty()) {
                // The device id is parsed as a float and truncated, so 3.0 gives 3 and 3.7 also
                // gives 3. A non-numeric id is logged, and lastIndex stays unset.
                try {
                    prescriptionDetails.setLastIndex((int) Float.parseFloat(result.getConsumerInjectionDeviceId()));
                } catch (NumberFormatException e) {
                    Logger.log(e.getMessage());
                }
            } else {
                // An empty or missing device id records 1008, which updateProfile checks.
                lastProfileErrorCode = 1008;
            }
            prescriptionDetails.setClinicName(result.getOpusTokenId());
            // The session is set here and set again by createPatient after the clinic name has
            // been merged.
            ViewState.getInstance().setAppSession(prescriptionDetails);
            // The typed PIN is stored for fingerprint login unconditionally here, unlike
            // updateSession, which stores one only when none exists.
            FingerprintAuthHelper.savePin(enteredPin);
            // Any Ambassador Program subscription with a subscription date records enrolment
            // through saveAmbassadorProgram.
            if (result.getConsumerServiceSubscriptionList() != null && !result.getConsumerServiceSubscriptionList().isEmpty()) {
                for (ServiceSubscription serviceSubcription : result.getConsumerServiceSubscriptionList()) {
                    if (serviceSubcription.getServiceName().equalsIgnoreCase("Ambassador Program") && serviceSubcription.getSubscriptionDate() != null) {
                        saveAmbassadorProgram();
                    }
                }
            }
        }
    }

    /**
     * Sets the session to null and calls deleteWhere on the patient, reminder and consumption
     * DAOs; handleReminderFailure runs it after a failed download.
     */
    private void clearPreferences() {
        BaseDao<PrescriptionDetails> patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
        BaseDao<MedicationReminderData> reminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        BaseDao<MedicationConsumptionLogData> injectionLogAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        ViewState.getInstance().setAppSession(null);
        patientDao.deleteWhere("", new String[0]);
        reminderDao.deleteWhere("", new String[0]);
        injectionLogAccess.deleteWhere("", new String[0]);
    }

    // Remaps stored injection site ids above 57 to the current site layout, which depends on gender
    private void remapInjectionSites() {
        InjectionSiteCellDao logAccess = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
        // Gender comes from getStatus, which saveProfile fills from the profile gender; FEMALE is
        // compared ignoring case.
        boolean isFemale = ViewState.getInstance().getAppSession().getStatus().equalsIgnoreCase("FEMALE");
        // Only rows whose InjectionSiteId is above 57 are read.
        ArrayList<ReminderEntry> entries = (ArrayList) logAccess.selectWhere("InjectionSiteId > 57", "");
        if (!entries.isEmpty()) {
            for (ReminderEntry entry : entries) {
                int siteId = entry.getDayNumber();
                // The locals firstSite to fifthSite are reassigned as the branches get deeper, so
                // the same name holds different ids at different depths. Traced result: 58→70,
                // 59–61→71–73, 62–65→58–61, 66→74, 67–69→75–77, 70–73→62–65, 74–77→78–81, 78→66.
                // Gender-dependent cases, given as not-female/female: 79→66/67, 80→67/68,
                // 81→68/69, 82→69/82, 83→82/83, 84→83/84, 85→84/85. 86→85, and ids above 86 stay
                // as they are.
                int firstSite = 70;
                int secondSite = 58;
                if (siteId != 58) {
                    int thirdSite = 59;
                    if (siteId == 59) {
                        siteId = 71;
                    } else {
                        int fourthSite = 60;
                        if (siteId == 60) {
                            siteId = 72;
                        } else {
                            int fifthSite = 61;
                            if (siteId == 61) {
                                siteId = 73;
                            } else if (siteId != 62) {
                                if (siteId != 63) {
                                    thirdSite = 64;
                                    if (siteId != 64) {
                                        fourthSite = 65;
                                        if (siteId != 65) {
                                            fifthSite = 74;
                                            if (siteId != 66) {
                                                if (siteId == 67) {
                                                    siteId = 75;
                                                } else if (siteId == 68) {
                                                    siteId = 76;
                                                } else {
                                                    secondSite = 69;
                                                    if (siteId == 69) {
                                                        siteId = 77;
                                                    } else if (siteId == 70) {
                                                        siteId = 62;
                                                    } else if (siteId == 71) {
                                                        siteId = 63;
                                                    } else if (siteId == 72) {
                                                        siteId = thirdSite;
                                                    } else if (siteId == 73) {
                                                        siteId = fourthSite;
                                                    } else if (siteId == 74) {
                                                        siteId = 78;
                                                    } else if (siteId == 75) {
                                                        siteId = 79;
                                                    } else if (siteId == 76) {
                                                        siteId = 80;
                                                    } else if (siteId == 77) {
                                                        siteId = 81;
                                                    } else if (siteId != 78) {
                                                        if (siteId != 79) {
                                                            if (siteId == 80) {
                                                                if (!isFemale) {
                                                                    siteId = 67;
                                                                } else {
                                                                    siteId = 68;
                                                                }
                                                            } else if (siteId != 81) {
                                                                firstSite = 82;
                                                                if (siteId == 82) {
                                                                    if (isFemale) {
                                                                        siteId = firstSite;
                                                                    } else {
                                                                        siteId = secondSite;
                                                                    }
                                                                } else {
                                                                    secondSite = 83;
                                                                    if (siteId == 83) {
                                                                        if (!isFemale) {
                                                                            siteId = firstSite;
                                                                        } else {
                                                                            siteId = secondSite;
                                                                        }
                                                                    } else {
                                                                        firstSite = 84;
                                                                        if (siteId == 84) {
                                                                            if (isFemale) {
                                                                                siteId = firstSite;
                                                                            } else {
                                                                                siteId = secondSite;
                                                                            }
                                                                        } else {
                                                                            secondSite = 85;
                                                                            if (siteId == 85) {
                                                                                if (!isFemale) {
                                                                                    siteId = firstSite;
                                                                                } else {
                                                                                    siteId = secondSite;
                                                                                }
                                                                            } else if (siteId == 86) {
                                                                                siteId = secondSite;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            } else if (!isFemale) {
                                                                siteId = 68;
                                                            } else {
                                                                siteId = secondSite;
                                                            }
                                                        } else if (!isFemale) {
                                                            siteId = 66;
                                                        } else {
                                                            siteId = 67;
                                                        }
                                                    } else {
                                                        siteId = 66;
                                                    }
                                                }
                                            } else {
                                                siteId = fifthSite;
                                            }
                                        } else {
                                            siteId = fifthSite;
                                        }
                                    } else {
                                        siteId = fourthSite;
                                    }
                                } else {
                                    siteId = thirdSite;
                                }
                            } else {
                                siteId = secondSite;
                            }
                        }
                    }
                } else {
                    siteId = firstSite;
                }
                // Every selected row is written back, even when its id did not change. The site
                // row is matched by InjectionSiteClientId, taken from getDelay.
                ContentValues values = new ContentValues();
                values.put("InjectionSiteId", Integer.valueOf(siteId));
                String[] siteArgs = {String.valueOf(entry.getDelay())};
                DatabaseManager.getInstance().acquire().update("InjectionSiteCell", 1, values, "InjectionSiteClientId = ?", siteArgs);
                // The consumption log whose server id equals the entry's getText (set in
                // saveConsumptionLog) is flagged with updateTrackChanges 1.
                ContentValues trackValues = new ContentValues();
                trackValues.put("updateTrackChanges", Integer.valueOf(1));
                String[] logArgs = {String.valueOf(entry.getText())};
                DatabaseManager.getInstance().acquire().update("MedicationConsumptionLog", 1, trackValues, "ConsumptionLogServerId = ?", logArgs);
            }
        }
    }

    /**
     * Disables the ten digit buttons and delete; the fingerprint icon is handled by
     * showFingerprintScanner.
     */
    private void disableButtons() {
        binding.numericButton0.setEnabled(false);
        binding.numericButton1.setEnabled(false);
        binding.numericButton2.setEnabled(false);
        binding.numericButton3.setEnabled(false);
        binding.numericButton4.setEnabled(false);
        binding.numericButton5.setEnabled(false);
        binding.numericButton6.setEnabled(false);
        binding.numericButton7.setEnabled(false);
        binding.numericButton8.setEnabled(false);
        binding.numericButton9.setEnabled(false);
        binding.buttonDelete.setEnabled(false);
    }

    /**
     * Writes 0 through updateSecurityPin only when a session exists; it is called after a
     * successful password reset.
     */
    private void resetPendingCount() {
        if (ViewState.getInstance().getAppSession() != null) {
            new PatientDao(DatabaseManager.getInstance().acquire()).updateSecurityPin(0);
        }
    }

    /**
     * Offline check against the session. The stored nickname is the SHA-256 hex of the PIN from
     * saveProfile, and the typed PIN is hashed only when it has pinLength digits. A stored value
     * equal to either the single hash or the hash of that hash is accepted. The email test runs
     * first, so a wrong email is reported even when the PIN is right.
     */
    private void finishLoginOffline() {
        isprofileAPICalled = true;
        String pin = ViewState.getInstance().getAppSession().getNickname();
        String savedEmail = ViewState.getInstance().getAppSession().getFullName();
        String hashedPin;
        if (enteredPin.length() == pinLength) {
            hashedPin = AppUtils.sha256Hex(enteredPin);
        } else {
            hashedPin = "";
        }
        if (savedEmail != null && !savedEmail.equalsIgnoreCase(email)) {
            handleLoginStatus(STATUS_ERROR, getString(2131954050), ERROR_FOR_EMAIL);
            // hasExceededLoginAttempts is called on every outcome, but its result is used only in
            // the success branch, for recordLogon.
            hasExceededLoginAttempts();
        } else if (hashedPin != null && pin != null && !pin.equalsIgnoreCase(hashedPin) && AppUtils.sha256Hex(hashedPin) != null
                && !AppUtils.sha256Hex(hashedPin).equals(pin)) {
            handleLoginStatus(STATUS_ERROR, getString(2131954052), ERROR_FOR_PIN);
            hasExceededLoginAttempts();
        } else if (hashedPin != null && pin != null && AppUtils.sha256Hex(hashedPin) != null
                && (pin.equalsIgnoreCase(hashedPin) || AppUtils.sha256Hex(hashedPin).equals(pin))
                && savedEmail.equalsIgnoreCase(email)) {
            // recordLogon reads LOGIN_ATTEMPT_COUNT before resetLoginAttempts runs below.
            obbeMexManager.recordLogon(new Date(), "Offline",
                    EncryptedPrefsManager.getInstance().getInt("LOGIN_ATTEMPT_COUNT", 0), hasExceededLoginAttempts());
            // STATUS_CHECK_SESSION syncs preferences and then finishes the login or opens PIN
            // setup.
            handleLoginStatus(STATUS_CHECK_SESSION, "", -1);
            resetLoginAttempts();
        } else {
            // Any other outcome reports the PIN error with kind -1, so the typed digits stay; the
            // error is shown only while attached.
            if (getActivity() != null) {
                handleLoginStatus(STATUS_ERROR, getActivity().getString(2131954052), -1);
            }
            hasExceededLoginAttempts();
        }
    }

    /**
     * Sends a ResetPassword request for the given value; the reply is handled in the ResetPassword
     * branch of onSuccess.
     */
    private void showEmailDialog(String emailErrorMessage) {
        ResetPasswordService resetService = new ResetPasswordService(activity, false);
        resetService.resetPassword(emailErrorMessage);
        resetService.setListener(this);
    }

    /**
     * Submits the PIN. It logs a tap event labelled by how the screen was reached (tab 348, 347 or
     * 345, called_from 3, or plain login) and sets loginAttempted so errors may show. Login starts
     * when the PIN is complete.
     */
    private void handleWebClick() {
        if (getCurrentTabIndex() == 348) {
            trackEventWithType("click", "LOG IN", "tap", "login", "missed injection flow", "");
        } else if (getCurrentTabIndex() == 347) {
            trackEventWithType("click", "LOG IN", "tap", "login", "injection flow", "on time");
        } else if (getCurrentTabIndex() == 345) {
            trackEventWithType("click", "LOG IN", "tap", "login", "injection flow", "one day");
        } else if (getArguments() != null && getArguments().getInt("called_from") == 3) {
            trackEventWithType("click", "LOG IN", "tap", "login", "symptom journal", "");
        } else {
            trackEventWithType("click", "LOG IN", "tap", "login", "login", "");
        }
        loginAttempted = true;
        if (isPinComplete()) {
            // Removes any earlier error banner before the request starts.
            AppUtils.removeTopBannerView(binding.rlPinLayout);
            startLogin();
        } else {
            // With a session and a typed length other than 4, an incomplete PIN counts as a failed
            // attempt.
            if (ViewState.getInstance().getAppSession() != null && enteredPin.length() > 0 && enteredPin.trim().length() != 4) {
                handleLoginStatus(STATUS_ERROR, getResources().getString(2131954052), ERROR_FOR_PIN);
                hasExceededLoginAttempts();
            }
            announceErrorAccessibility(getString(2131954052));
        }
    }

    private void resetPinUI() {
        for (int i = 0; i < pinLength; i++) {
            ImageView markerView = binding.getRoot().findViewWithTag("pinBox" + i);
            markerView.setImageResource(2131231308);
        }
    }

    private void enableButtons() {
        binding.numericButton0.setEnabled(true);
        binding.numericButton1.setEnabled(true);
        binding.numericButton2.setEnabled(true);
        binding.numericButton3.setEnabled(true);
        binding.numericButton4.setEnabled(true);
        binding.numericButton5.setEnabled(true);
        binding.numericButton6.setEnabled(true);
        binding.numericButton7.setEnabled(true);
        binding.numericButton8.setEnabled(true);
        binding.numericButton9.setEnabled(true);
        binding.buttonDelete.setEnabled(true);
    }

    private void showEmail(String emailId) {
        showEmailDialog(emailId);
    }

    /**
     * Asks UserPreferenceCreator to create the Symptom App Notification preference in the
     * background after saveNotificationPreference stored it locally.
     */
    private void refreshHeader() {
        new UserPreferenceCreator(getContext(), true).createInBackground("Symptom App Notification");
    }

    /**
     * Opens registration with pin_created true and finishes the activity; requireActivity throws
     * if the fragment is detached.
     */
    private void routeToFirstTimeRegistration() {
        Intent intent = new Intent(requireActivity(), PatientRegistrationActivity.class);
        intent.putExtra("pin_created", true);
        requireActivity().startActivity(intent);
        requireActivity().finish();
    }

    /**
     * Reads the pharmacy reminder's day count, or 15 when it is null or empty. The caller has to
     * pass a reminder whose messages and pharmacy message are non-null, and a non-numeric count
     * throws NumberFormatException.
     */
    private int getReminderDuration(MedicationReminder result) {
        if (result.getReminderMessages().getReminderMessagePharmacy().getReminderDays() != null
                && !result.getReminderMessages().getReminderMessagePharmacy().getReminderDays().isEmpty()) {
            return Integer.parseInt(result.getReminderMessages().getReminderMessagePharmacy().getReminderDays());
        }
        return 15;
    }

    /**
     * Upserts one Symptom App Notification group holding a single Notification entry, Enabled or
     * Disabled, stamped with the current time, then calls refreshHeader.
     */
    private void saveNotificationPreference(boolean isEnabled) {
        String updatedTime = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ssZ");
        PreferenceGroup notificationGroup = new PreferenceGroup();
        notificationGroup.setCreatedDate(updatedTime);
        notificationGroup.setPreferenceName("Symptom App Notification");
        List<PreferenceEntry> entryList = new ArrayList<>();
        PreferenceEntry entry = new PreferenceEntry();
        entry.setPreferenceKey("Notification");
        entry.setPreferenceValue(isEnabled ? "Enabled" : "Disabled");
        entryList.add(entry);
        notificationGroup.setPreferenceDetails(entryList);

        UserPreferencesWrapper wrapper = new UserPreferencesWrapper();
        List<PreferenceGroup> groups = new ArrayList<>();
        groups.add(notificationGroup);
        wrapper.setUserPreferences(groups);
        UserPreferenceDao.upsertPreferences(wrapper, 0);
        refreshHeader();
    }

    /**
     * Turns an HH:mm string into millis for today at that hour and minute; seconds and
     * milliseconds keep their current values. For 08:15 the result is today at 08:15 plus the
     * current seconds. A string without a colon throws ArrayIndexOutOfBoundsException.
     */
    private long parseReminderTime(String reminderTime) {
        String timeComponents[] = reminderTime.split(":");
        int hours = Integer.parseInt(timeComponents[0]);
        int minutes = Integer.parseInt(timeComponents[1]);
        long currentTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        return calendar.getTimeInMillis();
    }

    /**
     * For every active loading dose with a non-zero date, writes count 0 back to the row whose
     * LoadingDoseDate equals the day-start millis. The value is built into the where clause
     * instead of being passed as an argument.
     */
    private void updateLoadingDoses() {
        BaseDao<LoadingDoseData> loadingDoseAccess = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
        for (LoadingDoseData existingLoadingDoses : LoadingDoseAccess.getAllActiveDoses()) {
            if (existingLoadingDoses != null) {
                LoadingDoseData currentLoadingDoseAttr = new LoadingDoseData();
                if (existingLoadingDoses.getTimestamp() != 0L) {
                    AppUtils.timeOfDayMillis(existingLoadingDoses.getTimestamp());
                    long loadingDoseDate = AppUtils.startOfDayMillis(existingLoadingDoses.getTimestamp());
                    currentLoadingDoseAttr.setTimestamp(loadingDoseDate);
                    currentLoadingDoseAttr.setUnit(existingLoadingDoses.getUnit());
                    currentLoadingDoseAttr.setCount(0);

                    loadingDoseAccess.updateEntity(currentLoadingDoseAttr, "LoadingDoseDate = " + loadingDoseDate, new String[0]);
                }
            }
        }
    }

    private String getAnalyticsScreen() {
        return AnalyticsTracker.buildCategoryPath("enter pin", "login", "", "");
    }

    /**
     * Cancels alarm 349, then schedules the dorme reminder only when the date from
     * getLatestInjectedDate(0) plus seven days is still in the future. An injection three days ago
     * gives a date four days ahead and schedules; one ten days ago schedules nothing.
     */
    private void scheduleInjectionAlarm() {
        ReminderScheduler.cancelAlarm(getContext(), 349);
        long lastInjectedDate = MedicationConsumptionLogAccess.getLatestInjectedDate(0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lastInjectedDate);
        calendar.add(Calendar.DATE, 7);
        if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
            ReminderScheduler.scheduleDormeToReminder(lastInjectedDate, getActivity(), true);
        }
    }

    /**
     * Replaces the intent with TransparentActivity when a tab index is set, passing the index as
     * REMINDER_ID and getStatusBarHeight() as DOSE_MISSED_FOR_THIS_DAY. A positive
     * homeScreenCallback is added as TAG_MOVE_TO_MENU. The activity is started and finished only
     * while the fragment is added.
     */
    private void launchHome(Intent intent) {
        if (getCurrentTabIndex() > 0) {
            intent = new Intent(getActivity(), TransparentActivity.class);
            intent.putExtra("REMINDER_ID", getCurrentTabIndex());
            intent.putExtra("DOSE_MISSED_FOR_THIS_DAY", getStatusBarHeight());
        }
        int menuCallback = homeScreenCallback;
        if (menuCallback > 0) {
            intent.putExtra("TAG_MOVE_TO_MENU", menuCallback);
        }
        AppUtils.showRandomTip();
        LoadingDialogHelper.dismiss();
        Activity activity = getActivity();
        if (isAdded() && activity != null) {
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * Looks in order at the session's getFullName, then the decrypted PatientEmailID preference.
     * It falls back to the PatientEmailID argument when the value found is empty.
     */
    private void loadEmail() {
        if (ViewState.getInstance().getAppSession() != null) {
            email = ViewState.getInstance().getAppSession().getFullName();
        } else {
            email = EncryptedPrefsManager.getInstance().getDecryptedString("PatientEmailID", "");
        }
        if (TextUtils.isEmpty(email) && getArguments() != null) {
            email = getArguments().getString("PatientEmailID", "");
        }
    }

    /**
     * Factory for the email-entry path. The callback id is stored only when positive, and
     * onCreateView keeps it only if it is 12.
     */
    public static PinLoginFragment newInstance(int mScreenCalledFrom, String email, int appDemoCallbackId) {
        PinLoginFragment fragment = new PinLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("called_from", mScreenCalledFrom);
        bundle.putString("PatientEmailID", email);
        if (appDemoCallbackId > 0) {
            bundle.putInt("TAG_MOVE_TO_MENU", appDemoCallbackId);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Central outcome handler, given one of the STATUS codes, a message and an ERROR_FOR kind.
     */
    private void handleLoginStatus(Integer errorStatus, String messageValue, int pinOrEmailError) {
        switch (errorStatus) {
            // Error case: closes the dialogs and may lock the keypad through showLoginFailure,
            // then announces 2131954052. For the three error kinds it also announces the given
            // message and clears the PIN. Analytics record it only when a session exists.
            case STATUS_ERROR:
                LoadingDialogHelper.dismiss();
                hideWaitingDialog();
                showLoginFailure();
                announceErrorAccessibility(getString(2131954052));
                if (pinOrEmailError == ERROR_FOR_PIN || pinOrEmailError == ERROR_FOR_EMAIL || pinOrEmailError == ERROR_FOR_SCREEN) {
                    announceErrorAccessibility(messageValue);
                    clearPinInput();
                }
                if (ViewState.getInstance().getAppSession() != null) {
                    AnalyticsTracker.trackLoginStatus("unsuccessful", messageValue, "login screen", "login", "", "existing");
                }
                break;
            case STATUS_RETRY:
                LoadingDialogHelper.dismiss();
                showErrorDialog();
                clearPinInput();
                break;
            // Offline success. syncUserPreferences may already call updateSession through
            // updateProfile, which sets isSessionUpdated; in that case nothing more happens.
            // Otherwise the same steps as updateSession run here.
            case STATUS_CHECK_SESSION:
                isSessionUpdated = false;
                syncUserPreferences();
                if (isSessionUpdated) {
                    break;
                }
                LoadingDialogHelper.dismiss();
                if (FingerprintAuthHelper.getStoredPin() == null) {
                    FingerprintAuthHelper.savePin(enteredPin);
                }
                if (pinLength == 6) {
                    finishLogin();
                    break;
                }
                openPinSetup(false);
                break;
            // Temporary PIN: opens PIN setup marked as coming from this screen.
            case STATUS_CONTINUE:
                LoadingDialogHelper.dismiss();
                openPinSetup(true);
                trackStageOnly("continue");
                break;
            case STATUS_DISMISS:
                LoadingDialogHelper.dismiss();
                break;
            // After a successful password reset, shows ForgotPinFragment.
            case STATUS_RESET:
                launchForgotPin();
                break;
            default:
                break;
        }
    }

    /**
     * Factory for the PIN screen with explicit mode flags, which setupUI reads.
     */
    public static PinLoginFragment newInstance(int mScreenCalledFrom, boolean isLoginThroughEmail, boolean isFromResetPinScreen,
            boolean isPinResetDone) {
        PinLoginFragment fragment = new PinLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("called_from", mScreenCalledFrom);
        bundle.putBoolean("LOGIN_THROUGH_EMAIL", isLoginThroughEmail);
        bundle.putBoolean("IS_FROM_RESET_PIN", isFromResetPinScreen);
        bundle.putBoolean("IS_PIN_RESET_DONE", isPinResetDone);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Makes the support label inside the temporary-PIN text clickable. The span starts where the
     * label occurs and covers its length, so a label at index 20 with 15 characters spans 20 to
     * 35. A tap logs one of two analytics links, chosen by isFromResetPin, and opens a support
     * email.
     */
    private void setupEmailLink(View returnView) {
        AppTextView resetMessage = (AppTextView) returnView.findViewById(2131364463);
        SpannableString spannableString = new SpannableString(resetMessage.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (isFromResetPin) {
                    AnalyticsTracker.trackLink("enter your temporary pin", "login", "", "",
                            "reset your pin again");
                } else {
                    AnalyticsTracker.trackLink("forgot pin", "login", "", "", "complete app support link");
                }
                AppUtils.sendSupportEmail(getContext());
            }
        };

        String supportLabel = getString(2131952742);
        int emailStart = resetMessage.getText().toString().indexOf(supportLabel);
        int emailEnd = supportLabel.length() + emailStart;

        try {
            spannableString.setSpan(clickableSpan, emailStart, emailEnd, 17);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }

        resetMessage.setText(spannableString);
        resetMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Creates a new DAO on each call over the database handle from DatabaseManager.
     */
    private RisaReminderMessagesAccess getRisaDao() {
        return new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
    }

    /**
     * After a failure: when hasExceededLoginAttempts is true it disables the keypad and shows the
     * lockout dialog, otherwise it enables the keypad.
     */
    private void showLoginFailure() {
        LoadingDialogHelper.dismiss();
        if (hasExceededLoginAttempts()) {
            disableButtons();
            showLogoutDialog();
        } else {
            enableButtons();
        }
    }

    /**
     * Shows string 2131954071 fully underlined in txtForgot.
     */
    private void underlineResetText() {
        SpannableString spannablePin = new SpannableString(getString(2131954071));
        try {
            spannablePin.setSpan(new UnderlineSpan(), 0, getString(2131954071).length(), 0);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }
        binding.txtForgot.setText(spannablePin);
    }

    /**
     * Shows the fingerprint icon only for a plain PIN login with biometrics available, set up and
     * enrolled. When locked out, the icon is disabled with image 2131231151. After a version
     * message it is enabled without a prompt. Otherwise it is enabled and the prompt opens after
     * one second.
     */
    private void showFingerprintScanner() {
        if (FingerprintAuthHelper.isBiometricAvailable(getActivity()) && !isFromResetPin && FingerprintAuthHelper.isFingerprintSetup() && !loginThroughEmail
                && FingerprintAuthHelper.isFingerprintEnrolled(getActivity()) && !isPinResetDone) {
            if (hasExceededLoginAttempts()) {
                binding.ivFingerprintLogin.setEnabled(false);
                binding.ivFingerprintLogin.setVisibility(View.VISIBLE);
                binding.ivFingerprintLogin.setImageResource(2131231151);
            } else if (isVersionMessageShown) {
                binding.ivFingerprintLogin.setEnabled(true);
                binding.ivFingerprintLogin.setVisibility(View.VISIBLE);
                binding.ivFingerprintLogin.setImageResource(2131231152);
            } else {
                binding.ivFingerprintLogin.setEnabled(true);
                binding.ivFingerprintLogin.setVisibility(View.VISIBLE);
                binding.ivFingerprintLogin.setImageResource(2131231152);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FingerprintAuthHelper.authenticate(getActivity(), false, PinLoginFragment.this);
                    }
                }, 1000L);
            }
        } else {
            binding.ivFingerprintLogin.setVisibility(View.GONE);
        }
    }

    /**
     * Shared failure path for the reminder and consumption downloads. It calls
     * resetLoadingDoseState, shows the error dialog and clears the PIN, then clearPreferences
     * drops the session and issues deleteWhere on the stored data.
     */
    private void handleReminderFailure() {
        resetLoadingDoseState();
        showErrorDialog();
        clearPinInput();
        clearPreferences();
    }

    /**
     * Single-button dialog with strings 2131952487 and 2131952488 that leads to drug selection.
     */
    private void showDrugSwitchDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder(getString(2131952487), getString(2131952488));
        builder.setPositiveButton(getString(2131952224), this::launchSwitchFlow);
        builder.show(getContext());
    }

    /**
     * Only removes the error banner, and only while the view exists.
     */
    private void focusPinDots() {
        if (getView() != null) {
            AppUtils.removeTopBannerView(binding.rlPinLayout);
        }
    }

    /**
     * Two choices: the negative button opens drug selection, the positive one continues with the
     * profile fetch.
     */
    private void showPinErrorDialog() {
        MessageDialogBuilder builder = new MessageDialogBuilder(getString(2131952491), getString(2131952490));
        builder.setNegativeButton(getString(2131952224), this::handleSwitchDismiss);
        builder.setPositiveButton(getString(2131953043), this::resetPinAndRetry);
        builder.show(getContext());
    }

    /**
     * All ten digit buttons and delete send their clicks to onClick.
     */
    private void bindPinButtons() {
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
        binding.buttonDelete.setOnClickListener(this);
    }

    // Accessibility Changes
    private void announceErrorAccessibility(String errorMessage) {
        // Announces the text and adds it as a banner over the PIN layout; does nothing once the
        // view is gone.
        if (getView() != null) {
            binding.rlPinLayout.announceForAccessibility(errorMessage);
            AppUtils.addErrorBanner(getActivity(), null, binding.rlPinLayout, errorMessage);
        }
    }

    /**
     * Called from onCreateView. Wires listeners, builds the support link, reads the arguments and
     * decides pinLength. A reset flow always uses 6; otherwise the stored AppVersion decides, so
     * 4.2 gives 4, while 5.0, an empty value, null or a non-number such as abc give 6. The
     * fingerprint icon shows under the same conditions that showFingerprintScanner checks.
     */
    private void setupUI() {
        bindPinButtons();
        binding.txtForgot.setOnClickListener(this);
        binding.txtResetPinAgain.setOnClickListener(this);

        setupEmailLink(binding.tvTmpPinInfoEmail);
        underlineResetText();
        // loadEmail reads the arguments directly, so it does not depend on the flags parsed below.
        loadEmail();
        obbeMexManager = new ObbeMexManager(getActivity());
        if (getArguments() != null) {
            screenCalledFrom = getArguments().getInt("called_from", -1);
            loginThroughEmail = getArguments().getBoolean("LOGIN_THROUGH_EMAIL");
            isFromResetPin = getArguments().getBoolean("IS_FROM_RESET_PIN");
            isPinResetDone = getArguments().getBoolean("IS_PIN_RESET_DONE");
        }

        appVersion = EncryptedPrefsManager.getInstance().getDecryptedString("AppVersion", "");
        if (isFromResetPin) {
            pinLength = 6;
            binding.dot5.setVisibility(View.VISIBLE);
            binding.dot6.setVisibility(View.VISIBLE);
            binding.txtEnterPinTitle.setText(getString(2131952037));
            binding.tvTmpPinInfo.setVisibility(View.VISIBLE);
            binding.tvTmpPinInfoEmail.setVisibility(View.VISIBLE);
            binding.txtResetPinAgain.setVisibility(View.VISIBLE);
            binding.txtForgot.setVisibility(View.GONE);
        } else {
            binding.txtEnterPinTitle.setText(getString(2131952036));
            binding.tvTmpPinInfo.setVisibility(View.GONE);
            binding.tvTmpPinInfoEmail.setVisibility(View.GONE);
            binding.txtResetPinAgain.setVisibility(View.GONE);
            binding.txtForgot.setVisibility(View.VISIBLE);

            if (appVersion != null) {
                if (!appVersion.equalsIgnoreCase("")) {
                    try {
                        // Versions before 5.0 use a 4 digit PIN
                        if (Double.parseDouble(appVersion) < 5.0) {
                            pinLength = 4;
                            binding.dot5.setVisibility(View.GONE);
                            binding.dot6.setVisibility(View.GONE);
                        } else {
                            pinLength = 6;
                            binding.dot5.setVisibility(View.VISIBLE);
                            binding.dot6.setVisibility(View.VISIBLE);
                        }
                    } catch (NumberFormatException e) {
                        // Default to 6 digits in case of error
                        pinLength = 6;
                        binding.dot5.setVisibility(View.VISIBLE);
                        binding.dot6.setVisibility(View.VISIBLE);
                    }
                } else {
                    pinLength = 6;
                    binding.dot5.setVisibility(View.VISIBLE);
                    binding.dot6.setVisibility(View.VISIBLE);
                }
            } else {
                // Default to 6 digits if app version is null
                pinLength = 6;
                binding.dot5.setVisibility(View.VISIBLE);
                binding.dot6.setVisibility(View.VISIBLE);
            }
        }

        // Setup fingerprint icon
        binding.ivFingerprintLogin.setOnClickListener(this);
        if (FingerprintAuthHelper.isBiometricAvailable(getActivity()) && !loginThroughEmail && FingerprintAuthHelper.isFingerprintSetup() && !isFromResetPin
                && FingerprintAuthHelper.isFingerprintEnrolled(getActivity()) && !isPinResetDone) {
            binding.ivFingerprintLogin.setVisibility(View.VISIBLE);
        } else {
            binding.ivFingerprintLogin.setVisibility(View.GONE);
        }

        AccessibilityHelper.setButtonDescription(binding.buttonDelete, getString(2131952834));
    }

    /**
     * Shows the lockout dialog, returning early if it is already showing. The email is saved
     * through saveLockedEmailAddress before the dialog appears. Its button clears the PIN and
     * banner and sets dialogDismissed, which makes onResume keep the keypad disabled.
     */
    private void showLogoutDialog() {
        Dialog existingDialog = dialog;
        if (existingDialog != null && existingDialog.isShowing()) {
            return;
        }
        MessageDialogBuilder builder = new MessageDialogBuilder();
        builder.setTitle(getResources().getString(2131953893));
        builder.setMessage(getResources().getString(2131952638));
        builder.setPositiveButton(getResources().getString(2131954165), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearPinInput();
                focusPinDots();
                AppUtils.removeTopBannerView(binding.rlPinLayout);
                dialog.dismiss();
                dialogDismissed = true;
            }
        });
        saveLockedEmailAddress(email);
        dialog = builder.show(getActivity());
    }

    /**
     * Persists the new session. A non-empty clinic name already stored for the patient replaces
     * the value from the profile. The session is set again, and the patient DAO is rewritten with
     * deleteWhere and then insert.
     */
    private void createPatient(final PrescriptionDetails prescriptionDetails) {
        saveFirstName(prescriptionDetails.getFirstName());
        BaseDao<PrescriptionDetails> patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
        PrescriptionDetails patientDetails = PatientDao.getPatient();
        if (patientDetails != null && patientDetails.getClinicName() != null && !patientDetails.getClinicName().isEmpty()) {
            prescriptionDetails.setClinicName(patientDetails.getClinicName());
        }
        ViewState.getInstance().setAppSession(prescriptionDetails);

        saveFirstName(prescriptionDetails.getFirstName());

        patientDao.deleteWhere("", new String[0]);
        patientDao.insertEntity(prescriptionDetails);
    }

    /**
     * Asks a PIN-only user to confirm after an external drug switch; the button continues with the
     * profile fetch.
     */
    private void showRegistrationDialog() {
        MessageDialogBuilder messageDialogBuilder = new MessageDialogBuilder(getString(2131952485), getString(2131952484));
        messageDialogBuilder.setPositiveButton(getString(2131953031), this::onMismatchAccountConfirmed);
        messageDialogBuilder.show(getContext());
    }

    private void saveReminderMessage(RisaReminderMessagesData reminderMessagesData) {
        getRisaDao().insert(reminderMessagesData);
    }

    /**
     * Shows viewBlock with a click listener that does nothing, or hides it and removes the
     * listener.
     */
    private void setInfoVisible(boolean show) {
        if (show) {
            binding.viewBlock.setOnClickListener(v -> onVersionInfoClicked(v));
            binding.viewBlock.setVisibility(View.VISIBLE);
        } else {
            binding.viewBlock.setOnClickListener(null);
            binding.viewBlock.setVisibility(View.GONE);
        }
    }

    /**
     * Records ambassador enrolment with count 1. It inserts a record when none exists, or updates
     * the first one, matched by ClientId from getDuration.
     */
    private void saveAmbassadorProgram() {
        BaseDao<AssessmentRecord> accessobj = new AmbassadorDetailDao(DatabaseManager.getInstance().acquire());
        AssessmentRecord ambassadorData = AmbassadorDetailDao.getFirst();
        if (ambassadorData == null) {
            AssessmentRecord newAmbassadorData = new AssessmentRecord();
            newAmbassadorData.setEnrolled(true);
            newAmbassadorData.setCount(1);
            accessobj.insertEntity(newAmbassadorData);
        } else {
            ambassadorData.setEnrolled(true);
            ambassadorData.setCount(1);
            accessobj.updateEntity(ambassadorData, "ClientId = ?", new String[]{String.valueOf(ambassadorData.getDuration())});
        }
    }

    /**
     * True when the reminder DAO reports at least one row.
     */
    private boolean isRemindersAvailable() {
        return new MedicationReminderDao(DatabaseManager.getInstance().acquire()).getReminderCount() > 0;
    }

    private void incrementLoginCount() {
        int singleLogincount = EncryptedPrefsManager.getInstance().getInt("total_login_count_eimp", 0);
        EncryptedPrefsManager.getInstance().putInt("total_login_count_eimp", singleLogincount + 1);
    }

    /**
     * True when the session holds a non-empty nickname, the PIN hash written by saveProfile.
     */
    private boolean isPinAvailable() {
        PrescriptionDetails prescriptionDetails = ViewState.getInstance().getAppSession();
        return prescriptionDetails != null && prescriptionDetails.getNickname() != null && prescriptionDetails.getNickname().length() > 0;
    }

    // Reschedules the medication reminder when its stored time no longer matches the reminder message time
    private void refreshReminderSchedule() {
        // Brings the notification preference in line first.
        syncNotificationPreference();
        RisaReminderMessagesAccess risaAccess = new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
        new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
        BaseDao<MedicationReminderData> reminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        ArrayList existingReminderList = (ArrayList) reminderDao.selectAll("");
        if (existingReminderList != null && !existingReminderList.isEmpty()) {
            // reminderTiming is the time-of-day part of the stored next date, and savedTiming is
            // the stored timing column. messageTime is the start of the 14-day message, or 0 when
            // there is none, in which case everything below is skipped.
            long reminderTiming = AppUtils.timeOfDayMillis(((MedicationReminderData) existingReminderList.get(0)).getInjectionNextDate());
            long savedTiming = ((MedicationReminderData) existingReminderList.get(0)).getReminderTimings();
            long messageTime;
            if (risaAccess.getReminder14Day() != null) {
                messageTime = risaAccess.getReminder14Day().getStartTime();
            } else {
                messageTime = 0L;
            }
            if (messageTime != 0L) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(messageTime);
                // Hours and minutes of the message time as millis: 08:15 gives 8 × 3,600,000 + 15
                // × 60,000 = 29,700,000.
                long timeOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 3600000L + calendar.get(Calendar.MINUTE) * 60000L;
                EncryptedPrefsManager prefs = EncryptedPrefsManager.getInstance();
                Boolean defaultValue = Boolean.FALSE;
                // By Java precedence this reads as three alternatives: the first sync not yet done
                // with the upgrade flag set; a non-zero saved timing that differs from the message
                // time; or a non-zero next-date time that differs from it.
                if (!prefs.getBooleanObject("IS_MED_REMINDER_API_CALLED_RISA", defaultValue)
                        && EncryptedPrefsManager.getInstance().getBooleanObject("IS_APP_UPGRADED_TO_SHOW_NOTIFICATION_POPUP_19", defaultValue)
                        || savedTiming != 0L && timeOfDay != 0L && savedTiming != timeOfDay
                        || reminderTiming != 0L && reminderTiming != timeOfDay) {
                    // The flag is set first, so the first alternative cannot trigger again.
                    EncryptedPrefsManager.getInstance().putBoolean("IS_MED_REMINDER_API_CALLED_RISA", true);
                    ArrayList latestReminderList = (ArrayList) reminderDao.selectAll("");
                    MedicationReminderData existingReminder = new MedicationReminderData();
                    if (latestReminderList != null && !latestReminderList.isEmpty()) {
                        existingReminder = (MedicationReminderData) latestReminderList.get(0);
                    }
                    // Rewrites the row with the next date cut to the start of the day, the
                    // message's time of day, and sync status 0 (saveReminders writes 1). Loading
                    // doses get count 0, ReminderService syncs the App reminder, and
                    // NEXT_DOSE_DATE stores the day start plus the time.
                    existingReminder.setInjectionNextDate(AppUtils.startOfDayMillis(((MedicationReminderData) existingReminderList.get(0)).getInjectionNextDate()));
                    existingReminder.setReminderTimings(timeOfDay);
                    existingReminder.setSyncStatus(0);
                    updateLoadingDoses();
                    reminderDao.deleteWhere("", new String[0]);
                    reminderDao.insertEntity(existingReminder);
                    ViewState.getInstance().setTracker(existingReminder);
                    new ReminderService(requireContext(), true).startReminderSync("App", false);
                    EncryptedPrefsManager.getInstance().putLong("NEXT_DOSE_DATE",
                            AppUtils.startOfDayMillis(((MedicationReminderData) existingReminderList.get(0)).getInjectionNextDate()) + timeOfDay);
                }
            }
        }
    }

    @Override
    public void onCancelled() {
    }

    /**
     * Inflates layout 2131558580 and keeps TAG_MOVE_TO_MENU only when it is 12. Then it sets up
     * the UI and loads patient data on a separate thread.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, 2131558580, container, false);
        if (getArguments() != null && getArguments().getInt("TAG_MOVE_TO_MENU") == 12) {
            homeScreenCallback = getArguments().getInt("TAG_MOVE_TO_MENU");
        }
        setupUI();
        AccessibilityHelper.markAsButton(binding.txtForgot);
        new Thread(PatientDao::loadPatientData).start();
        AccessibilityHelper.markAsButton(binding.txtResetPinAgain);
        AccessibilityHelper.markAsHeading(binding.txtEnterPinTitle);
        return binding.getRoot();
    }

    /**
     * Clears the typed PIN when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearPinInput();
    }

    /**
     * Single reply handler for every service started here; the branch is chosen by a substring of
     * screenName.
     */
    @Override
    public void onSuccess(Object o, List list, String screenName, boolean serviceSuccessful) {
        // Version check: VersionChecker sorts the items. The first item whose priority 1 to 6
        // comes with its matching code (7004, 7003, 7006, 7005, 7002, 7001) shows an alert and
        // stops. The first three pairs show viewBlock and the last three hide it. With no match,
        // or on failure, the loader closes and fingerprint login is offered.
        if (screenName != null && screenName.contains("api/VersionCheck")) {
            if (serviceSuccessful) {
                Response versionCheckResult = (Response) o;
                if (versionCheckResult.getVersionCheckErrorResponseList() != null && !versionCheckResult.getVersionCheckErrorResponseList().isEmpty()) {
                    for (VersionCheckErrorResponseListItem message : VersionChecker.sortItems(versionCheckResult.getVersionCheckErrorResponseList())) {
                        if (message.getPriority() == 1 && message.getErrorCode() != null && message.getErrorCode().equalsIgnoreCase("7004")) {
                            AppUtils.showAlertDialog(getContext(), message.getErrorMessage(), false, false, false, false);
                            setInfoVisible(true);
                            isVersionMessageShown = true;
                            return;
                        }
                        if (message.getPriority() == 2 && message.getErrorCode() != null && message.getErrorCode().equalsIgnoreCase("7003")) {
                            AppUtils.showAlertDialog(getContext(), message.getErrorMessage(), false, false, false, false);
                            setInfoVisible(true);
                            isVersionMessageShown = true;
                            return;
                        }
                        if (message.getPriority() == 3 && message.getErrorCode() != null && message.getErrorCode().equalsIgnoreCase("7006")) {
                            AppUtils.showAlertDialog(getContext(), message.getErrorMessage(), false, true, false, false);
                            setInfoVisible(true);
                            isVersionMessageShown = true;
                            return;
                        }
                        if (message.getPriority() == 4 && message.getErrorCode() != null && message.getErrorCode().equalsIgnoreCase("7005")) {
                            AppUtils.showAlertDialog(getContext(), message.getErrorMessage(), false, true, true, false);
                            setInfoVisible(false);
                            isVersionMessageShown = true;
                            return;
                        }
                        if (message.getPriority() == 5 && message.getErrorCode() != null && message.getErrorCode().equalsIgnoreCase("7002")) {
                            AppUtils.showAlertDialog(getContext(), message.getErrorMessage(), true, false, false, false);
                            setInfoVisible(false);
                            isVersionMessageShown = true;
                            return;
                        }
                        if (message.getPriority() == 6 && message.getErrorCode() != null && message.getErrorCode().equalsIgnoreCase("7001")) {
                            AppUtils.showAlertDialog(getContext(), message.getErrorMessage(), true, false, false, false);
                            setInfoVisible(false);
                            isVersionMessageShown = true;
                            return;
                        }
                    }
                }
            }
            LoadingDialogHelper.dismiss();
            showFingerprintScanner();
        } else if (screenName.contains("api/V2/account/ResetPassword")) {
            if (serviceSuccessful) {
                resetLoginAttempts();
                handleLoginStatus(STATUS_RESET, "", -1);
                resetPendingCount();
            } else if (list != null && !list.isEmpty()) {
                for (ErrorDetail error : (List<ErrorDetail>) list) {
                    if (String.valueOf(56001).equals(error.getErrorCode())) {
                        handleLoginStatus(STATUS_DISMISS, getString(2131954050), ERROR_FOR_EMAIL);
                        return;
                    }
                }
                handleLoginStatus(STATUS_ERROR, ((ErrorDetail) list.get(0)).getErrorMessage(), ERROR_FOR_EMAIL);
            }
        } else if (screenName.contains("api/Account/Login")) {
            processAuthentication((AuthResult) o, list, serviceSuccessful);
        } else if (screenName.contains("api/Registration/GetProfile")) {
            if (serviceSuccessful) {
                handleProfileResponse((ConsumerProfileResult) o);
            } else if (list != null && !list.isEmpty()) {
                handleLoginStatus(STATUS_ERROR, getString(2131954052), ERROR_FOR_PIN);
            }
        } else if (screenName.contains("api/V4/MedicationReminder/GetMedicationReminder")) {
            if (serviceSuccessful) {
                ContentResponse medicationReminderResponseData = (ContentResponse) o;
                if (medicationReminderResponseData != null) {
                    if (medicationReminderResponseData.getContentResult().size() > 0) {
                        LoadingDialogHelper.show(getContext(), "");
                        Executor executor = Executors.newSingleThreadExecutor();
                        final Handler handler = new Handler(Looper.getMainLooper());
                        executor.execute(() -> launchMedicationMessage(medicationReminderResponseData, handler));
                        return;
                    }
                    handleReminderFailure();
                    return;
                }
            }
            handleReminderFailure();
        } else if (screenName.contains("api/V2/MedicationConsumption/GetMedicationConsumption")) {
            if (serviceSuccessful) {
                MedicationConsumptionSummary consumptionLogContent = (MedicationConsumptionSummary) o;
                LoadingDialogHelper.show(getContext(), "");
                Executor executor = Executors.newSingleThreadExecutor();
                final Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(() -> handleConsumptionResponse(consumptionLogContent, handler));
            } else if (list != null && !list.isEmpty()) {
                for (ErrorDetail error : (List<ErrorDetail>) list) {
                    if (String.valueOf(78016).equals(error.getErrorCode())) {
                        updateSession();
                        continue;
                    }
                    handleReminderFailure();
                }
            }
        }
    }

    /**
     * Realigns reminders when LOGIN_STATUS is set and keeps the keypad disabled after the lockout
     * dialog. For a plain PIN login that did not follow a sign-out, it runs the version check when
     * online; every other case offers fingerprint login directly.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (EncryptedPrefsManager.getInstance().getBoolean("LOGIN_STATUS", false)) {
            refreshReminderSchedule();
        }
        hideBottomBanner();
        setActionBarEnabled(false);
        if (dialogDismissed) {
            disableButtons();
        }
        if (isFromResetFragment) {
            isFromResetFragment = false;
        }
        isFromSignOut = EncryptedPrefsManager.getInstance().getBooleanObject("IS_FROM_SIGN_OUT", Boolean.FALSE);
        if (!loginThroughEmail && !isFromResetPin && !isFromSignOut) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                setInfoVisible(false);
                VersionChecker versionCheck = new VersionChecker(getActivity(), false);
                versionCheck.setListener(this);
                versionCheck.startVersionCheck(ConfigRepository.getHumiraProductId());
            } else {
                showFingerprintScanner();
            }
        } else {
            showFingerprintScanner();
        }
    }

    @Override
    public void onSetupSucceeded() {
    }

    /**
     * Resets the dots and banner when the screen stops; the PIN digits survive only while a login
     * request is pending.
     */
    @Override
    public void onStop() {
        super.onStop();
        isFromResetFragment = true;
        if (!loginPin) {
            enteredPin = "";
        }
        resetPinUI();
        focusPinDots();
        loginAttempted = false;
        AppUtils.removeTopBannerView(binding.rlPinLayout);
    }

    /**
     * Parses server timestamps by trying yyyy-MM-dd'T'HH:mm:ssZ first, then the same with a space
     * before the zone, then yyyy-MM-dd HH:mm:ss.SSS Z. Each failure is logged, and 0 is returned
     * when none fits.
     */
    long parseDateTime(String medLogDate) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            return AppUtils.dateToMillis(dateFormat.parse(medLogDate));
        } catch (ParseException e) {
            Logger.log(e.getMessage());
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z");
                return AppUtils.dateToMillis(dateFormat.parse(medLogDate));
            } catch (ParseException e1) {
                Logger.log(e1.getMessage());
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z");
                    return AppUtils.dateToMillis(dateFormat.parse(medLogDate));
                } catch (ParseException e2) {
                    Logger.log(e2.getMessage());
                }
            }
        }

        return 0;
    }

    /**
     * Shows image 2131231151 on the fingerprint icon while the scanner prepares.
     */
    @Override
    public void onPreparing() {
        binding.ivFingerprintLogin.setImageResource(2131231151);
    }

    /**
     * Back handling: returns true when either view 2131362958 or 2131362638 is not visible.
     * Otherwise, when no session exists, it logs a back-button event for the same tab and
     * called_from cases as handleWebClick (nothing in the plain case), and returns false.
     */
    @Override
    public boolean isEligibleForRebate() {
        if (getActivity() != null && (getActivity().findViewById(2131362958).getVisibility() != View.VISIBLE
                || getActivity().findViewById(2131362638).getVisibility() != View.VISIBLE)) {
            return true;
        }
        if (ViewState.getInstance().getAppSession() == null) {
            if (getCurrentTabIndex() == 348) {
                trackEventWithType("click", "back button click", "tap", "login", "missed injection flow", "");
            } else if (getCurrentTabIndex() == 347) {
                trackEventWithType("click", "back button click", "tap", "login", "injection flow", "on time");
            } else if (getCurrentTabIndex() == 345) {
                trackEventWithType("click", "back button click", "tap", "login", "injection flow", "one day");
            } else if (getArguments() != null && getArguments().getInt("called_from") == 3) {
                trackEventWithType("click", "back button click", "tap", "login", "symptom journal", "");
            }
        }
        return false;
    }

    /**
     * The stored PIN replaces enteredPin even when it is null, and login runs only when a PIN was
     * stored.
     */
    @Override
    public void onAuthSucceeded() {
        if ((enteredPin = FingerprintAuthHelper.getStoredPin()) != null) {
            checkConnectivityAndLogin();
        }
    }

    /**
     * Handles keypad and link clicks. The forgot link and the reset-again link both open
     * ForgotPinFragment, and the ten digit ids append their button text. Delete removes the last
     * digit, and the fingerprint icon starts a scan, or opens security settings when nothing is
     * enrolled.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == 2131364542) {
            launchForgotPin();
        } else if (v.getId() == 2131364586) {
            AnalyticsTracker.trackLink("enter your temporary pin", "login", "", "", "reset your pin again");
            launchForgotPin();
        } else if (v.getId() != 2131363313 && v.getId() != 2131363314 && v.getId() != 2131363315
                && v.getId() != 2131363316 && v.getId() != 2131363317 && v.getId() != 2131363318
                && v.getId() != 2131363319 && v.getId() != 2131363320 && v.getId() != 2131363321
                && v.getId() != 2131363322) {
            if (v.getId() == 2131362113) {
                // Delete: two or more digits lose the last one, a single digit empties the PIN,
                // and an empty PIN stays empty. The dots and error state are refreshed only when
                // something changed.
                String previousPin = enteredPin;
                if (previousPin != null && previousPin.length() > 1) {
                    binding.buttonDelete.announceForAccessibility(getContext().getString(2131952835));
                    String currentPin = enteredPin;
                    enteredPin = currentPin.substring(0, currentPin.length() - 1);
                } else {
                    String currentPin = enteredPin;
                    if (currentPin != null && currentPin.length() == 1) {
                        binding.buttonDelete.announceForAccessibility(getContext().getString(2131952835));
                        enteredPin = "";
                    }
                }
                String updatedPin = enteredPin;
                if (updatedPin != null && previousPin != null && !previousPin.equalsIgnoreCase(updatedPin)) {
                    refreshPinUI();
                    handlePinCompletion(true);
                }
            } else if (v.getId() == binding.ivFingerprintLogin.getId()) {
                if (FingerprintAuthHelper.isFingerprintEnrolled(getActivity())) {
                    FingerprintAuthHelper.authenticate(getActivity(), false, this);
                } else {
                    FingerprintAuthHelper.openSecuritySettings(getActivity());
                }
            }
        } else {
            // Digit: appended only while below pinLength. With pinLength 6, the sixth tap submits
            // through handleWebClick, and further taps are ignored until the PIN is cleared or
            // shortened.
            String digit = ((Button) v).getText().toString();
            String currentPin = enteredPin;
            if (currentPin != null && currentPin.length() < pinLength) {
                enteredPin = enteredPin.concat(digit);
                refreshPinUI();
                handlePinCompletion(true);
                if (enteredPin.length() == pinLength) {
                    if (isFromResetPin) {
                        AnalyticsTracker.trackLink("enter your temporary pin", "login", "", "",
                                "enter your temporary pin");
                    }
                    handleWebClick();
                }
            }
        }
    }

    /**
     * Parses the stored JSON for the preference type with Gson; a null value gives a null group.
     */
    public PreferenceGroup loadUserPreference(String preferenceType) {
        String jsonValue = UserPreferenceDao.getPreferenceValue(preferenceType);
        return new Gson().fromJson(jsonValue, PreferenceGroup.class);
    }

    /**
     * Returns the first detail's value, or an empty string when the group or its details are
     * missing.
     */
    public String getPreferenceValue(PreferenceGroup preferenceGroup) {
        return preferenceGroup != null && preferenceGroup.getPreferenceDetails() != null && !preferenceGroup.getPreferenceDetails().isEmpty()
                ? preferenceGroup.getPreferenceDetails().get(0).getPreferenceValue() : "";
    }

    /**
     * Caches the context as the activity; the cast requires the fragment to be attached to an
     * Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Compares the stored app_version with AppUtils.getAppVersion. When they differ and a version
     * was stored before, it records today as UpdatedTime (MM/dd/yyyy) and, if online, shows the
     * AlertDialogBuilder dialog. In every differing case it clears AppPreferenceLastUpdatedTime,
     * so syncUserPreferences fetches again, and returns true. It does not write app_version
     * itself.
     */
    protected boolean updateAppVersionIfChanged() {
        String appVersion = EncryptedPrefsManager.getInstance().getString("app_version", "");
        // app has been updated
        if (!appVersion.equalsIgnoreCase(AppUtils.getAppVersion())) {
            if (!appVersion.isEmpty()) {
                // save the updated time to the sharedpreference
                EncryptedPrefsManager.getInstance().putString("UpdatedTime", AppUtils.formatMillis(System.currentTimeMillis(), "MM/dd/yyyy"));
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    new AlertDialogBuilder(requireContext(), true).show(EncryptedPrefsManager.getInstance().getString("UpdatedTime", ""));
                }
            }
            EncryptedPrefsManager.getInstance().putString("AppPreferenceLastUpdatedTime", null);
            return true;
        }
        return false;
    }

    /**
     * Failure handler. Version-check errors still offer fingerprint login, and reminder or
     * consumption errors run handleReminderFailure. Login and profile errors, matched by exact
     * screenName, fall back to the offline check when a session exists. Without a session, 54006
     * triggers showLoginFailure, other errors a retry reset, and no errors the generic error
     * dialog.
     */
    @Override
    public void onError(String screenName, List errors) {
        if (screenName != null && screenName.contains("api/VersionCheck")) {
            LoadingDialogHelper.dismiss();
            showFingerprintScanner();
        } else if (!screenName.equalsIgnoreCase("api/Account/Login")
                && !screenName.equalsIgnoreCase("api/Registration/GetProfile")) {
            if (screenName.contains("api/V4/MedicationReminder/GetMedicationReminder")
                    || screenName.contains("api/V2/MedicationConsumption/GetMedicationConsumption")) {
                handleReminderFailure();
            }
        } else if (ViewState.getInstance().getAppSession() != null) {
            finishLoginOffline();
        } else if (errors != null && !errors.isEmpty()) {
            for (ErrorDetail err : (List<ErrorDetail>) errors) {
                if (err != null && "54006".equals(err.getErrorCode())) {
                    showLoginFailure();
                    return;
                }
            }
            handleLoginStatus(STATUS_RETRY, "", -1);
        } else {
            clearPinInput();
            LoadingDialogHelper.dismiss();
            showErrorDialog();
        }
    }

    /**
     * Logs the screen view labelled by tab index or called_from. It resets ONLINE_LOGIN_FLAG and
     * citratefree_flag for this login, which saveProfile may set again, and sets
     * SelectDrugActivity.firstLaunch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShownSurveyIcon = false;
        isLoginCount = false;

        if (getCurrentTabIndex() == 348) {
            trackScreenView("login", "missed injection flow", "");
        } else if (getCurrentTabIndex() == 347) {
            trackScreenView("login", "injection flow", "on time");
        } else if (getCurrentTabIndex() == 345) {
            trackScreenView("login", "injection flow", "one day");
        } else if (getArguments() != null && getArguments().getInt("called_from") == 3) {
            trackScreenView("login", "symptom journal", "");
        } else if (isFromResetPin) {
            trackScreenView("enter your temporary pin", "login", "");
        } else {
            trackScreenView("login", "login", "");
        }

        EncryptedPrefsManager.getInstance().putString("citratefree_flag", null);
        EncryptedPrefsManager.getInstance().putBoolean("ONLINE_LOGIN_FLAG", false);
        SelectDrugActivity.firstLaunch = true;
    }
}
