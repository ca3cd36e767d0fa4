/*
 * Runs the PIN login screen: pin-pad taps build enteredPin, and when it reaches pinLength the PIN
 * is checked online through LoginService or, without network, against the hashed PIN on the
 * patient kept in ViewState. Services report back through onSuccess or onError, which tell
 * responses apart by the endpoint path in errorMessage. An accepted online login chains a
 * preference and profile fetch, profile storage, an optional reminder fetch and a consumption
 * fetch; the last two write the database on an executor and post the next step to the main looper.
 * Success ends in completeLogin or, for 4 digits, CreatePinFragment; drug-switch cases leave for
 * registration or drug selection.
 */
package com.dorviza.risa.ui.fragments.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.ext.FilterLoadingDoseKt;
import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.AmbassadorDetailDao;
import com.dorviza.patientapp.access.InjectionSiteCellDao;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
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
import com.dorviza.patientapp.databinding.RisaPinEntryBinding;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.ObbeMexManager;
import com.dorviza.patientapp.service.OfflineSyncManager;
import com.dorviza.patientapp.service.userpreference.UserPreferenceFetcher;
import com.dorviza.patientapp.task.ReminderLoader;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.JsonUtils;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.risa.access.CardsAccessDao;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;
import com.dorviza.risa.services.MetaDataService;
import com.dorviza.risa.ui.activity.DrugSwitchSelectionActivity;
import com.dorviza.risa.ui.activity.RisaLoginActivity;
import com.dorviza.risa.ui.activity.RisaMainActivity;
import com.dorviza.risa.ui.activity.RisaRegistrationActivity;
import com.dorviza.risa.ui.activity.SelectDrugActivity;
import com.dorviza.risa.ui.activity.baseactivity.RisaBaseActivity;
import com.dorviza.risa.ui.common.MessageDialogBuilder;
import com.dorviza.risa.ui.fragments.BaseRisaFragment;
import com.dorviza.risa.utils.AnalyticsTracker;
import com.dorviza.risa.utils.DoseCycleCalculator;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.risa.utils.ReminderScheduler;
import com.dorviza.upadac.utils.FingerprintAuthHelper;

import api.response.VersionCheckErrorResponseListItem;
import api.response.Response;
import app.account.api.ResetPasswordService;
import app.account.login.LoginService;
import app.consumer.ConsumerProfileResult;
import app.consumer.ServiceSubscription;
import app.dialogs.AlertDialogBuilder;
import app.medication.sync.MedicationFetchService;
import app.model.error.ErrorDetail;
import app.model2.AuthResult;
import profile.FetchProfileTask;
import app.reminder.MedicationReminderService;
import app.reminder.ReminderService;
import app.reminder.model2.CustomReminderItem;
import app.reminder.model2.LoadingDoseDateListItem;
import app.reminder.model2.MedicationReminder;
import app.reminder.model2.MedicationReminderResponse;
import app.versioncheck.VersionChecker;
import app.util3.Logger;
import evveza.ConsumptionLogEntry;
import evveza.InjectionSiteDetail;
import evveza.MedicationConsumptionSummary;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one instance is the click listener for the pin pad and links, the BrandResponseListener for
 * every service it creates, and the fingerprint callback, so every event that moves the login
 * forward changes the fields below.
 */
public class PinLoginFragment extends BaseRisaFragment implements View.OnClickListener, BrandResponseListener, FingerprintAuthHelper.FingerprintAuthListener {

    /**
     * These status codes choose a branch in showError. Codes 1 to 5 each have one;
     * STATUS_PASSWORD_RESET matches none of them, so a call with it only sends the page-view event
     * that showError always sends first.
     */
    private static final int STATUS_ERROR = 1;
    private static final int STATUS_NO_PROFILE = 2;
    private static final int STATUS_LOGIN_SUCCESS = 3;
    private static final int STATUS_TEMPORARY_PIN = 4;
    private static final int STATUS_EMAIL_NOT_REGISTERED = 5;
    private static final int STATUS_PASSWORD_RESET = 6;
    /**
     * Used as the errorFor argument of showError. With STATUS_ERROR, any of these three shows the
     * passed message as a banner, clears the entered PIN and logs an "error" event; any other
     * value, such as the -1 used by the offline fallback in verifyOfflinePin, keeps the digits and
     * logs an "unsuccessful" event with the generic text.
     */
    private static final int ERROR_FOR_PIN = 1;
    private static final int ERROR_FOR_EMAIL = 2;
    private static final int ERROR_FOR_SERVER = 3;
    /**
     * Set in onAttach by casting the context, so the host must be an Activity; it is the context
     * handed to ReminderLoader, ReminderScheduler and ResetPasswordService.
     */
    private Activity hostActivity;
    /**
     * Filled by savePatientProfile from the fetched profile and then handed to savePatientData by
     * onProfileLoaded, which puts it in ViewState and the patient table.
     */
    private PrescriptionDetails patientData;
    /**
     * Chosen by loadPatientEmail; the online and the offline checks both compare it, ignoring
     * case, with the stored patient's full-name field, and it is passed to ForgotPinFragment and
     * saveLockedEmail.
     */
    private String patientEmail;
    /**
     * Kept so showLockedDialog can return early while an earlier locked dialog is still on screen
     * instead of stacking a second one.
     */
    private AlertDialog pinResetDialog;
    /**
     * Read from the "AppVersion" preference in initViews, where it picks the PIN length: parsed as
     * a double, a value below 5 gives 4 digits, and anything else, including empty or unparsable
     * text, gives 6.
     */
    private String appVersion;
    /**
     * Set true just before LoginService.login is called and false at the start of onLoginResponse.
     */
    private boolean loginInProgress;
    /**
     * Comes from the IS_FROM_RESET_PIN argument; when true the screen asks for a new 6-digit PIN,
     * hides the biometric icon and skips the version check in onResume.
     */
    private boolean fromResetPin;
    /**
     * Both flags are set in onLoginResponse from the AuthResult and read by onProfileLoaded to
     * send a 6-digit login to drug-switch selection or registration instead of the main screen;
     * isExternalDrugSwitch is also passed to CreatePinFragment and written to prefs.
     */
    private boolean isRegistrationRequired;
    private boolean isExternalDrugSwitch;
    /**
     * Reset to false by onStop and clearPin; validatePin shows its length error only while this is
     * true.
     */
    private boolean pinSubmitted = false;
    /**
     * Set by the reset button of the locked dialog and never cleared within this instance, so
     * every later onResume disables the pin pad.
     */
    private boolean pinResetPending = false;
    /**
     * Starts empty; each digit tap appends the button text until the length reaches pinLength,
     * backspace removes the last character, clearPin empties it, and a successful fingerprint
     * replaces it with the stored PIN. It is what LoginService receives and what
     * savePatientProfile hashes.
     */
    private String enteredPin = "";
    private boolean loginThroughEmail;
    private int pinAttemptCount = 0;
    private boolean pinChecked = false;
    /**
     * Tracks the latest injected date, in milliseconds, across all three lists written by
     * saveConsumptionLog; a row whose date failed to parse contributes 0.
     */
    private long lastConsumptionTime = 0;
    private boolean loginRequestHandled = false;
    /**
     * Built by saveReminders for each "App" reminder entry, so after a reminder fetch it holds the
     * last such entry. saveConsumptionLog reads its frequency for every row it writes; when no
     * reminder fetch ran first it is null and that field is skipped.
     */
    private MedicationReminderData doseData;
    /**
     * 4 or 6, set in initViews; it sizes the pin dots and the digit limit. Only a 6-digit login
     * runs the full online routing and completeLogin, while a 4-digit one is sent to
     * CreatePinFragment after verification.
     */
    private int pinLength;
    /**
     * The survey guard and the online-login guard make each counter rise at most once per
     * instance; onCreate resets both.
     */
    private boolean surveyPopupChecked;
    private boolean onlineLoginCounted;
    /**
     * Inflated in onCreateView; initViews and every later view access in this class go through it.
     */
    private RisaPinEntryBinding binding;
    /**
     * Records each successful logon as "Online" or "Offline" together with the stored attempt
     * count and the lock state.
     */
    private ObbeMexManager loginLogManager;
    /**
     * Re-read from the "IS_FROM_SIGN_OUT" preference on every onResume; when true the version
     * check is skipped. completeLogin writes that preference back to false.
     */
    private boolean fromSignOut;
    /**
     * From the IS_PIN_RESET_DONE argument; when true the biometric icon stays hidden.
     */
    private boolean pinResetDone;
    /**
     * Set when a version-check response shows an alert; updateBiometricButton then shows an
     * enabled icon but does not start the fingerprint prompt on its own.
     */
    private boolean versionWarningShown = false;

    /**
     * <p>Start registration for drug switch when user logs in with a different drug</p>
     */
    private void startDrugSwitchRegistration() {
        // Opens registration flagged as a drug switch from the welcome screen, then finishes the
        // host so the login screen is not left behind it.
        Intent registrationIntent = new Intent(getActivity(), RisaRegistrationActivity.class);
        registrationIntent.putExtra("DRUG_SWITCH_FROM_WELCOME_SCREEN", true);
        registrationIntent.putExtra("FROM_DRUG_SWITCH", true);
        registrationIntent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
        getActivity().startActivity(registrationIntent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        getActivity().finish();
    }

    /**
     * <p>Show forgot-pin fragment for the given email</p>
     */
    private void showResetPinFragment() {
        // Stops the loading state and hides the drawer icon before replacing this screen with
        // ForgotPinFragment for the current email and login mode.
        setLoadingState(false);
        hideDrawerIcon();
        showFragment2(ForgotPinFragment.newInstance(patientEmail, loginThroughEmail), true);
    }

    /**
     * <p>Handle successful login: sync data, save reminders, start main activity</p>
     */
    private void completeLogin() {

        // Runs first so any reminder row it rewrites is already in the database when
        // ReminderLoader and ReminderScheduler start below.
        syncMedicationReminders();

        new ReminderLoader(null, hostActivity, true).start();

        // Eligible once at least three consumption rows of drug type 1 exist, the type
        // saveConsumptionLog gives its second list: two rows store false, three or more store
        // true.
        boolean temp = (MedicationConsumptionLogAccess.countByDrugType(1)) >= 3;
        EncryptedPrefsManager.getInstance().putBoolean("update_injection_card_eligible", temp);

        // OfflineSyncManager is started asynchronously, so the login does not wait for it.
        OfflineSyncManager offlineSyncManager = new OfflineSyncManager(getActivity());
        offlineSyncManager.startSyncAsync();

        // While the user has not acted on the survey popup, the login counter rises by one per
        // fragment instance, e.g. from 2 to 3, and the shown flag is reset so the popup may be
        // offered again.
        if (!surveyPopupChecked && !EncryptedPrefsManager.getInstance().getBoolean("IS_USER_ACTED_ON_SURVEY_POPUP_RISA", false)) {
            surveyPopupChecked = true;
            EncryptedPrefsManager.getInstance().putInt("risa_login_count",
                    EncryptedPrefsManager.getInstance().getInt("risa_login_count", 0) + 1);
            EncryptedPrefsManager.getInstance().putBoolean("IS_SURVEY_POPUP_SHOWN_RISA", false);
        }
        // The counter is read before the guard. An offline login, where onProfileLoaded never set
        // the flag, leaves the count and the card actions unchanged, while an online one moves the
        // count from n to n + 1 once per instance.
        int loginCount = EncryptedPrefsManager.getInstance().getInt("risa_login_count_oe", 0);
        if (!onlineLoginCounted && EncryptedPrefsManager.getInstance().getBoolean("ONLINE_LOGIN_FLAG", false)) {
            onlineLoginCounted = true;
            EncryptedPrefsManager.getInstance().putInt("risa_login_count_oe", loginCount + 1);
            CardsAccessDao.resetCardActions();
        }
        // Writes the indication value from ViewState on a separate thread, keeping the database
        // write off the calling thread; the value is read when the thread runs, not when it is
        // created.
        new Thread() {
            public void run() {
                super.run();
                UserPreferenceDao.savePreferenceValue("PreferenceSkyriziIndication", "" + ViewState.getInstance().getPatientData().getQuantityDispensed());
            }
        }.start();
        // Analytics tracking for successful login
        if (loginThroughEmail) {
            // The form-complete event is sent only for email logins; PIN-pad entries were already
            // tracked at full length in onClick.
            AnalyticsTracker.trackFormStep(getScreenName(), "login screen", "login form", "complete", "", "", "");
        }

        ReminderScheduler.scheduleRemindersAsync(hostActivity);

        // LOGIN_STATUS true makes later onResume calls run syncMedicationReminders; clearing
        // IS_FROM_SIGN_OUT lets the next visit to this screen run the version check again.
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        EncryptedPrefsManager.getInstance().putBoolean("reasource service", true);
        EncryptedPrefsManager.getInstance().putBoolean("IS_FROM_SIGN_OUT", false);

        // The main activity is started only while the fragment is still attached; a detached
        // fragment skips navigation after the sync work above has already been started.
        if (getActivity() != null) {
            Intent intent = new Intent(requireContext(), RisaMainActivity.class);

            // The reminder id is forwarded only when positive. The cast requires a
            // RisaBaseActivity host.
            if (getActivity() != null && ((RisaBaseActivity) getActivity()).getReminderId() > 0) {
                intent.putExtra("REMINDER_ID",
                        ((RisaBaseActivity) getActivity()).getReminderId());
            }
            intent.putExtra("FROM_DRUG_SWITCH", false);
            intent.putExtra("CANCEL_FROM_SWITCH", false);
            intent.putExtra("FROM_LOGIN_EXTRA", true);
            // SINGLE_TOP with CLEAR_TOP reuses a running main activity and drops any activities
            // above it rather than stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            checkAppVersion();
            setLoadingState(true);
            startActivity(intent);
            // finishAffinity closes this activity and those below it in the task, so Back from the
            // main screen cannot return to the login screens.
            getActivity().finishAffinity();
        }
    }

    /**
     * <p>Open drug-switch selection for the same drug</p>
     */
    private void openDrugSwitchSelection() {
        // Unlike startDrugSwitchRegistration, this does not finish the host, so Back from the
        // selection screen returns to login.
        Intent i = new Intent(getActivity(), DrugSwitchSelectionActivity.class);
        i.putExtra("DRUG_SWITCH_FROM", 1);
        i.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", true);
        getActivity().startActivity(i);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Called once the online data chain finishes. The PIN is saved for fingerprint login only when
     * none is stored yet; a 6-digit login then completes through completeLogin, while a 4-digit
     * one opens CreatePinFragment without screen lock.
     */
    private void proceedAfterLogin() {
        LoadingDialogHelper.dismiss();
        if (FingerprintAuthHelper.getStoredPin() == null)
            FingerprintAuthHelper.savePin(enteredPin);
        if (pinLength == 6) {
            completeLogin();
        } else {
            openPinEntryFragment(false);
        }
    }


    /**
     * Shows the loading dialog and posts the offline check to the view's message queue, so it runs
     * after the current click handling returns; nothing happens when the fragment is detached.
     */
    private void scheduleOfflineLogin() {
        if (getActivity() != null) {
            LoadingDialogHelper.show(getActivity(), "");
            getView().post(this::verifyLocalPin);
        }
    }

    /**
     * <p>Try to log in online via {@link LoginService}</p>
     */
    private void startOnlineVerification() {
        // The email kept in the stored patient's full-name field must match the entered one,
        // ignoring case; a mismatch reports an email error without any network call, and an empty
        // stored email, as when no patient is loaded, lets the request go out.
        String existingEmail;
        if (ViewState.getInstance().getPatientData() != null)
            existingEmail = ViewState.getInstance().getPatientData().getFullName();
        else
            existingEmail = "";
        if (existingEmail.length() > 0 && !existingEmail.equalsIgnoreCase(patientEmail)) {
            showError(STATUS_ERROR, getString(
                    R.string.risa_email_address_entered_in_the_app_does_not_match_any_registered_email_address_for_this_kit_code), ERROR_FOR_EMAIL);
        } else {
            loginInProgress = true;
            // The result comes back through onSuccess under the "api/Account/Login" path, or
            // through onError, where a stored patient falls back to the offline check.
            LoginService loginTask = new LoginService(getContext(), false);
            loginTask.setListener(this);
            loginTask.setLoader(false);
            loginTask.login(patientEmail, enteredPin);
        }
    }

    /**
     * Writes the Humira, Skyrizi and Rinvoq lists with drug types 0, 1 and 2. Every row starts with
     * upload status 0 and server log id 0, synced and not deleted. A null summary or empty lists
     * write nothing. Patient data must be set in ViewState.
     */
    private void saveConsumptionLog(MedicationConsumptionSummary consumptionLog) {
        // Each of the three blocks repeats the same row-building loop; they differ in the list
        // read, the drug type written, and the status and reason fields copied only in the second.
        // This runs on the executor thread started by onSuccess.
        if (consumptionLog != null && consumptionLog.getHumiraMedicationConsumption() != null && !consumptionLog.getHumiraMedicationConsumption().isEmpty()) {
            // The DAOs are created per block from DatabaseManager.acquire, only when that block's
            // list has entries.
            BaseDao<MedicationConsumptionLogData> dbAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
            BaseDao<ReminderEntry> risaInjectionSiteAccess = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
            for (ConsumptionLogEntry item : consumptionLog.getHumiraMedicationConsumption()) {
                MedicationConsumptionLogData data = new MedicationConsumptionLogData();
                // The patient id for every row is read from ViewState, which onProfileLoaded fills
                // before any consumption fetch.
                data.setPatientId(ViewState.getInstance().getPatientData().getDrugName());
                data.setInjectionSiteId(0);
                data.setConsumptionLogServerId(item.getMedLogId());
                data.setModifiedDate(0);
                // parseDateToMillis yields 0 when no pattern matches; such a row keeps injected
                // date 0, and its created year is then that of the epoch in the local zone, 1970,
                // or 1969 west of UTC.
                long doseTaken = parseDateToMillis(item.getInjectedDate());
                if (lastConsumptionTime < doseTaken)
                    lastConsumptionTime = doseTaken;
                data.setInjectedDate(doseTaken);
                // The frequency code comes from the reminder saved earlier in this login, passed
                // through AppUtils.getFrequencyCodeId as a string; without a reminder fetch the
                // field keeps its default.
                if (doseData != null) {
                    String loadingDate = String.valueOf(doseData.getFrequency());
                    int frequencyCodeId = AppUtils.getFrequencyCodeId(loadingDate);
                    data.setSelectedFrequency(frequencyCodeId);
                }
                Calendar doseTakenDate = Calendar.getInstance();
                doseTakenDate.setTimeInMillis(doseTaken);

                data.setCreatedYear(doseTakenDate.get(Calendar.YEAR));
                // The actual dose date is parsed only when present; an empty or null value leaves
                // the field at its default.
                if (item.getActualDoseDate() != null && !item.getActualDoseDate().isEmpty()) {
                    long doseMissedDate = parseDateToMillis(item.getActualDoseDate());
                    data.setActualMedicationDate(doseMissedDate);
                }
                int channelId = item.getConsumptionLogChannel();
                // Only a positive channel id is stored; 0 and negative values leave the default in
                // place.
                if (channelId > 0) {
                    data.setInjectionLogChannelId(channelId);
                }
                data.setDrugType(0);
                data.setSyncStatus(1);
                data.setDeleteSyncStatus(0);
                // insert returns the new row id, which each injection-site row below stores as its
                // sequence to point back at this consumption row, while the server log id is
                // stored as its text.
                long medicationCabinetLogId = dbAccess.insert(data);
                if (item.getInjectionSiteLogDetails() != null && !item.getInjectionSiteLogDetails().isEmpty()) {
                    for (InjectionSiteDetail risaInjectionSite : item.getInjectionSiteLogDetails()) {
                        ReminderEntry injectionLog = new ReminderEntry();
                        injectionLog.setSequence((int) medicationCabinetLogId);
                        // The site id from the server is turned into a string and mapped through
                        // ConfigRepository.getSiteIdForCode to the local site id.
                        injectionLog.setDayNumber(ConfigRepository.getSiteIdForCode(String.valueOf(risaInjectionSite.getInjectionSiteId())));
                        injectionLog.setText(item.getMedLogId());
                        risaInjectionSiteAccess.insert(injectionLog);
                    }
                }
            }

        }
        if (consumptionLog != null && consumptionLog.getRisaMedicationConsumption() != null && !consumptionLog.getRisaMedicationConsumption().isEmpty()) {
            BaseDao<MedicationConsumptionLogData> dbAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
            BaseDao<ReminderEntry> risaInjectionSiteAccess = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
            for (ConsumptionLogEntry item : consumptionLog.getRisaMedicationConsumption()) {
                MedicationConsumptionLogData data = new MedicationConsumptionLogData();
                data.setPatientId(ViewState.getInstance().getPatientData().getDrugName());
                data.setInjectionSiteId(0);
                data.setConsumptionLogServerId(item.getMedLogId());
                data.setModifiedDate(0);
                // Only this list carries a status and a reason; the reason is stored as a string
                // and only when nonzero, so 0 leaves it unset.
                data.setStatus(item.getStatus());
                if (item.getReasonId() != 0) {
                    data.setReasonId(String.valueOf(item.getReasonId()));
                }
                long doseTaken = parseDateToMillis(item.getInjectedDate());
                if (lastConsumptionTime < doseTaken)
                    lastConsumptionTime = doseTaken;
                data.setInjectedDate(doseTaken);
                if (doseData != null) {
                    String loadingDate = String.valueOf(doseData.getFrequency());
                    int frequencyCodeId = AppUtils.getFrequencyCodeId(loadingDate);
                    data.setSelectedFrequency(frequencyCodeId);
                }
                Calendar doseTakenDate = Calendar.getInstance();
                doseTakenDate.setTimeInMillis(doseTaken);

                data.setCreatedYear(doseTakenDate.get(Calendar.YEAR));
                if (item.getActualDoseDate() != null && !item.getActualDoseDate().isEmpty()) {
                    long doseMissedDate = parseDateToMillis(item.getActualDoseDate());
                    data.setActualMedicationDate(doseMissedDate);
                }
                int channelId = item.getConsumptionLogChannel();
                if (channelId > 0) {
                    data.setInjectionLogChannelId(channelId);
                }
                data.setDrugType(1);
                data.setSyncStatus(1);
                data.setDeleteSyncStatus(0);
                long medicationCabinetLogId = dbAccess.insert(data);
                if (item.getInjectionSiteLogDetails() != null && !item.getInjectionSiteLogDetails().isEmpty()) {
                    for (InjectionSiteDetail risaInjectionSite : item.getInjectionSiteLogDetails()) {
                        ReminderEntry injectionLog = new ReminderEntry();
                        injectionLog.setSequence((int) medicationCabinetLogId);
                        injectionLog.setDayNumber(ConfigRepository.getSiteIdForCode(String.valueOf(risaInjectionSite.getInjectionSiteId())));
                        injectionLog.setText(item.getMedLogId());
                        risaInjectionSiteAccess.insert(injectionLog);
                    }
                }
            }
            // After this list is stored, the reminder built by saveReminders is rescheduled if
            // needed and saved again; missing or empty second-list data skips this step.
            if (doseData != null) {
                AppUtils.rescheduleIfNeeded(doseData);
                AppUtils.saveReminderData(doseData);
            }
        }

        // The third list gets the same handling as the first, with drug type 2.
        if (consumptionLog != null && consumptionLog.getRinvoqMedicationConsumption() != null && !consumptionLog.getRinvoqMedicationConsumption().isEmpty()) {
            BaseDao<MedicationConsumptionLogData> dbAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
            BaseDao<ReminderEntry> risaInjectionSiteAccess = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
            for (ConsumptionLogEntry item : consumptionLog.getRinvoqMedicationConsumption()) {
                MedicationConsumptionLogData data = new MedicationConsumptionLogData();
                data.setPatientId(ViewState.getInstance().getPatientData().getDrugName());
                data.setInjectionSiteId(0);
                data.setConsumptionLogServerId(item.getMedLogId());
                data.setModifiedDate(0);
                long doseTaken = parseDateToMillis(item.getInjectedDate());
                if (lastConsumptionTime < doseTaken)
                    lastConsumptionTime = doseTaken;
                data.setInjectedDate(doseTaken);
                if (doseData != null) {
                    String loadingDate = String.valueOf(doseData.getFrequency());
                    int frequencyCodeId = AppUtils.getFrequencyCodeId(loadingDate);
                    data.setSelectedFrequency(frequencyCodeId);
                }
                Calendar doseTakenDate = Calendar.getInstance();
                doseTakenDate.setTimeInMillis(doseTaken);

                data.setCreatedYear(doseTakenDate.get(Calendar.YEAR));
                if (item.getActualDoseDate() != null && !item.getActualDoseDate().isEmpty()) {
                    long doseMissedDate = parseDateToMillis(item.getActualDoseDate());
                    data.setActualMedicationDate(doseMissedDate);
                }

                int channelId = item.getConsumptionLogChannel();
                if (channelId > 0) {
                    data.setInjectionLogChannelId(channelId);
                }
                data.setDrugType(2);
                data.setSyncStatus(1);
                data.setDeleteSyncStatus(0);
                long medicationCabinetLogId = dbAccess.insert(data);
                if (item.getInjectionSiteLogDetails() != null && !item.getInjectionSiteLogDetails().isEmpty()) {
                    for (InjectionSiteDetail risaInjectionSite : item.getInjectionSiteLogDetails()) {
                        ReminderEntry injectionLog = new ReminderEntry();
                        injectionLog.setSequence((int) medicationCabinetLogId);
                        injectionLog.setDayNumber(ConfigRepository.getSiteIdForCode(String.valueOf(risaInjectionSite.getInjectionSiteId())));
                        injectionLog.setText(item.getMedLogId());
                        risaInjectionSiteAccess.insert(injectionLog);
                    }
                }
            }

        }

    }

    /**
     * Runs on the executor thread from onSuccess. Entries whose reminder mode is not "App",
     * ignoring case, are skipped. Every App entry empties and refills the reminder, loading-dose
     * and reminder-message tables, so with several App entries only the last one's data remains.
     */
    private void saveReminders(List<MedicationReminder> medicationReminderList) {

        for (MedicationReminder entry : medicationReminderList) {

            if (entry.getReminderMode().equalsIgnoreCase("App")) {

                // A start date that fails to parse leaves startDateInMillis at 0, and the day
                // values below are then computed from 0.
                Date startDate = AppUtils.parseDate(entry.getStartDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                long startDateInMillis = 0L;

                doseData = new MedicationReminderData();

                if (startDate != null) {
                    startDateInMillis = startDate.getTime();
                }
                // Both values hold the start of the start day; reminderDateMillis is compared with
                // the dose-cycle result below and timeInMilliSecs becomes the first stored start
                // date.
                Long reminderDateMillis = AppUtils.startOfDayMillis(startDateInMillis);
                long timeInMilliSecs = AppUtils.startOfDayMillis(startDateInMillis);
                // The raw start instant, before day rounding, is kept in prefs.
                EncryptedPrefsManager.getInstance().putLong("TAG_INJECTION_DOSE_START_DATE",
                        startDateInMillis);

                Date lastDoseDate = AppUtils.parseDate(entry.getLastDoseDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                if (lastDoseDate != null) {
                    // The last dose is moved to the end of its day, so the whole day counts.
                    long lastDoseTimeInMilliSecs = AppUtils.endOfDayMillis(lastDoseDate.getTime());
                    doseData.setInjectionLastDoseDate(lastDoseTimeInMilliSecs);
                }
                // The injection method comes from the stored patient in ViewState, so the profile
                // must have been saved first.
                doseData.setInjectionMethod(ViewState.getInstance().getPatientData().getLastIndex());

                doseData.setFrequency(AppUtils.getFrequencyCodeId(String.valueOf(entry.getFrequency())));

                // When advanceToNextDose returns the start day unchanged, the start is itself a
                // dose day and the flag is 1; otherwise the next dose date it returns is stored
                // with flag 0.
                if (DoseCycleCalculator.advanceToNextDose(reminderDateMillis) == reminderDateMillis) {
                    doseData.setInjectionNextDate(reminderDateMillis);
                    doseData.setDoseDayFlag(1);
                } else {
                    doseData.setInjectionNextDate(DoseCycleCalculator.advanceToNextDose(reminderDateMillis));
                    doseData.setDoseDayFlag(0);
                }
                doseData.setInjectionStartDate(timeInMilliSecs);
                // The raw server frequency set here is the value that gets stored, replacing the
                // code id set above.
                doseData.setFrequency(entry.getFrequency());

                // Whether reminders are on is kept as its own preference, taken from the entry's
                // active state.
                EncryptedPrefsManager.getInstance().putBoolean("ReminderStatus", entry.isActive());

                // The same start string is parsed a second time as MM/dd/yyyy; if that works, a
                // year before 2014 falls back to the day-rounded ISO start, any later year uses
                // this parse, and a failed parse keeps the value set above.
                Date calculationStartDate = AppUtils.parseDate(entry.getStartDate(), "MM/dd/yyyy");
                if (calculationStartDate != null) {
                    Calendar nextDoseCalendar = Calendar.getInstance();
                    nextDoseCalendar.setTime(calculationStartDate);
                    if (nextDoseCalendar.get(Calendar.YEAR) < 2014)
                        doseData.setInjectionStartDate(reminderDateMillis);
                    else
                        doseData.setInjectionStartDate(calculationStartDate.getTime());
                }
                BaseDao<MedicationReminderData> dbAccess = new MedicationReminderDao(
                        DatabaseManager.getInstance().acquire());
                // The table is cleared before the single row is inserted, so after each App entry
                // one reminder row remains.
                dbAccess.delete("", new String[]{});
                dbAccess.insert(doseData);

                // Keeps the in-memory tracker in ViewState the same as the stored row.
                ViewState.getInstance().setTracker(doseData);

                BaseDao<LoadingDoseData> dbAccess2 = new LoadingDoseAccess(
                        DatabaseManager.getInstance().acquire());
                // Loading doses are cleared for every App entry even when its list is null, so an
                // entry without loading doses leaves the table empty.
                dbAccess2.delete("", new String[]{});

                if ("App".equalsIgnoreCase(entry.getReminderMode()) && entry.getLoadingDoseDateList() != null) {

                    // Null items and dates that fail to parse are skipped. Two items on the same
                    // day, for example at different hours, round to the same start-of-day value,
                    // so the check below stores only the first.
                    for (LoadingDoseDateListItem item : entry.getLoadingDoseDateList()) {
                        if (item != null) {
                            LoadingDoseData loadingDoseData = new LoadingDoseData();

                            Date date = AppUtils.parseDate(item.getDoseDate(),
                                    "yyyy-MM-dd'T'HH:mm:ssZ");
                            if (date != null) {
                                long loadingDoseDate = AppUtils.startOfDayMillis(date.getTime());

                                // The stored timestamp is the start of the dose day, the unit is
                                // the server's dosage-date id, and the count starts at 1;
                                // resaveLoadingDoses writes 0 for the count.
                                loadingDoseData.setTimestamp(loadingDoseDate);
                                loadingDoseData.setUnit(item.getDosageDateId());
                                loadingDoseData.setCount(1);

                                // Insert data into DB only if the DB does not contain
                                // data corresponding to a particular date
                                if (!LoadingDoseAccess.hasDoseOn(loadingDoseDate))
                                    dbAccess2.insert(loadingDoseData);
                            }
                        }
                    }
                }

                BaseDao<RisaReminderMessagesData> dbAccess3 = new RisaReminderMessagesAccess(
                        DatabaseManager.getInstance().acquire());
                // Reminder messages are rebuilt from scratch for each App entry.
                dbAccess3.delete("", new String[]{});

                if ("App".equalsIgnoreCase(entry.getReminderMode())) {

                    if (entry.getReminderMessages() != null) {
                        if (entry.getReminderMessages().getReminderMessagePharmacy() != null) {

                            // The pharmacy message is stored under the REMINDER_MESSAGE_14D title
                            // with a sort order parsed from the server's reminder-days text, or 14
                            // when that is missing or empty; its start time comes from
                            // RisaReminderMessagesAccess.toTriggerMillis given the entry's start
                            // date and the message's reminder time.
                            RisaReminderMessagesData dayBeforeReminderNotAddedData = new RisaReminderMessagesData();
                            dayBeforeReminderNotAddedData
                                    .setTitle("REMINDER_MESSAGE_14D");
                            dayBeforeReminderNotAddedData
                                    .setBody(entry.getReminderMessages().getReminderMessagePharmacy().getReminderMessagePharmacy());
                            if (entry.getReminderMessages().getReminderMessagePharmacy().getReminderDays() != null
                                    && !entry.getReminderMessages().getReminderMessagePharmacy().getReminderDays().isEmpty())
                                dayBeforeReminderNotAddedData.setSortOrder(Integer
                                        .parseInt(entry.getReminderMessages().getReminderMessagePharmacy().getReminderDays()));
                            else
                                dayBeforeReminderNotAddedData.setSortOrder(14);
                            Date startTime = AppUtils.parseDate(entry.getStartDate(),
                                    "yyyy-MM-dd'T'HH:mm:ssZ");
                            if (startTime != null) {
                                long millSec = RisaReminderMessagesAccess.toTriggerMillis(startTime, entry.getReminderMessages().getReminderMessagePharmacy().getReminderTime());
                                dayBeforeReminderNotAddedData.setStartTime(millSec);
                            }
                            dayBeforeReminderNotAddedData
                                    .setSubtitle("DEFAULT_REMINDER");
                            // Both default messages use frequency 84; the OT message below uses 56
                            // while PatientStatusUtils.isOnTreatment is true and 84 otherwise.
                            dayBeforeReminderNotAddedData.setFrequency(84);
                            dayBeforeReminderNotAddedData
                                    .setEnabled(true);

                            dbAccess3.insert(dayBeforeReminderNotAddedData);
                        }

                        if (entry.getReminderMessages().getReminderMessageDoctor() != null) {
                            // The doctor message follows the same shape as the pharmacy one, with
                            // title REMINDER_MESSAGE_2D and a default sort order of 2.
                            RisaReminderMessagesData dayBeforeReminderData = new RisaReminderMessagesData();
                            dayBeforeReminderData.setTitle("REMINDER_MESSAGE_2D");
                            dayBeforeReminderData
                                    .setBody(entry.getReminderMessages().getReminderMessageDoctor().getReminderMessageDoctor());
                            Date startTime = AppUtils.parseDate(entry.getStartDate(),
                                    "yyyy-MM-dd'T'HH:mm:ssZ");
                            if (entry.getReminderMessages() != null
                                    && entry.getReminderMessages().getReminderMessageDoctor() != null
                                    && entry.getReminderMessages().getReminderMessageDoctor().getReminderDays() != null
                                    && !entry.getReminderMessages().getReminderMessageDoctor().getReminderDays().isEmpty())
                                dayBeforeReminderData.setSortOrder(Integer
                                        .parseInt(entry.getReminderMessages().getReminderMessageDoctor().getReminderDays()));
                            else
                                dayBeforeReminderData.setSortOrder(2);
                            if (startTime != null) {

                                long millSec = RisaReminderMessagesAccess.toTriggerMillis(startTime, entry.getReminderMessages()
                                        .getReminderMessageDoctor().getReminderTime());
                                dayBeforeReminderData.setStartTime(millSec);
                            }
                            dayBeforeReminderData.setSubtitle("DEFAULT_REMINDER");
                            dayBeforeReminderData.setFrequency(84);
                            dayBeforeReminderData.setEnabled(true);

                            dbAccess3.insert(dayBeforeReminderData);
                        }

                        // The OT message gets no sort order; only its frequency depends on the
                        // treatment status.
                        if (entry.getReminderMessages().getReminderMessageOT() != null) {
                            RisaReminderMessagesData garnoVioReminderData = new RisaReminderMessagesData();
                            if (PatientStatusUtils.isOnTreatment())
                                garnoVioReminderData.setFrequency(56);
                            else
                                garnoVioReminderData.setFrequency(84);
                            garnoVioReminderData.setTitle("REMINDER_MESSAGE_OT");
                            garnoVioReminderData.setBody(entry.getReminderMessages().getReminderMessageOT().getReminderMessageOT());
                            Date startTime = AppUtils.parseDate(entry.getStartDate(),
                                    "yyyy-MM-dd'T'HH:mm:ssZ");

                            if (startTime != null) {
                                long millSec = RisaReminderMessagesAccess.toTriggerMillis(startTime, entry.getReminderMessages()
                                        .getReminderMessageOT().getReminderTime());
                                garnoVioReminderData.setStartTime(millSec);

                            }
                            garnoVioReminderData.setSubtitle("DEFAULT_REMINDER");
                            garnoVioReminderData.setEnabled(true);

                            dbAccess3.insert(garnoVioReminderData);
                        }

                    }
                    // Custom reminders are stored one row each with the reminder id as title, the
                    // message as body, subtitle CUSTOM_REMINDER and frequency 0; a date that does
                    // not parse leaves the start time unset, and null items are skipped.
                    if (entry.getCustomRemindersList() != null) {
                        for (CustomReminderItem item : entry.getCustomRemindersList()) {
                            if (item != null) {
                                RisaReminderMessagesData customReminderMessagesData = new RisaReminderMessagesData();

                                Date reminderDate = AppUtils.parseDate(item.getCustomReminderDate(),
                                        "yyyy-MM-dd'T'HH:mm:ssZ");
                                if (reminderDate != null) {
                                    long reminderDateTime = reminderDate.getTime();

                                    customReminderMessagesData.setStartTime(reminderDateTime);
                                }
                                customReminderMessagesData.setTitle(item.getCustomReminderId());
                                customReminderMessagesData.setTitle(item.getCustomReminderId());
                                customReminderMessagesData.setBody(item.getCustomReminderMessage());
                                customReminderMessagesData.setSubtitle("CUSTOM_REMINDER");
                                customReminderMessagesData.setFrequency(0);
                                customReminderMessagesData.setEnabled(true);
                                dbAccess3.insert(customReminderMessagesData);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh PrescriptionDetails from the profile into patientData; nothing is built when
     * the profile is null. For PIN logins the four values below are first copied from the patient
     * already in ViewState, while email logins keep them at -1.
     */
    private void savePatientProfile(ConsumerProfileResult patientProfile) {
        int dispensedDaysSupply = -1, refills = -1, indication = -1, patientStatusResourceCodeValue = -1;
        if (!loginThroughEmail) {
            dispensedDaysSupply = ViewState.getInstance().getPatientData().getDaysSupply();
            refills = ViewState.getInstance().getPatientData().getMaxRefills();
            indication = ViewState.getInstance().getPatientData().getQuantityDispensed();
            patientStatusResourceCodeValue = ViewState.getInstance().getPatientData().getLastStatusCode();
        }
        if (patientProfile != null) {
            patientData = new PrescriptionDetails();
            patientData.setFirstName(patientProfile.getConsumer()
                    .getFirstName());
            if (patientProfile.getConsumer().getMiddleName() != null) {
                patientData.setStatusText(patientProfile
                        .getConsumer().getMiddleName());
            }
            patientData.setLastName(patientProfile.getConsumer().getLastName());
            // The birth date home's overlay check reads (RisaMainActivity.shouldShowIraOverlay), as the other logins take it.
            if (patientProfile.getConsumer().getDateOfBirth() != null)
                patientData.setBirthDate(AppUtils.parseDate(patientProfile.getConsumer().getDateOfBirth(), "MM/dd/yyyy"));

            try {
                // For a PIN login with an external drug switch, all four earlier values carry
                // over. Otherwise days supply and refills carry over when known, and quantity
                // dispensed comes from the profile's primary indication id, e.g. "3" becomes 3.
                if (!loginThroughEmail && isExternalDrugSwitch) {
                    patientData.setDaysSupply(dispensedDaysSupply);
                    patientData.setMaxRefills(refills);
                    patientData.setQuantityDispensed(indication);
                    patientData.setLastStatusCode(patientStatusResourceCodeValue);
                } else {
                    if (!loginThroughEmail && dispensedDaysSupply != -1) {
                        patientData.setDaysSupply(dispensedDaysSupply);
                        patientData.setMaxRefills(refills);
                    }
                    patientData.setQuantityDispensed(Integer.parseInt(patientProfile
                            .getConsumerIndication().getPrimaryIndicationId()));
                }
            } catch (NumberFormatException e) {
                // A non-numeric indication id is only logged; the field keeps its default and the
                // rest of the profile is still stored.
                Logger.log(e.getMessage());
            }
            // With both address lines present the record is marked as having a mailing address and
            // the state is not stored; otherwise the lines are copied as they are, the flag is
            // false and the state goes into the dose-instructions field.
            if (patientProfile.getConsumerAddress() != null
                    && patientProfile.getConsumerAddress().getAddressLine1() != null
                    && !patientProfile.getConsumerAddress().getAddressLine1().isEmpty()
                    && patientProfile.getConsumerAddress().getAddressLine2() != null
                    && !patientProfile.getConsumerAddress().getAddressLine2().isEmpty()) {

                patientData.setDosageUnit(patientProfile.getConsumerAddress()
                        .getAddressLine1());
                patientData.setBrandName(patientProfile
                        .getConsumerAddress().getAddressLine2());
                patientData.setDosageUnit(patientProfile
                        .getConsumerAddress().getAddressLine1());
                patientData.setBrandName(patientProfile
                        .getConsumerAddress().getAddressLine2());
                patientData.setHasMailingAddress(true);
                patientData.setAddressUpdatedDate(AppUtils.parseDate(patientProfile
                        .getConsumerAddress().getUpdatedDate(), "MM/dd/yyyy"));
                patientData.setMedicationName(patientProfile.getConsumerAddress().getCity());
            } else {
                // Without a mailing address, the home address is stored
                patientData.setDosageUnit(patientProfile
                        .getConsumerAddress().getAddressLine1());
                patientData.setBrandName(patientProfile
                        .getConsumerAddress().getAddressLine2());
                patientData.setHasMailingAddress(false);
                patientData.setAddressUpdatedDate(AppUtils.parseDate(patientProfile
                        .getConsumerAddress().getUpdatedDate(), "MM/dd/yyyy"));
                patientData.setMedicationName(patientProfile
                        .getConsumerAddress().getCity());
                patientData.setDoseInstructions(patientProfile
                        .getConsumerAddress().getState());
            }
            patientData.setPharmacyId(patientProfile
                    .getConsumerAddress().getZipcode());
            patientData.setIndicationCode(patientProfile
                    .getConsumerIndication().getSecondaryIndicationId());
            patientData.setStatus(patientProfile.getConsumer().getGender());
            patientData.setNamePrefix(patientProfile.getConsumer().getPrefix());
            patientData.setNameSuffix(patientProfile.getConsumer().getSuffix());
            patientData.setFormattedPhone(patientProfile.getConsumerPhone().getPhoneNumber());
            // Both values arrive as decimal strings and are truncated to whole numbers, so "2.0"
            // is stored as "2" and "7.9" as 7.
            if (patientProfile.getShowReward() != null)
                patientData.setStrength(String
                        .valueOf((int) Float.parseFloat(patientProfile.getShowReward())));
            if (patientProfile.getInjectionInterval() != null)
                patientData.setInjectionInterval((int) Float.parseFloat(patientProfile.getInjectionInterval()));

            // The account email goes into the full-name field; loadPatientEmail,
            // startOnlineVerification and verifyOfflinePin all read it back from there as the
            // stored email.
            patientData.setFullName(patientProfile.getUserAccount().getEmailAddress());

            patientData.setBin(patientProfile.getBin());

            patientData.setPcn(patientProfile.getPcn());
            // The reset email set here from the account is replaced further down by the profile's
            // own reset email.
            patientData.setResetEmail(patientProfile.getUserAccount().getEmailAddress());
            patientData.setGroupNumber(patientProfile.getGroupNumber());

            patientData.setCardId(patientProfile.getCardId());

            patientData.setResetEmail(patientProfile.getResetEmail());
            patientData.setCardClaimStatus(patientProfile.getCardClaimStatus());
            // A missing claim type is stored as an empty string.
            patientData.setCardClaimType(patientProfile.getCardClaimType() == null ? "" : patientProfile.getCardClaimType());
            patientData.setDeliveryDate(AppUtils.parseDate(patientProfile.getConsumer()
                    .getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));

            if (patientProfile.getHcpServices() != null)
                patientData.setHcpServices(patientProfile.getHcpServices());
            if (patientProfile.getEnrollmentDate() != null) {
                patientData.setEnrollmentDate(AppUtils.parseDate(patientProfile
                        .getEnrollmentDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
            }
            if (patientProfile.getDateOfLastTreatment() != null
                    && !patientProfile.getDateOfLastTreatment().isEmpty())
                patientData.setPreferredLanguage(patientProfile.getDateOfLastTreatment());
            if (patientProfile.getConsumerPhone().getPhoneTypeId() != null
                    && !patientProfile.getConsumerPhone().getPhoneTypeId().isEmpty())
                patientData.setPhoneType(patientProfile.getConsumerPhone().getPhoneTypeId());
            if (patientProfile.getCountry() != null
                    && !patientProfile.getCountry().isEmpty())
                patientData.setCountry(patientProfile.getCountry());
            if (patientProfile.getInsuranceTypeId() != null
                    && !patientProfile.getInsuranceTypeId().isEmpty())
                patientData.setMailingAddress(patientProfile.getInsuranceTypeId());
            if (patientProfile.getPharmacyName() != null
                    && !patientProfile.getPharmacyName().isEmpty())
                patientData.setAccountId(patientProfile.getPharmacyName());

            if (patientProfile.getAccountType() != null
                    && !patientProfile.getAccountType().isEmpty())
                patientData.setAccountType(patientProfile.getAccountType());
            if (patientProfile.getAccountStatus() != null
                    && !patientProfile.getAccountStatus().isEmpty())
                patientData.setAccountStatus(patientProfile.getAccountStatus());

            if (patientProfile.getConsumerAddress() != null && patientProfile.getConsumerAddress().getAppByMail() != null)
                patientData.setAppByMail(patientProfile.getConsumerAddress().getAppByMail());
            if (patientProfile.getConsentDate() != null)
                patientData.setConsentDate(AppUtils.parseDate(patientProfile.getConsentDate(),
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ").getTime());
            if (patientProfile.getPatientType() != null
                    && !patientProfile.getPatientType().isEmpty())
                patientData.setPatientType(patientProfile.getPatientType());
            if (patientProfile.getEnrollmentSource() != null
                    && !patientProfile.getEnrollmentSource().isEmpty())
                patientData.setEnrollmentSource(patientProfile.getEnrollmentSource());
            if (patientProfile.getTimeZone() != null) {
                patientData.setTimeZone(patientProfile.getTimeZone()
                );
            }
            if (patientProfile.getConsentStatus() != null) {
                patientData.setConsentStatus(patientProfile.getConsentStatus());
            }
            if (patientProfile.getCommunicationPreference() != null) {
                patientData.setCommunicationPreference(patientProfile.getCommunicationPreference());
            }
            if (patientProfile.getProgram() != null) {
                if (patientProfile.getProgram().getName() != null)
                    patientData.setProgramName(patientProfile.getProgram().getName());
            }
            // Save Pin on Local Database after Hashing
            String hashPinForProfile = null;
            // Only 4- or 6-digit entries are hashed, so any other length leaves unset the nickname
            // field that verifyOfflinePin reads as the stored hash.
            if (enteredPin.length() == 4 || enteredPin.length() == 6)
                hashPinForProfile = AppUtils.sha256Hex(enteredPin);
            if (hashPinForProfile != null)
                patientData.setNickname(hashPinForProfile);

            // Update the cards and their eligibility in the DB
            startCardSync(patientProfile);
            EncryptedPrefsManager.getInstance().putBoolean(
                    "is_pin_hashing_done", true);

            // The device id from the profile can still be replaced by savePatientData with one
            // kept from the previous stored patient.
            patientData.setDeviceId(patientProfile.getConsumerInjectionDeviceId());

            // The new record is put in ViewState before the PIN is saved for fingerprint login,
            // and the stored PIN is then read back into the same record, so savePatientData stores
            // it too.
            ViewState viewState = ViewState.getInstance();
            viewState.setAppSession(patientData);

            FingerprintAuthHelper.savePin(enteredPin);
            patientData.setFingerprintPin(FingerprintAuthHelper.getStoredPin());
            // Update ambassador program when the user is subscribed to it
            if (patientProfile != null
                    && patientProfile.getConsumerServiceSubscriptionList() != null
                    && !patientProfile.getConsumerServiceSubscriptionList()
                    .isEmpty()) {
                // Only subscriptions whose service name is the ambassador entry, ignoring case,
                // and that have a subscription date update the ambassador record; other services
                // are skipped, and repeated matches write the same values again.
                for (ServiceSubscription servicesSubscription : patientProfile
                        .getConsumerServiceSubscriptionList()) {
                    if (!servicesSubscription.getServiceName().equalsIgnoreCase(
                            "Ambassador Program")) {
                        continue;
                    }
                    if (servicesSubscription.getSubscriptionDate() != null) {
                        updateAmbassadorProgram();
                    }
                }
            }

        }
    }

    /**
     * Runs after a successful password-reset request; with a patient in ViewState, it calls
     * updateSecurityPin(0) on the patient table.
     */
    private void clearPatientFlags() {
        if (ViewState.getInstance().getPatientData() != null) {
            PatientDao patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
            patientDao.updateSecurityPin(0);
        }
    }

    /**
     * Sends a password-reset request for the given email; the outcome arrives in onSuccess under
     * the "api/V2/account/ResetPassword" path.
     */
    private void showEmailDialog(String s) {
        ResetPasswordService resetPasswordService = new ResetPasswordService(hostActivity, false);
        resetPasswordService.resetPassword(s);
        resetPasswordService.setListener(this);

    }

    /**
     * Pin dots are found by the tags risaPinBox0 up to risaPinBox(pinLength − 1), so with a
     * 4-digit PIN only the first four are reset.
     */
    private void refreshPinBoxes() {
        for (int i = 0; i < pinLength; i++) {
            ImageView pinBox = binding.getRoot().findViewWithTag("risaPinBox" + i);
            pinBox.setImageResource(R.drawable.risa_circle_pin_bg);
        }
    }

    private void showEmailPrompt(String existingEmail) {
        showEmailDialog(existingEmail);
    }

    /**
     * Opens registration from the PIN flow with every drug-switch flag false and finishes the
     * host.
     */
    private void openPinRegistration() {
        if (getActivity() != null) {
            Intent registrationIntent = new Intent(getActivity(), RisaRegistrationActivity.class);
            registrationIntent.putExtra("FROM_PIN_REGISTRATION", true);
            registrationIntent.putExtra("FROM_DRUG_SWITCH", false);
            registrationIntent.putExtra("DRUG_SWITCH_FROM_WELCOME_SCREEN", false);
            registrationIntent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
            getActivity().startActivity(registrationIntent);
            getActivity().finish();
        }
    }

    /**
     * <p>Stores the active loading doses again with status 0</p>
     */
    private void resaveLoadingDoses() {
        BaseDao<LoadingDoseData> doseDao = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
        for (LoadingDoseData dose : LoadingDoseAccess.getActiveDosesByDate()) {
            if (dose != null) {
                LoadingDoseData updatedDose = new LoadingDoseData();
                if (dose.getTimestamp() != 0) {
                    AppUtils.startOfDayMillis(dose.getTimestamp());
                    long period = AppUtils.startOfDayMillis(dose.getTimestamp());
                    updatedDose.setTimestamp(period);
                    updatedDose.setUnit(dose.getUnit());
                    updatedDose.setCount(0);
                    doseDao.update(updatedDose, "LoadingDoseDate = " + period, new String[]{});
                }
            }
        }
    }

    /**
     * Picks online or offline verification by current connectivity only; the offline path also
     * runs later from onError when an online call fails and a patient is stored.
     */
    private void verifyOrLogin() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            startOnlineVerification();
        } else {
            scheduleOfflineLogin();
        }
    }

    /**
     * Uses the stored patient's full-name field when a patient is in ViewState, else the decrypted
     * PatientEmailID preference; only when that result is empty does the fragment argument of the
     * same name apply, and if all are empty the email stays empty.
     */
    private void loadPatientEmail() {
        if (ViewState.getInstance().getPatientData() != null) {
            patientEmail = ViewState.getInstance().getPatientData().getFullName();
        } else {
            patientEmail = EncryptedPrefsManager.getInstance().getDecryptedString("PatientEmailID", "");
        }
        if (TextUtils.isEmpty(patientEmail) && getArguments() != null) {
            patientEmail = getArguments().getString("PatientEmailID", "");
        }
    }

    /**
     * Skips the fetch when the stored last-update text equals today's date formatted as "MMMM dd,
     * yyyy" and the app version has not changed. Otherwise it fetches the AppPreference metadata
     * when online, and offline it loads the default response only after a version change or when
     * no update was ever recorded.
     */
    private void refreshAppPreferences() {
        String lastUpdatedTime = EncryptedPrefsManager.getInstance().getString("AppPreferenceLastUpdatedTime", null);
        String today = AppUtils.formatMillis(System.currentTimeMillis(), "MMMM dd, yyyy");
        // The && chain calls checkAppVersionChanged here only when the stored text equals today;
        // that call can show the upgrade dialog and clears the stored date when the version
        // differs.
        if (lastUpdatedTime != null && lastUpdatedTime.equalsIgnoreCase(today) && !checkAppVersionChanged()) {
            return;
        }
        if (getActivity() != null && getActivity().getApplicationContext() != null && NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            List<String> metaDataTypes = new ArrayList<>();
            metaDataTypes.add("AppPreference");
            new MetaDataService(getActivity(), true).fetchMetaDataAsync(metaDataTypes);
        } else if (checkAppVersionChanged() || lastUpdatedTime == null) {
            ConfigRepository.loadDefaultResponse();
        }
    }

    /**
     * Always sends the enter-pin page event first, then acts on the status. STATUS_ERROR calls
     * incrementLoginAttempts and lets updatePinPadState lock or re-enable the pad before the
     * banner is shown; success repeats the proceedAfterLogin steps; a temporary PIN opens
     * CreatePinFragment with screen lock; an unregistered email only hides the loading dialog.
     */
    private void showError(Integer status, String error, int errorFor) {
        AnalyticsTracker.trackRisaPage("enter pin", "login", "", "");
        int statusValue = status;
        if (statusValue == STATUS_ERROR) {
            LoadingDialogHelper.dismiss();
            incrementLoginAttempts();
            updatePinPadState();
            // The generic enter-PIN banner is shown first; for a known errorFor the specific
            // message follows it.
            announceError(getString(R.string.risa_enter_pin));
            if (errorFor != ERROR_FOR_PIN && errorFor != ERROR_FOR_EMAIL && errorFor != ERROR_FOR_SERVER) {
                AnalyticsTracker.trackLoginError("unsuccessful", "enter pin", "login", "", getString(R.string.risa_enter_pin));
            } else {
                announceError(error);
                clearPin();
                AnalyticsTracker.trackLoginError("error", "enter pin", "login", "", error);
            }
        } else if (statusValue == STATUS_NO_PROFILE) {
            // Without a stored profile an error dialog appears and the digits are cleared.
            LoadingDialogHelper.dismiss();
            showErrorDialog();
            clearPin();
        } else if (statusValue == STATUS_LOGIN_SUCCESS) {
            LoadingDialogHelper.dismiss();
            if (FingerprintAuthHelper.getStoredPin() == null) {
                FingerprintAuthHelper.savePin(enteredPin);
            }
            if (pinLength == 6) {
                completeLogin();
            } else {
                openPinEntryFragment(false);
            }
        } else if (statusValue == STATUS_TEMPORARY_PIN) {
            LoadingDialogHelper.dismiss();
            openPinEntryFragment(true);
        } else if (statusValue == STATUS_EMAIL_NOT_REGISTERED) {
            LoadingDialogHelper.dismiss();
        }
    }

    /**
     * The reminder list comes back in onSuccess under the GetMedicationReminder path; a non-empty
     * list is saved on an executor and then chains to the consumption fetch.
     */
    private void startReminderSync() {
        MedicationReminderService reminderService = new MedicationReminderService(getContext(), true);
        reminderService.setListener(this);
        reminderService.fetchReminders();
    }

    /**
     * <p>Initialize fields from arguments and setup any default states/UI</p>
     */
    private void initViews() {
        // Read arguments
        if (getArguments() != null) {
            // Missing arguments leave all three flags false, the default of Bundle.getBoolean.
            loginThroughEmail = getArguments().getBoolean("LOGIN_THROUGH_EMAIL");
            fromResetPin = getArguments().getBoolean("IS_FROM_RESET_PIN");
            pinResetDone = getArguments().getBoolean("IS_PIN_RESET_DONE");
        }

        // Attach click listeners to pin pad buttons
        setPinButtonListeners();

        binding.forgotText.setOnClickListener(this);
        binding.resetPinAgainText.setOnClickListener(this);
        setupSignUpLink();
        setupForgotPinLink(binding.getRoot());

        // Load email (from ViewState or prefs or args)
        loadPatientEmail();

        // Created here because it needs the activity, which onAttach has already provided by the
        // time onCreateView runs.
        loginLogManager = new ObbeMexManager(getActivity());
        appVersion = EncryptedPrefsManager.getInstance().getString("AppVersion", "");

        // The reset flow always asks for 6 digits and shows the support and reset-again texts in
        // place of the forgot link.
        if (fromResetPin) {
            pinLength = 6;
            binding.pinDot5.setVisibility(View.VISIBLE);
            binding.pinDot6.setVisibility(View.VISIBLE);
            binding.forgotInfoText.setVisibility(View.VISIBLE);
            binding.supportIdText.setVisibility(View.VISIBLE);
            binding.resetPinAgainText.setVisibility(View.VISIBLE);
            binding.forgotText.setVisibility(View.GONE);
            binding.createPinText.setText(getString(R.string.create_a_new_pin));
            AccessibilityHelper.markAsHeading(binding.createPinText);
        } else {
            binding.forgotInfoText.setVisibility(View.GONE);
            binding.supportIdText.setVisibility(View.GONE);
            binding.resetPinAgainText.setVisibility(View.GONE);
            binding.forgotText.setVisibility(View.VISIBLE);
            binding.createPinText.setText(getString(R.string.enter_your_pin));
            if (appVersion != null) {
                if (!appVersion.equalsIgnoreCase("")) {
                    try {
                        // Worked cases: "4.9" gives 4 digits and hides the last two dots, "5" or
                        // "5.1" gives 6, and text such as "x" throws NumberFormatException and
                        // also gives 6.
                        if (Double.parseDouble(appVersion) < 5) {
                            pinLength = 4;
                            binding.pinDot5.setVisibility(View.GONE);
                            binding.pinDot6.setVisibility(View.GONE);/*
                             * If received appVersion lower than 5 hide pin5 and pin6 fields in pin screen layout
                             */
                        } else {
                            pinLength = 6;
                            binding.pinDot5.setVisibility(View.VISIBLE);
                            binding.pinDot6.setVisibility(View.VISIBLE);
                        }
                    } catch (NumberFormatException e) {
                        pinLength = 6;
                        binding.pinDot5.setVisibility(View.VISIBLE);
                        binding.pinDot6.setVisibility(View.VISIBLE);
                    }
                } else {
                    pinLength = 6;
                    binding.pinDot5.setVisibility(View.VISIBLE);
                    binding.pinDot6.setVisibility(View.VISIBLE);
                }
            } else {
                pinLength = 6;
                binding.pinDot5.setVisibility(View.VISIBLE);
                binding.pinDot6.setVisibility(View.VISIBLE);
            }
        }

        binding.fingerprintLoginIcon.setOnClickListener(this);

        // The icon shows only when biometrics are available, set up and enrolled, and the screen
        // is a plain PIN login outside the reset flow; updateBiometricButton checks the same
        // conditions again on resume.
        if (FingerprintAuthHelper.isBiometricAvailable(getActivity())
                && !loginThroughEmail && FingerprintAuthHelper.isFingerprintSetup() && !fromResetPin && FingerprintAuthHelper
                .isFingerprintEnrolled(getActivity()) && !pinResetDone) {
            binding.fingerprintLoginIcon.setVisibility(View.VISIBLE);
        } else {
            binding.fingerprintLoginIcon.setVisibility(View.GONE);
        }

        AccessibilityHelper.markAsButton(binding.forgotText);
        AccessibilityHelper.markAsButton(binding.resetPinAgainText);
        AccessibilityHelper.markAsHeading(binding.createPinText);
    }

    /**
     * && binds tighter than ||, so the test reads (length > 0 and length == pinLength) or not
     * submitted. Passing it hides the banner and returns the argument unchanged; failing it shows
     * the enter-PIN banner and returns false. For example, pinLength 6, three digits and
     * pinSubmitted true fails.
     */
    private boolean validatePin(boolean lenghtValidated) {
        if (enteredPin.length() > 0 && enteredPin.length() == pinLength || !pinSubmitted) {
            hideKeyboard();
        } else {
            announceError(getString(R.string.risa_enter_pin));
            lenghtValidated = false;
        }
        return lenghtValidated;
    }

    /**
     * Stores the given details as the session patient and as the only row of the patient table. A
     * non-empty device id from the previously stored patient wins over the one in the new details.
     */
    private void savePatientData(final PrescriptionDetails patientPrescriptionDetails) {
        saveFirstName(patientPrescriptionDetails.getFirstName());

        BaseDao<PrescriptionDetails> dbAccess = new PatientDao(DatabaseManager.getInstance().acquire());
        PrescriptionDetails prevLoginPatientPrescriptionDetails = PatientDao.getPatient();
        if (prevLoginPatientPrescriptionDetails != null && prevLoginPatientPrescriptionDetails.getDeviceId() != null && !prevLoginPatientPrescriptionDetails.getDeviceId().isEmpty()) {
            patientPrescriptionDetails.setDeviceId(prevLoginPatientPrescriptionDetails.getDeviceId());
        }
        if (patientPrescriptionDetails.getTimeZone() != null) {
            patientPrescriptionDetails.setTimeZone(patientPrescriptionDetails
                    .getTimeZone());
        }

        ViewState viewState = ViewState.getInstance();
        viewState.setAppSession(patientPrescriptionDetails);
        saveFirstName(patientPrescriptionDetails.getFirstName());

        // The table is cleared before the insert so it holds a single patient row.
        dbAccess.delete("", new String[]{});
        dbAccess.insert(patientPrescriptionDetails);
    }

    /**
     * True when at least one reminder row is stored; onProfileLoaded uses it to skip the reminder
     * fetch.
     */
    private boolean hasStoredReminders() {
        MedicationReminderDao dbAccess = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        return dbAccess.getReminderCount() > 0;
    }

    private boolean validatePinSilently() {
        return validatePin(true);
    }

    /**
     * <p>Verify the PIN offline when a profile is stored, otherwise reset the entry</p>
     */
    private void verifyLocalPin() {
        // Offline login needs a patient saved by an earlier online login; without one the user
        // sees the error dialog and the digits are cleared.
        if (ViewState.getInstance().getPatientData() != null) {
            verifyOfflinePin();
        } else {
            LoadingDialogHelper.dismiss();
            showErrorDialog();
            clearPin();
        }
    }

    /**
     * The consumption summary comes back in onSuccess under the GetMedicationConsumption path; an
     * error code 78016 there still lets the login proceed.
     */
    private void fetchMedicationConsumption() {
        MedicationFetchService fetchService = new MedicationFetchService(getContext(), false);
        fetchService.setListener(this);
        fetchService.fetchConsumption();
    }

    /**
     * Runs on the executor thread so the database writes stay off the main thread; the next
     * request is posted to the main-looper handler so it starts from the main thread.
     */
    private void processReminderResponse(MedicationReminderResponse mrr, Handler handler) {
        saveReminders(mrr.getMedicationReminders());

        handler.post(() -> this.fetchMedicationConsumption());
    }

    private void afterConsumptionSync() {
        proceedAfterLogin();
    }

    /**
     * Same split as processReminderResponse: the log is written off the main thread and the
     * finishing step is posted back to the main looper.
     */
    private void processConsumptionResponse(MedicationConsumptionSummary summary, Handler main) {
        saveConsumptionLog(summary);
        main.post(() -> this.afterConsumptionSync());
    }

    /**
     * OK on the caregiver notice dialog leads to drug selection, which finishes this host
     * activity.
     */
    private void onDrugSelectConfirmed(DialogInterface dialogInterface, int i) {
        openSelectDrug();
    }

    /**
     * OK on the switch-drug dialog also leads to drug selection.
     */
    private void onDrugSelectDismissed(DialogInterface dialogInterface, int i) {
        openSelectDrug();

    }

    /**
     * "Try again" on the switch-drug dialog restarts the preference and profile fetch under a
     * loading dialog; the profile result then routes through onProfileLoaded with the flags set in
     * onLoginResponse, so a required registration still applies.
     */
    private void onRetrySync(DialogInterface dialogInterface, int i) {
        LoadingDialogHelper.show(getContext(), "");
        syncUserPreferences();
    }

    /**
     * The retry button of the no-kit-code dialog does the same, with isRegistrationRequired and
     * isExternalDrugSwitch already set.
     */
    private void onRetryAlternate(DialogInterface dialogInterface, int i) {
        LoadingDialogHelper.show(getContext(), "");
        syncUserPreferences();
    }

    /**
     * Click listener for the blocking overlay; having a listener makes the overlay take the
     * touches, and doing nothing keeps them from reaching the pin pad underneath.
     */
    private static void noOpClick(View v) {
    }

    /**
     * Runs on the thread started by startCardSync. Stores the card with the insurance name looked
     * up for the type id, the pharmacy name, a literal 1 and the numeric type id, plus the
     * debit-load events passed through takeLatestFive as JSON when present.
     */
    private static void sendCardUpdate(ConsumerProfileResult profileResponse) {
        SavingsCardDao.saveCardData(ConfigRepository.getInsuranceNameByCode(profileResponse.getInsuranceTypeId()), profileResponse.getPharmacyName(), 1, Integer.parseInt(profileResponse.getInsuranceTypeId()));

        if (profileResponse.getDebitloadEvents() != null) {
            SavingsCardDao.updateCardJson(JsonUtils.toJson(FilterLoadingDoseKt.takeLatestFive(profileResponse.getDebitloadEvents())));
        }
        // For insurance type "562" the enabled date is written formatted as
        // yyyy-MM-dd'T'HH:mm:ssZ; later logins keep the first value because it is written only
        // while the stored one is empty.
        if ((String.valueOf(profileResponse.getInsuranceTypeId()))
                .equalsIgnoreCase("562")
                && EncryptedPrefsManager
                .getInstance().getString("SAVING_CARD_ENABLED_DATE",
                        "")
                .equals("")) {
            EncryptedPrefsManager
                    .getInstance()
                    .putString("SAVING_CARD_ENABLED_DATE",
                            AppUtils.formatDate(
                                    new Date(),
                                    "yyyy-MM-dd'T'HH:mm:ssZ"));
        }
    }

    /**
     * <p>After successful profile fetch, save data and decide next step (pin/reminder/registration)</p>
     */
    private void onProfileLoaded(ConsumerProfileResult profileResponse) {
        // The loading dialog covers the save steps; each routing branch below either dismisses it
        // or leaves it to the next request.
        LoadingDialogHelper.show(getContext(), "");
        savePatientProfile(profileResponse);
        resetLoginAttempts();
        savePatientData(patientData);

        // Login Success event
        loginLogManager.recordLogon(new Date(), "Online",
                EncryptedPrefsManager.getInstance().getInt("LOGIN_ATTEMPT_COUNT", 0), isLoginLocked());

        EncryptedPrefsManager.getInstance().putBoolean("PREF_IS_EXTERNAL_DRUG_SWITCH", isExternalDrugSwitch);
        // completeLogin reads this flag to count online logins; onCreate clears it for each new
        // instance.
        EncryptedPrefsManager.getInstance().putBoolean("ONLINE_LOGIN_FLAG", true);

        refreshAppPreferences();

        // Routes for a 6-digit PIN: a PIN login with an external switch goes to drug-switch
        // selection, a required registration to registration, a non-empty getFinancialArrangement
        // value to the reminder fetch or straight on when reminders exist, and an empty one to PIN
        // registration. A 4-digit PIN skips all of this.
        if (pinLength == 6) {
            if (!loginThroughEmail && isExternalDrugSwitch) {
                LoadingDialogHelper.dismiss();
                openDrugSwitchSelection();
            }
            else
                if (isRegistrationRequired) {
                    // Hide dialog
                    LoadingDialogHelper.dismiss();
                    // Start registration for same drug
                    startDrugSwitchRegistration();
                }
                else if (ViewState.getInstance().getPatientData().getFinancialArrangement() != null && !ViewState.getInstance().getPatientData().getFinancialArrangement().isEmpty()) {
                    // No reminders stored yet, so sync them first
                    if (!hasStoredReminders()) {
                        startReminderSync();
                    }
                    else {
                        proceedAfterLogin();
                    }
                }
                // Patient does not have FA
                else {
                    // Hide dialog
                    LoadingDialogHelper.dismiss();
                    openPinRegistration();
                }
        } else {
            proceedAfterLogin();
        }
    }

    /**
     * needToShowError, a non-null result and a valid session together mark an accepted login. On
     * failure, error code 54006 passes 10 to saveLoginAttemptCount and refreshes the pad with no
     * message; any other error shows the PIN error; with no error list the PIN error appears only
     * for an invalid session, and otherwise the info dialog.
     */
    private void onLoginResponse(AuthResult authResult, List resultList, boolean needToShowError) {
        loginInProgress = false;

        if (needToShowError && authResult != null && AppController.isSessionValid()) {
            // A temporary PIN goes straight to CreatePinFragment with screen lock, before any drug
            // checks.
            if (authResult.isTemporaryPin()) {
                loginRequestHandled = true;
                showError(STATUS_TEMPORARY_PIN, "", -1);
            } else {
                // Drug checks apply only to 6-digit PINs, so a 4-digit login always reaches the
                // last branch and fetches the profile.
                if (pinLength == 6 && authResult.isDrugSwitchedExternal()) {
                    LoadingDialogHelper.dismiss();
                    isRegistrationRequired = true;
                    isExternalDrugSwitch = true;

                    // For Online log in
                    if (loginThroughEmail) {
                        // For email logins a caregiver sees the notice dialog, a different current
                        // product the switch dialog, and the configured product continues with the
                        // profile fetch.
                        if (authResult.isCaregiver()) {
                            showLoginNoticeDialog();
                        } else {
                            // Show Switch drug dialog
                            if (authResult.getCurrentProductId() != AppUtils
                                    .parseIntSafe(ConfigRepository
                                            .getRisaProductId())) {
                                showSwitchDrugDialog();
                            } else {
                                LoadingDialogHelper.show(getContext(), "");
                                syncUserPreferences();
                            }
                        }
                    }
                    else {
                        // Show switch drug dialog
                        showDrugSwitchDialog();
                    }
                } else if (pinLength == 6
                        && authResult
                        .getCurrentProductId() != AppUtils
                        .parseIntSafe(ConfigRepository
                                .getRisaProductId())) {
                    // A current product other than the configured one, without an external switch,
                    // also requires registration; caregivers get the notice dialog, others the
                    // switch dialog.
                    LoadingDialogHelper.dismiss();
                    isRegistrationRequired = true;

                    if (authResult.isCaregiver()) {
                        showLoginNoticeDialog();
                    } else {
                        showSwitchDrugDialog();
                    }
                } else {
                    // Here the external-switch flag only affects later routing in onProfileLoaded
                    // and the arguments of CreatePinFragment.
                    if (authResult.isDrugSwitchedExternal())
                        isExternalDrugSwitch = true;

                    syncUserPreferences();
                }
            }
        } else {
            if (resultList != null && !resultList.isEmpty()) {
                // The cast treats every entry as an ErrorDetail; null entries are skipped.
                for (ErrorDetail error : (List<ErrorDetail>) resultList) {
                    if (error != null && "54006".equals(error.getErrorCode())) {
                        saveLoginAttemptCount(10);
                        updatePinPadState();
                        return;
                    }
                }
                showError(STATUS_ERROR, getString(R.string.risa_enter_pin), ERROR_FOR_PIN);
            } else {
                if (needToShowError && authResult != null && !AppController.isSessionValid()) {
                    showError(STATUS_ERROR, getString(R.string.risa_enter_pin), ERROR_FOR_PIN);
                } else {
                    showInfoDialog();
                }
            }
        }
    }

    /**
     * Opens drug selection, reusing it if already on top, slides the opposite way from the forward
     * screens, and finishes the host.
     */
    private void openSelectDrug() {
        Intent intent = new Intent(getActivity(), SelectDrugActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(
                R.anim.slide_in_left_completely, R.anim.slide_out_right_completely);
        getActivity().finish();
    }

    /**
     * screenLock is true only on the temporary-PIN path; the other values come from the current
     * login mode and drug-switch flag.
     */
    private void openPinEntryFragment(boolean screenLock) {
        hideDrawerIcon();
        showFragment2(CreatePinFragment.newInstance(
                true, screenLock, isExternalDrugSwitch, !loginThroughEmail, false), true);
    }

    /**
     * Cancelling the fingerprint prompt changes nothing; the pin pad stays as it was.
     */
    @Override
    public void onCancelled() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // initViews needs the binding, so it runs right after inflation; the patient load runs on
        // its own thread so the view returns without waiting for it.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.risa_fragment_patient_login, container, false);
        initViews();
        new Thread(PatientDao::loadPatient).start();
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only while the host's bottom navigation view is not visible, and false when
        // the fragment is detached.
        return getActivity() != null && getActivity().findViewById(R.id.bottom_navigation).getVisibility() != View.VISIBLE;
    }

    /**
     * Dispatches every service response by matching the endpoint path carried in errorMessage; in
     * each branch needToShowError together with a non-null result object marks a usable payload.
     */
    @Override
    public void onSuccess(Object resultObject,
                           List resultList, String errorMessage, boolean needToShowError) {
        if (errorMessage != null && errorMessage.contains("api/VersionCheck")) {
            if (needToShowError) {
                Response versionResponse = (Response) resultObject;
                if (versionResponse.getVersionCheckErrorResponseList() != null && !versionResponse.getVersionCheckErrorResponseList().isEmpty()) {
                    List<VersionCheckErrorResponseListItem> errorMessages = VersionChecker.sortItems(versionResponse.getVersionCheckErrorResponseList());
                    // Items are visited in VersionChecker.sortItems order, and the first one whose
                    // priority and code form one of the six known pairs shows an alert and returns
                    // early, leaving the loading dialog and the biometric button as they are.
                    // Priorities 1 to 3 show the blocking overlay; 4 to 6 hide it.
                    for (VersionCheckErrorResponseListItem err : errorMessages) {
                        if (err.getPriority() == 1 && err.getErrorCode().equalsIgnoreCase("7004") && err.getErrorCode() != null) {
                            AppUtils.showAlertDialog(getContext(),
                                    err.getErrorMessage(), false, false, false, false);
                            setForgotPinVisible(true);
                            versionWarningShown = true;
                            return;
                        } else if (err.getPriority() == 2 && err.getErrorCode().equalsIgnoreCase("7003") && err.getErrorCode() != null) {
                            AppUtils.showAlertDialog(getContext(),
                                    err.getErrorMessage(), false, false, false, false);
                            setForgotPinVisible(true);
                            versionWarningShown = true;
                            return;
                        } else if (err.getPriority() == 3 && err.getErrorCode().equalsIgnoreCase("7006") && err.getErrorCode() != null) {
                            AppUtils.showAlertDialog(getContext(),
                                    err.getErrorMessage(), false, true, false, false);
                            setForgotPinVisible(true);
                            versionWarningShown = true;
                            return;
                        } else if (err.getPriority() == 4 && err.getErrorCode().equalsIgnoreCase("7005") && err.getErrorCode() != null) {
                            AppUtils.showAlertDialog(getContext(),
                                    err.getErrorMessage(), false, true, true, false);
                            setForgotPinVisible(false);
                            versionWarningShown = true;
                            return;
                        } else if (err.getPriority() == 5 && err.getErrorCode().equalsIgnoreCase("7002") && err.getErrorCode() != null) {
                            AppUtils.showAlertDialog(getContext(), err.getErrorMessage(), true, false, false, false);
                            setForgotPinVisible(false);
                            versionWarningShown = true;
                            return;
                        } else if (err.getPriority() == 6 && err.getErrorCode().equalsIgnoreCase("7001") && err.getErrorCode() != null) {
                            AppUtils.showAlertDialog(getContext(), err.getErrorMessage(), true, false, false, false);
                            setForgotPinVisible(false);
                            versionWarningShown = true;
                            return;
                        }
                    }
                }
            }
            // No matching item, or no version problem at all, lets the screen continue: the
            // loading dialog is dismissed and the biometric button refreshed, which may start the
            // fingerprint prompt.
            LoadingDialogHelper.dismiss();
            updateBiometricButton();
        } else if (errorMessage.contains("api/V2/account/ResetPassword")) {
            // A successful reset clears the attempt counter and calls clearPatientFlags; the
            // STATUS_PASSWORD_RESET call only sends the page event.
            if (needToShowError && resultObject != null) {
                resetLoginAttempts();
                showError(STATUS_PASSWORD_RESET, "", -1);
                clearPatientFlags();
            } else if (resultList != null && !resultList.isEmpty()) {
                for (ErrorDetail error : (List<ErrorDetail>) resultList) {
                    // Error 56001 goes to the not-registered status, which only hides the loading
                    // dialog; any other error list shows its first message as an email error.
                    if (String.valueOf(56001).equals(error.getErrorCode())) {
                        showError(STATUS_EMAIL_NOT_REGISTERED, getString(R.string.risa_email_address_entered_in_the_app_does_not_match_any_registered_email_address_for_this_kit_code), ERROR_FOR_EMAIL);
                        return;
                    }
                }
                showError(STATUS_ERROR, ((ErrorDetail) resultList.get(0)).getErrorMessage(), ERROR_FOR_EMAIL);
            }
        } else if (errorMessage.contains("api/Account/Login")) {
            onLoginResponse((AuthResult) resultObject, resultList, needToShowError);
        } else if (errorMessage.contains("api/Registration/GetProfile")) {
            // A missing profile shows the PIN error only when the server sent error details; with
            // neither a profile nor errors nothing changes on screen.
            if (needToShowError) {
                ConsumerProfileResult profileResponse = (ConsumerProfileResult) resultObject;
                if (profileResponse != null) {
                    onProfileLoaded(profileResponse);
                    return;
                }
            }
            if (resultList != null && !resultList.isEmpty())
                showError(STATUS_ERROR, getString(R.string.risa_enter_pin), ERROR_FOR_PIN);
        } else if (errorMessage.contains("api/V4/MedicationReminder/GetMedicationReminder")) {
            if (needToShowError) {
                MedicationReminderResponse mrr = (MedicationReminderResponse) resultObject;
                if (mrr != null) {
                    // Only a non-empty reminder list is saved; an empty list, a null response or a
                    // failed call clears local data through resetAllDataAndContinue.
                    if (mrr.getMedicationReminders().size() > 0) {
                        LoadingDialogHelper.show(getContext(), "");

                        // A new single-thread executor handles each response; shutdown right after
                        // execute lets the queued task finish and then lets the thread end.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        Handler handler = new Handler(Looper.getMainLooper());
                        executor.execute(() -> this.processReminderResponse(mrr, handler));
                        executor.shutdown();
                        return;
                    }
                    resetAllDataAndContinue();
                    return;
                }
            }
            resetAllDataAndContinue();
        } else if (errorMessage.contains("api/V2/MedicationConsumption/GetMedicationConsumption")) {
            // A successful response is saved even when the summary is null, because
            // saveConsumptionLog writes nothing for a null summary and the login still proceeds.
            if (needToShowError) {
                MedicationConsumptionSummary summary = (MedicationConsumptionSummary) resultObject;
                LoadingDialogHelper.show(getContext(), "");

                ExecutorService executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(() -> this.processConsumptionResponse(summary, handler));
                executor.shutdown();
            } else {
                if (resultList != null && !resultList.isEmpty()) {
                    // Each error entry acts separately: code 78016 continues the login, any other
                    // code clears local data, so a list with both does both; an empty list does
                    // nothing.
                    for (ErrorDetail error : (List<ErrorDetail>) resultList) {
                        if (String.valueOf(78016).equals(error.getErrorCode())) {
                            proceedAfterLogin();
                        } else {
                            resetAllDataAndContinue();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once a login has completed, every return to this screen may realign the stored reminder
        // with the default message start date.
        if (EncryptedPrefsManager.getInstance().getBoolean("LOGIN_STATUS", false)) {
            syncMedicationReminders();
        }
        setToolbarEnabled(false);
        setNavigationEnabled(false);
        lockDrawer();
        // After the user acknowledged the locked dialog, the pin pad stays disabled on every
        // resume of this instance.
        if (pinResetPending) {
            disablePinPad();
        }
        ((RisaLoginActivity) getActivity()).clearTopMargin();

        fromSignOut = EncryptedPrefsManager.getInstance().getBoolean("IS_FROM_SIGN_OUT", false);

        // The version check runs only for plain PIN logins reached without signing out and with
        // network; the overlay is hidden first, and the check's result reaches onSuccess or
        // onError, which refresh the biometric button unless an alert is shown.
        if (!loginThroughEmail && !fromResetPin && !fromSignOut) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                setForgotPinVisible(false);
                VersionChecker checker = new VersionChecker(getActivity(), false);
                checker.setListener(this);
                checker.startVersionCheck(ConfigRepository.getRisaProductId());
            } else {
                updateBiometricButton();
            }
        } else {
            updateBiometricButton();
        }
    }

    /**
     * Tries three patterns in turn: offset without a space, offset after a space, and a space
     * instead of T with milliseconds. Each failure is logged and the next pattern tried, and 0
     * comes back when none fits.
     */
    long parseDateToMillis(String input) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            Date parsed = formatter.parse(input);
            return AppUtils.dateToMillis(parsed);
        } catch (ParseException e) {
            Logger.log(e.getMessage());
        }
        try {
            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z");
            Date parsed2 = formatter2.parse(input);
            return AppUtils.dateToMillis(parsed2);
        } catch (ParseException e) {
            Logger.log(e.getMessage());
        }
        try {
            SimpleDateFormat formatter3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z");
            Date parsed3 = formatter3.parse(input);
            return AppUtils.dateToMillis(parsed3);
        } catch (ParseException e) {
            Logger.log(e.getMessage());
        }
        return 0;
    }

    @Override
    public void onSetupSucceeded() {
    }

    /**
     * The dots are reset and the banner removed when the screen stops, while enteredPin itself
     * keeps its digits.
     */
    @Override
    public void onStop() {
        super.onStop();
        refreshPinBoxes();
        hideKeyboard();
        pinSubmitted = false;
        AppUtils.removeTopBannerView(binding.pinLayout);
    }

    @Override
    public void onPreparing() {
        // Shows the disabled biometric image while the fingerprint prompt is being prepared.
        binding.fingerprintLoginIcon.setImageResource(R.drawable.risa_ic_biometrics_disable);
    }

    /**
     * Compares the stored "app_version" value with the running version. A difference returns true
     * and clears the preference date so the next refresh fetches again; when an older version was
     * stored, the current date is saved under UpdatedTime and, online, a dialog shows the
     * UpdatedTime value read from the encrypted instance. The method does not store the new
     * version, so it keeps returning true until other code does.
     */
    protected boolean checkAppVersionChanged() {
        boolean appVersionChanged = false;
        String firstTimeAppVersion = EncryptedPrefsManager.getInstance().getString("app_version", "");

        if (!firstTimeAppVersion.equalsIgnoreCase(AppUtils.getAppVersion())) {
            if (!firstTimeAppVersion.isEmpty()) {
                EncryptedPrefsManager.getInstance().putString("UpdatedTime",
                        AppUtils.formatMillis(System.currentTimeMillis(), "MM/dd/yyyy"));
                EncryptedPrefsManager.getEncryptedInstance().putBoolean("AppUpgradedDateSuccess", false);

                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    AlertDialogBuilder mAlertDialogBuilder = new AlertDialogBuilder(requireContext(), true);
                    String oldDate = EncryptedPrefsManager.getEncryptedInstance().getString("UpdatedTime", "");
                    mAlertDialogBuilder.show(oldDate);
                }
            }
            appVersionChanged = true;
            EncryptedPrefsManager.getInstance().putString("AppPreferenceLastUpdatedTime", null);
        }
        return appVersionChanged;
    }

    @Override
    public void onAuthSucceeded() {
        // The PIN saved for fingerprint login replaces whatever digits were typed; with none
        // saved, nothing happens.
        enteredPin = FingerprintAuthHelper.getStoredPin();
        if (enteredPin != null) {
            verifyOrLogin();
        }
    }

    @Override
    public void onClick(View v) {
        // Each digit key appends its label while fewer than pinLength digits exist; taps after
        // that are ignored. For pinLength 4, "12" plus key 3 gives "123" with three dots filled,
        // and key 4 gives "1234" and starts verification right away.
        if (v.getId() == R.id.risaLoginKey1 || v.getId() == R.id.risaLoginKey2 || v
                .getId() == R.id.risaLoginKey3 || v.getId() == R.id.risaLoginKey4 || v
                .getId() == R.id.risaLoginKey5 || v.getId() == R.id.risaLoginKey6 || v
                .getId() == R.id.risaLoginKey7 || v.getId() == R.id.risaLoginKey8 || v
                .getId() == R.id.risaLoginKey9 || v.getId() == R.id.risaLoginKey10) {

            Button b = (Button) v;
            String text = b.getText().toString();
            if (enteredPin != null && enteredPin.length() < pinLength) {
                enteredPin = enteredPin.concat(text);
                refreshFilledPinBoxes();

                validatePin(true);
                if (enteredPin.length() == pinLength) {
                    verifyOrLogin();
                    if (!fromResetPin) {
                        AnalyticsTracker.trackFormStep(getScreenName(), "enter pin", "login form", "interaction", "enter pin", "enter pin", "");
                    } else {
                        AnalyticsTracker.trackFormStep(getScreenName(), "enter pin", "forgot password/reset pin", "interaction", "reset pin", "reset pin", "");
                        AnalyticsTracker.trackPageInteraction("enter your temporary pin", "login", "", "", "enter your temporary pin");
                    }
                }
            }
        } else if (v.getId() == R.id.imgBackspace) {
            // Backspace removes the last digit, does nothing on an empty entry, and redraws only
            // when the entry changed.
            if (enteredPin != null) {
                String prevEnteredPin = enteredPin;
                if (enteredPin.length() > 1) {
                    enteredPin = enteredPin.substring(0,
                            enteredPin.length() - 1);
                } else if (enteredPin.length() == 1) {
                    enteredPin = "";
                }
                if (!prevEnteredPin.equalsIgnoreCase(enteredPin)) {
                    refreshFilledPinBoxes();
                    validatePin(true);
                }
            }
        } else if (v.getId() == R.id.txtForgotPin) {
            // Both the forgot link and the reset-again link open ForgotPinFragment; only the
            // latter logs an extra event in the reset flow.
            showResetPinFragment();
        } else if (v.getId() == R.id.txtResetPinAgain) {
            if (fromResetPin)
                AnalyticsTracker.trackPageInteraction("enter your temporary pin", "login", "", "", "reset your pin again");
            showResetPinFragment();
        } else if (v.getId() == binding.fingerprintLoginIcon.getId()) {
            // Without an enrolled fingerprint the tap shows the confirm dialog instead of the
            // prompt.
            if (FingerprintAuthHelper.isFingerprintEnrolled(getActivity()))
                FingerprintAuthHelper.authenticate(getActivity(), false, PinLoginFragment.this);
            else
                showConfirmDialog(getActivity());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity, which hostActivity then holds for the
        // services that need one.
        hostActivity = (Activity) context;
    }

    @Override
    public void onError(String errorMessage, List resultList) {
        // A failed version check continues as if no problem was found.
        if (errorMessage != null && errorMessage.contains("api/VersionCheck")) {
            LoadingDialogHelper.dismiss();
            updateBiometricButton();
        } else if (errorMessage.equalsIgnoreCase("api/Account/Login") || errorMessage.equalsIgnoreCase("api/Registration/GetProfile")) {
            if (ViewState.getInstance().getPatientData() != null) {
                verifyOfflinePin();
            } else {
                if (resultList != null && !resultList.isEmpty()) {
                    for (ErrorDetail error : (List<ErrorDetail>) resultList) {
                        if (error != null && "54006".equals(error.getErrorCode())) {
                            updatePinPadState();
                            return;
                        }
                    }
                } else {
                    clearPin();
                    LoadingDialogHelper.dismiss();
                    showErrorDialog();

                }
            }
        } else if (errorMessage.contains("api/V4/MedicationReminder/GetMedicationReminder")
                || errorMessage.contains("api/V2/MedicationConsumption/GetMedicationConsumption")) {
            // Reminder or consumption failures clear local data, the same as an empty reminder
            // response.
            resetAllDataAndContinue();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surveyPopupChecked = false;
        onlineLoginCounted = false;
        if (getArguments() != null && getArguments().getBoolean("IS_FROM_RESET_PIN"))
            AnalyticsTracker.trackRisaPage("enter your temporary pin", "login", "", "");
        else
            AnalyticsTracker.trackRisaPage("enter pin", "login", "", "");
        EncryptedPrefsManager.getInstance().putBoolean("ONLINE_LOGIN_FLAG", false);
        // Sets SelectDrugActivity's static first-launch flag before any route from this screen can
        // open it.
        SelectDrugActivity.firstLaunch = true;
    }

    private String getScreenName() {
        return AnalyticsTracker.buildPagePath("login screen", "login", "", "");
    }

    private void setForgotPinVisible(boolean visible) {
        // When shown, the overlay gets the no-op listener so it takes the touches; when hidden,
        // the listener is set to null and the view is GONE.
        binding.blockView.setOnClickListener(visible ? PinLoginFragment::noOpClick : null);
        binding.blockView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Packs the three flags under the keys that initViews and onCreate read back.
     */
    public static PinLoginFragment newInstance(boolean isLoginThroughEmail, boolean fromResetPin, boolean isPinResetDone) {
        PinLoginFragment fragment = new PinLoginFragment();

        Bundle arguments = new Bundle();
        arguments.putBoolean("LOGIN_THROUGH_EMAIL", isLoginThroughEmail);
        arguments.putBoolean("IS_FROM_RESET_PIN", fromResetPin);
        arguments.putBoolean("IS_PIN_RESET_DONE", isPinResetDone);

        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Marks the first ambassador record enrolled with count 1, inserting one when none exists; an
     * existing record is updated by matching ClientId with the string of its getDuration value.
     */
    private void updateAmbassadorProgram() {
        BaseDao<AssessmentRecord> dbAccess = new AmbassadorDetailDao(DatabaseManager.getInstance()
                .acquire());
        AssessmentRecord ambassadorDetailEntity = AmbassadorDetailDao
                .getFirst();
        if (ambassadorDetailEntity == null) {
            ambassadorDetailEntity = new AssessmentRecord();

            ambassadorDetailEntity.setEnrolled(true);
            ambassadorDetailEntity.setCount(1);

            dbAccess.insert(ambassadorDetailEntity);
        } else {
            ambassadorDetailEntity.setEnrolled(true);
            ambassadorDetailEntity.setCount(1);

            dbAccess.update(ambassadorDetailEntity,
                    "ClientId = ?", new String[]{String
                            .valueOf(ambassadorDetailEntity
                                    .getDuration())});
        }
    }

    /**
     * <p>Clears local data when reminder or consumption data can't be loaded</p>
     */
    private void resetAllDataAndContinue() {
        clearDoseTable();
        showInfoDialog();
        clearPin();
        // Clearing ViewState and the patient table means a later offline attempt finds no stored
        // patient and shows the error dialog.
        clearAllLocalData();
    }

    /**
     * Realigns the single stored reminder with the first DEFAULT_REMINDER message. It acts only
     * when both exist, and then when the upgrade condition holds or the message's start day is
     * nonzero and differs from a nonzero stored start date or next-dose day.
     */
    private void syncMedicationReminders() {
        new RisaReminderMessagesAccess(
                DatabaseManager.getInstance().acquire());
        BaseDao<MedicationReminderData> dbAccess = new MedicationReminderDao(DatabaseManager.getInstance().acquire());

        List<RisaReminderMessagesData> starterDataList = RisaReminderMessagesAccess.findByType("DEFAULT_REMINDER");
        ArrayList<MedicationReminderData> localDoseDataList;
        localDoseDataList = (ArrayList<MedicationReminderData>) dbAccess.selectAll("");

        if (localDoseDataList != null
                && !localDoseDataList.isEmpty()
                && starterDataList != null
                && !starterDataList.isEmpty()
        ) {
            long nextDoseDate = AppUtils.startOfDayMillis(localDoseDataList
                    .get(0).getInjectionNextDate());
            long doseStartDate = localDoseDataList.get(0)
                    .getInjectionStartDate();
            // The stored start date is compared as stored, while the other two are rounded to the
            // start of the day; e.g. a start stored as midnight of day D matches a message day D,
            // but a next dose on day D+14 differs and triggers the refresh.
            long previousLastActivationMniTime = AppUtils.startOfDayMillis(starterDataList.get(0).getStartTime());

            if ((!EncryptedPrefsManager.getInstance().getBoolean("IS_MED_REMINDER_API_CALLED_RISA", false) && EncryptedPrefsManager.getInstance().getBoolean("IS_APP_UPGRADED_TO_SHOW_NOTIFICATION_POPUP_19", false)) ||
                    (
                            (previousLastActivationMniTime != 0 && ((doseStartDate != 0 && doseStartDate != previousLastActivationMniTime) || (nextDoseDate != 0 && nextDoseDate != previousLastActivationMniTime)))
                    )
            ) {

                // Once this flag is set the upgrade clause no longer fires, though the date
                // comparison can still trigger later runs.
                EncryptedPrefsManager.getInstance().putBoolean("IS_MED_REMINDER_API_CALLED_RISA", true);

                // Delete previous records of reminder and then insert into the DB
                ArrayList<MedicationReminderData> currentDoseDataList = (ArrayList<MedicationReminderData>) dbAccess
                        .selectAll("");

                MedicationReminderData updatedDoseData = new MedicationReminderData();

                if (currentDoseDataList != null && !currentDoseDataList.isEmpty())
                    updatedDoseData = currentDoseDataList.get(0);

                updatedDoseData.setInjectionNextDate(AppUtils
                        .startOfDayMillis(localDoseDataList.get(0).getInjectionNextDate()));

                // The message's start day becomes the reminder's start date, the next dose is kept
                // but rounded to its day, and the dose-day flag is cleared.
                updatedDoseData.setInjectionStartDate(previousLastActivationMniTime);
                updatedDoseData.setDoseDayFlag(0);

                // Loading doses are rewritten with count 0 before the reminder row is replaced.
                resaveLoadingDoses();

                dbAccess.delete("", new String[]{});
                dbAccess.insert(updatedDoseData);
                ViewState.getInstance().setTracker(updatedDoseData);

                // The reminder service restarts in App mode only while attached, since it needs
                // requireContext.
                if (getContext() != null) {
                    ReminderService reminderService = new ReminderService(requireContext(), true);
                    reminderService.startReminderSync("App", false);
                }

            }
        }
    }

    private void hideKeyboard() {
        if (getView() != null) {
            // Removes the top error banner; with no view there is nothing to remove.
            AppUtils.removeTopBannerView(binding.pinLayout);
        }
    }

    /**
     * Clears every dot first, then fills one per entered digit, so shortening the entry also
     * empties the dots beyond it.
     */
    private void refreshFilledPinBoxes() {
        refreshPinBoxes();
        for (int i = 0; i < enteredPin.length(); i++) {
            ImageView pinBox = binding.getRoot().findViewWithTag("risaPinBox" + i);
            pinBox.setImageResource(R.drawable.risa_circle_pin_bg_filled);
        }
    }

    private void setPinButtonListeners() {
        // Each digit button and delete route to onClick, where a digit button's label supplies the
        // digit appended.
        binding.numericButton1.setOnClickListener(this);
        binding.numericButton2.setOnClickListener(this);
        binding.numericButton3.setOnClickListener(this);
        binding.numericButton4.setOnClickListener(this);
        binding.numericButton5.setOnClickListener(this);
        binding.numericButton6.setOnClickListener(this);
        binding.numericButton7.setOnClickListener(this);
        binding.numericButton8.setOnClickListener(this);
        binding.numericButton9.setOnClickListener(this);
        binding.numericButton0.setOnClickListener(this);
        binding.deleteButton.setOnClickListener(this);
    }

    private void startCardSync(ConsumerProfileResult profileResponse) {
        // The card update runs on a new thread and only when the profile has a non-empty insurance
        // type id.
        if (profileResponse.getInsuranceTypeId() != null
                && !profileResponse.getInsuranceTypeId().isEmpty()) {
            new Thread(() -> {
                sendCardUpdate(profileResponse);
            }).start();
        }
    }

    /**
     * Removes the app-support phrase from the other text view, then turns the phrase's first
     * occurrence in the support text into a coloured link that logs an event for the current flow
     * and opens the support email.
     */
    private void setupForgotPinLink(View view) {
        AppTextView textView = view.findViewById(R.id.txtAppSupport);
        AppTextView testTextView = view.findViewById(R.id.textView);
        if (testTextView.getText().toString().contains(getString(R.string.risa_app_support))) {
            String textWithoutAppLink = testTextView.getText()
                    .toString().replaceAll(getString(R.string.risa_app_support), "");
            testTextView.setText(String.valueOf(textWithoutAppLink));
        }
        SpannableString sAppLink = new SpannableString(
                textView.getText());
        ClickableSpan cAppLink = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Analytics
                if (fromResetPin)
                    AnalyticsTracker.trackPageInteraction("enter your temporary pin", "login",
                            "", "", "complete app support link");
                else
                    com.dorviza.patientapp.utils.AnalyticsTracker.trackLinkInteraction(
                            "forgot pin", "login", "", "",
                            "complete app support link");

                AppUtils.sendSupportEmail(getContext());
            }
        };
        String sAppLinkText = getString(R.string.risa_app_support);
        int startIndexForAppLink = textView.getText()
                .toString().indexOf(sAppLinkText);
        int endIndexForAppLinkText = startIndexForAppLink
                + sAppLinkText.length();
        try {
            sAppLink.setSpan(cAppLink, startIndexForAppLink,
                    endIndexForAppLinkText, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            sAppLink.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.risaLinkColor)),
                    startIndexForAppLink, endIndexForAppLinkText, 0);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }

        textView.setText(sAppLink);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Starts the preference fetch at once and the profile fetch one second later on a handler of
     * the current thread's looper; the profile result reaches onSuccess under the GetProfile path.
     */
    private void syncUserPreferences() {
        UserPreferenceFetcher caller = new UserPreferenceFetcher(getContext(), true);
        caller.fetch();
        FetchProfileTask fetchProfileTask = new FetchProfileTask(getContext(), false);
        fetchProfileTask.setListener(this);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchProfileTask.execute();
            }
        }, 1000);
    }

    /**
     * Hides the loading dialog, then either disables the pad and shows the locked dialog or
     * re-enables the pad, depending on isLoginLocked.
     */
    private void updatePinPadState() {
        LoadingDialogHelper.dismiss();
        if (isLoginLocked()) {
            disablePinPad();
            showLockedDialog();
        } else {
            enablePinPad();
        }
    }

    /**
     * Empties the entry, resets every dot and marks the PIN as not submitted.
     */
    private void clearPin() {
        enteredPin = "";
        refreshPinBoxes();
        pinSubmitted = false;
    }

    /**
     * Underlines the sign-up text and colours it with the link colour, then shows it in
     * forgotText.
     */
    private void setupSignUpLink() {
        SpannableString tmp_sNoActiveKitLink = new SpannableString(getString(R.string.risa_sign_up));
        try {
            tmp_sNoActiveKitLink.setSpan(new UnderlineSpan(), 0, getString(R.string.risa_sign_up).length(), 0);
            tmp_sNoActiveKitLink.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.risaLinkColor)), 0,
                    tmp_sNoActiveKitLink.length(), 0);
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger.log(e.getMessage());
        }
        binding.forgotText.setText(tmp_sNoActiveKitLink);
    }

    /**
     * Same eligibility test as in initViews. A locked login shows the icon disabled; after a
     * version warning it is enabled with no prompt; otherwise it is enabled and the fingerprint
     * prompt opens one second later.
     */
    private void updateBiometricButton() {
        if (FingerprintAuthHelper
                .isBiometricAvailable(getActivity())
                && !fromResetPin
                && FingerprintAuthHelper.isFingerprintSetup() && !loginThroughEmail && FingerprintAuthHelper
                .isFingerprintEnrolled(getActivity()) && !pinResetDone) {
            if (isLoginLocked()) {
                binding.fingerprintLoginIcon.setEnabled(false);
                binding.fingerprintLoginIcon.setVisibility(View.VISIBLE);
                binding.fingerprintLoginIcon.setImageResource(R.drawable.risa_ic_biometrics_disable);
            } else if (versionWarningShown) {
                binding.fingerprintLoginIcon.setEnabled(true);
                binding.fingerprintLoginIcon.setVisibility(View.VISIBLE);
                binding.fingerprintLoginIcon.setImageResource(R.drawable.risa_ic_biometrics_enable);
            } else {
                binding.fingerprintLoginIcon.setEnabled(true);
                binding.fingerprintLoginIcon.setVisibility(View.VISIBLE);
                binding.fingerprintLoginIcon.setImageResource(R.drawable.risa_ic_biometrics_enable);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FingerprintAuthHelper.authenticate(getActivity()
                                , false, PinLoginFragment.this);
                    }
                }, 1000);
            }
        } else {
            binding.fingerprintLoginIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the medication reminder table only; the patient and consumption tables are left for
     * clearAllLocalData.
     */
    private void clearDoseTable() {
        BaseDao<MedicationReminderData> reminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        reminderDao.delete("", new String[]{});
    }

    /**
     * Shows the caregiver notice with one OK button that leads to drug selection.
     */
    private void showLoginNoticeDialog() {
        MessageDialogBuilder dialog = new MessageDialogBuilder(
                getString(R.string.risa_switch_this_drug),
                getString(R.string.risa_switch_current_drug_info_text));

        dialog.setPositiveButton(getString(R.string.ok), this::onDrugSelectConfirmed);
        dialog.show(getContext());
    }

    /**
     * The session patient is cleared first, then the patient, reminder and consumption tables are
     * emptied.
     */
    private void clearAllLocalData() {
        BaseDao<PrescriptionDetails> patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
        BaseDao<MedicationReminderData> reminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        BaseDao<MedicationConsumptionLogData> consumptionDao = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());

        ViewState.getInstance().setAppSession(null);
        patientDao.delete("", new String[]{});
        reminderDao.delete("", new String[]{});
        consumptionDao.delete("", new String[]{});
    }

    /**
     * Offers two ways out: OK leads to drug selection, and "try again" restarts the preference and
     * profile fetch.
     */
    private void showSwitchDrugDialog() {
        MessageDialogBuilder dialog = new MessageDialogBuilder(
                getString(R.string.risa_different_drug),
                getString(R.string.risa_switch_drug_info_text));

        dialog.setNegativeButton(getString(R.string.ok), this::onDrugSelectDismissed);
        dialog.setPositiveButton(getString(R.string.try_again), this::onRetrySync);
        dialog.show(getContext());
    }

    /**
     * All ten digit buttons and delete are disabled together; enablePinPad sets the same eleven
     * views back to enabled.
     */
    private void disablePinPad() {
        binding.numericButton1.setEnabled(false);
        binding.numericButton2.setEnabled(false);
        binding.numericButton3.setEnabled(false);
        binding.numericButton4.setEnabled(false);
        binding.numericButton5.setEnabled(false);
        binding.numericButton6.setEnabled(false);
        binding.numericButton7.setEnabled(false);
        binding.numericButton8.setEnabled(false);
        binding.numericButton9.setEnabled(false);
        binding.numericButton0.setEnabled(false);
        binding.deleteButton.setEnabled(false);
    }

    /**
     * Screen readers always hear the generic enter-PIN text, while the visible message is the one
     * passed in. Nothing happens when getView() returns null.
     */
    private void announceError(String message) {
        if (getView() != null) {
            binding.pinLayout.announceForAccessibility(getString(R.string.risa_enter_pin));
            AppUtils.addErrorBanner(getActivity(), null, binding.pinLayout, message);
        }
    }

    /**
     * The stored hash is the nickname field written by savePatientProfile. pIn is the SHA-256 hex
     * of a full-length entry and empty otherwise; a PIN is accepted when the stored value equals
     * pIn ignoring case, or equals the hash of pIn, and the emails match.
     */
    private void verifyOfflinePin() {
        pinChecked = true;
        String actualPin = ViewState.getInstance().getPatientData().getNickname();
        String emailID = ViewState.getInstance().getPatientData().getFullName();
        String pIn;
        if (enteredPin.length() == pinLength) {
            pIn = AppUtils.sha256Hex(enteredPin);
        } else {
            pIn = "";
        }

        // The stored email is checked first, so a different email is reported even with the right
        // PIN.
        if (emailID != null && !emailID.equalsIgnoreCase(patientEmail)) {
            showError(STATUS_ERROR, getString(R.string.risa_email_address_entered_in_the_app_does_not_match_any_registered_email_address_for_this_kit_code), ERROR_FOR_EMAIL);
            isLoginLocked();
        } else if (pIn != null && actualPin != null && !actualPin.equalsIgnoreCase(pIn) && AppUtils.sha256Hex(pIn) != null && !AppUtils.sha256Hex(pIn).equals(actualPin)) {
            // Neither the single nor the double hash matches; with a stored hash, a short entry
            // gives an empty pIn, which matches neither, and lands here.
            showError(STATUS_ERROR, getString(R.string.risa_enter_pin),
                    ERROR_FOR_PIN);
            isLoginLocked();
        } else if (pIn != null && actualPin != null && AppUtils.sha256Hex(pIn) != null && (actualPin.equalsIgnoreCase(pIn) || AppUtils.sha256Hex(pIn).equals(actualPin)) && emailID.equalsIgnoreCase(patientEmail)) {
            // Login Success event
            loginLogManager.recordLogon(new Date(), "Offline", EncryptedPrefsManager.getInstance().getInt("LOGIN_ATTEMPT_COUNT", 0), isLoginLocked());

            // A match logs an offline logon and goes through the success branch of showError,
            // which finishes login or opens CreatePinFragment; resetLoginAttempts runs after that.
            showError(STATUS_LOGIN_SUCCESS, "", -1);

            resetLoginAttempts();
        } else {
            // Reached when there is no stored hash; errorFor -1 keeps the digits on screen.
            showError(STATUS_ERROR, getString(R.string.risa_enter_pin), -1);
            isLoginLocked();
        }
    }

    private void showLockedDialog() {
        // Returns early while an earlier locked dialog is still showing.
        if (pinResetDialog != null && pinResetDialog.isShowing())
            return;

        MessageDialogBuilder dialog = new MessageDialogBuilder();
        dialog.setTitle(getResources().getString(R.string.forgot_pin));
        dialog.setMessage(getResources().getString(R.string.there_have_been_too_many_unsuccessful_attempts_to_enter_your_pin_to_protect_your_information_your_pin_is_now_locked));
        // The reset button only clears the entry and banner, closes the dialog and marks the reset
        // as pending; it does not open another screen.
        dialog.setPositiveButton(getResources().getString(R.string.reset_pin), (dialog1, which) -> {
            clearPin();
            hideKeyboard();
            AppUtils.removeTopBannerView(binding.pinLayout);
            dialog1.dismiss();
            // The pending reset makes onResume disable the pad the next time it runs.
            pinResetPending = true;
        });
        // The locked email is saved before the dialog shows.
        saveLockedEmail(patientEmail);
        pinResetDialog = dialog.show(getActivity());
        // The button colour is set after show because AlertDialog creates its buttons only when it
        // is shown.
        pinResetDialog.getButton(
                DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(getContext(), R.color.risaDialogButtonColor));
    }

    private void enablePinPad() {
        binding.numericButton1.setEnabled(true);
        binding.numericButton2.setEnabled(true);
        binding.numericButton3.setEnabled(true);
        binding.numericButton4.setEnabled(true);
        binding.numericButton5.setEnabled(true);
        binding.numericButton6.setEnabled(true);
        binding.numericButton7.setEnabled(true);
        binding.numericButton8.setEnabled(true);
        binding.numericButton9.setEnabled(true);
        binding.numericButton0.setEnabled(true);
        binding.deleteButton.setEnabled(true);
    }

    /**
     * Shows the no-kit-code dialog whose single button restarts the preference and profile fetch.
     */
    private void showDrugSwitchDialog() {
        MessageDialogBuilder dialog = new MessageDialogBuilder(
                getString(R.string.risa_drug_switch_no_kit_code),
                getString(R.string.risa_drug_switch_no_kit_code_message));
        dialog.setPositiveButton(getString(R.string.risa_try_alternate),
                this::onRetryAlternate);
        dialog.show(getContext());
    }
}
