/*
 * Shows the success screen after a login PIN is created, reset or changed, and uses the fragment
 * arguments and the current session to decide where the next button leads. When a session has no
 * stored reminders, it chains two listener calls: the reminder fetch answers in onSuccess, the
 * result is saved on a background thread, the consumption fetch then starts from the main thread,
 * and its saved result opens home. currentDose and latestDoseTime carry data between these steps,
 * so saveReminders must run before saveConsumptionLog. Transport errors on either fetch, and
 * consumption failures without the accepted error code, clear the session and local tables and
 * restart login.
 */
package com.dorviza.patientapp.ui.fragments.login;

import evveza.ConsumptionLogEntry;
import evveza.InjectionSiteDetail;
import evveza.MedicationConsumptionSummary;

import app.medication.ContentResponse;
import app.medication.LoadingDoseDateListItem;
import app.medication.MedicationReminder;
import app.model.error.ErrorDetail;
import app.reminder.MedicationReminderService;
import app.medication.sync.MedicationFetchService;

import app.util3.Logger;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.InjectionSiteCellDao;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.app.AppController;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.LoadingDoseData;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.CreatePinSuccessBinding2;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.manager.GarnoVioScheduler;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.activity.LoginActivity;
import com.dorviza.patientapp.ui.activity.PatientRegistrationActivity;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;
import com.dorviza.patientapp.ui.fragments.menu.SettingsFragment;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.ReminderScheduler;
import com.dorviza.risa.ui.activity.DrugSwitchSelectionActivity;
import com.dorviza.risa.ui.activity.RisaRegistrationActivity;
import com.dorviza.risa.ui.activity.SelectDrugActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PostLoginFragment extends BaseFragment implements View.OnClickListener, BrandResponseListener {
    private Activity hostActivity;
    private CreatePinSuccessBinding2 binding;
    /**
     * These flags are read from the arguments in setupViews. A missing bundle or key leaves them
     * false.
     */
    private boolean fromLoginScreen;
    private boolean fromResetPinScreen;
    /**
     * saveReminders fills this from each reminder with mode App, so it ends up holding the last
     * one. It stays null on a fresh fragment when no reminder has that mode, and
     * saveConsumptionLog checks for that in its first and third lists.
     */
    private MedicationReminderData currentDose;
    private boolean drugSwitchFromExternalChannel;
    private boolean drugSwitchFromSessionTimeout;
    private boolean fromChangePinScreen;
    /**
     * This holds the largest injected time that saveConsumptionLog has seen, starting at 0. It
     * only ever grows, so entries whose date parses to 0 never change it.
     */
    private long latestDoseTime = 0;

    /**
     * Starts the reminder fetch with this fragment as listener. The answer comes back through
     * onSuccess or onError under the reminder URL, and a successful answer continues the chain to
     * the consumption fetch.
     */
    private void showConsentDialog()
    {
        MedicationReminderService reminderService = new MedicationReminderService(this.getContext(), true);
        reminderService.setListener(this);
        reminderService.fetchReminders();
    }

    /**
     * Reads nothing. It only runs deleteWhere on the reminder table and serves as the first step
     * of resetAndReload.
     */
    private void fetchDoseData() {
        BaseDao baseDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        baseDao.deleteWhere("", new String[0]);
    }

    /**
     * Drops the in-memory session first, then runs deleteWhere on the patient, reminder and
     * consumption log tables. The loading dose and injection site tables are not touched here.
     */
    private void clearLocalData() {
        PatientDao patientAccess = new PatientDao(DatabaseManager.getInstance().acquire());
        MedicationReminderDao reminderAccess = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        MedicationConsumptionLogAccess consumptionLogAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());

        ViewState.getInstance().setAppSession(null);
        patientAccess.deleteWhere("", new String[0]);
        reminderAccess.deleteWhere("", new String[0]);
        consumptionLogAccess.deleteWhere("", new String[0]);
    }

    /**
     * deleteWhere runs on the reminder table through fetchDoseData, again directly, and a third
     * time inside clearLocalData. No data is fetched afterwards. When the reminder fetch fails,
     * this is called on its own, so the user stays on this screen.
     */
    private void resetAndReload() {
        fetchDoseData();
        new MedicationReminderDao(DatabaseManager.getInstance().acquire()).deleteWhere("", new String[0]);
        clearLocalData();
    }

    /**
     * The new-task and clear-task flags replace the whole back stack with login, so Back cannot
     * return here. If the fragment is detached, the data is still cleared but no screen opens.
     */
    private void returnToLogin() {
        LoadingDialogHelper.dismiss();
        resetAndReload();
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Must run after binding is inflated. The texts follow a priority order: reset PIN first, then
     * change PIN, then the default. Change PIN also makes the success layout important for
     * accessibility. updateScreenState then applies the toolbar state from the same flags.
     */
    private void setupViews() {
        binding.nextButton.setOnClickListener(this);

        if (getArguments() != null) {
            fromLoginScreen = getArguments().getBoolean("FROM_LOGIN_SCREEN");
            fromResetPinScreen = getArguments().getBoolean("FROM_RESET_PIN_SCREEN");
            drugSwitchFromExternalChannel = getArguments().getBoolean("DRUG_SWITCH_FROM_EXTERNAL_CHANNEL");
            drugSwitchFromSessionTimeout = getArguments().getBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT");
            fromChangePinScreen = getArguments().getBoolean("FROM_CHANGE_PIN_SCREEN");

        }

        if (this.fromChangePinScreen) {
            AnalyticsTracker.trackScreenView("edit pin screen-pin created successfully", "account", "settings", "app settings","edit pin screen-pin created successfully");
        }

        if (this.fromResetPinScreen) {
            binding.successText.setText(getContext().getResources().getString(R.string.txt_reset_pin_message));
            binding.nextButton.setText(getContext().getResources().getString(R.string.txt_login));
        } else {
            if (this.fromChangePinScreen) {
                // Change PIN shows the same success text resource as the default branch below.
                // Only the button text and the accessibility setting differ.
                binding.successText.setText(getContext().getResources().getString(2131953599));
                AccessibilityHelper.setAccessibilityImportance(binding.successLayout, true);
                binding.nextButton.setText(getContext().getResources().getString(R.string.txt_back_to_appsetting));
            } else {
                binding.successText.setText(getContext().getResources().getString(2131953599));
                binding.nextButton.setText(getContext().getResources().getString(2131953028));
            }
        }
        updateScreenState();
        AccessibilityHelper.markAsHeading(binding.successText);
    }

    /**
     * Returns true when the reminder table holds at least one row. onClick uses it to choose
     * between starting the fetch chain, when no rows exist, and going straight home.
     */
    private boolean hasDoseRecords() {
        MedicationReminderDao reminderAccess = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        return reminderAccess.getReminderCount() > 0;
    }

    /**
     * This is the second step of the chain. It starts the consumption fetch with this fragment as
     * listener, so the result returns to onSuccess under the consumption URL. It runs on the main
     * thread, posted after saveReminders finishes.
     */
    private void showReminderDialog() {
        MedicationFetchService fetchService = new MedicationFetchService(getContext(), false);
        fetchService.setListener(this);
        fetchService.fetchConsumption();
    }

    /**
     * Runs on the executor thread. Saving must complete before the consumption fetch starts,
     * because saveConsumptionLog reads the currentDose set by saveReminders. The handler moves the
     * next step back to the main thread.
     */
    private void processReminderResponse(ContentResponse contentResponse, Handler handler) {
        saveReminders(contentResponse.getContentResult());
        handler.post(() -> showReminderDialog());
    }

    /**
     * This is the last step of the chain, on the main thread. It hides the loading dialog shown in
     * onSuccess and opens home.
     */
    private void onConsumptionSaved() {
        LoadingDialogHelper.dismiss();
        navigateToHome3();
    }

    /**
     * Runs on the executor thread. It writes every consumption row first, then posts
     * onConsumptionSaved, so navigation happens only after all inserts are done.
     */
    private void processConsumptionResponse(MedicationConsumptionSummary response, Handler handler) {
        saveConsumptionLog(response);
        handler.post(() -> onConsumptionSaved());
    }

    /**
     * Handles the only button of the registration alert.
     */
    private void onSelectDrugConfirm(DialogInterface dialog, int which) {
        openSelectDrugScreen();
    }

    /**
     * Handles the negative button of the account alert and leads to the same screen as
     * onSelectDrugConfirm.
     */
    private void onSelectDrugRetry(DialogInterface dialog, int which) {
        openSelectDrugScreen();
    }

    /**
     * Handles the positive button of the account alert.
     */
    private void onRisaRegistrationConfirm(DialogInterface dialog, int which) {
        openRisaRegistration();
    }

    /**
     * Handles the only button of the drug switch alert.
     */
    private void onDrugSwitchConfirm(DialogInterface dialog, int which) {
        openDrugSwitchSelection();
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a drug selection activity already in the task and removes
     * the activities above it. Finishing the host afterwards keeps Back from returning to this
     * screen.
     */
    private void openSelectDrugScreen(){
        Intent lReminderSelection = new Intent(getActivity(), SelectDrugActivity.class);
        lReminderSelection.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(lReminderSelection);
        getActivity().overridePendingTransition(R.anim.fade_in,R.anim.slide_out_right);
        getActivity().finish();
    }

    /**
     * Called only after a PIN change. It returns to the settings fragment by class name through
     * the base fragment's navigateBackTo.
     */
    private void openMenuFragment()
    {
        navigateBackTo(SettingsFragment.class.getName());
    }

    /**
     * The extras mark this as a drug switch started from the welcome screen and not from a session
     * timeout. The host activity is then finished.
     */
    private void openRisaRegistration(){
        Intent intent = new Intent(getActivity(), RisaRegistrationActivity.class);
        intent.putExtra("DRUG_SWITCH_FROM_WELCOME_SCREEN", true);
        intent.putExtra("FROM_DRUG_SWITCH", true);
        intent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        getActivity().finish();
    }

    /**
     * Until the survey flag is true, each call counts one login and clears the shown flag; for
     * example, a stored count of 3 becomes 4. Once the flag is set, the count stays as it is.
     * LOGIN_STATUS is written before the attach check, so it is stored even when no screen opens.
     */
    private void navigateToHome3()
    {
        if(!EncryptedPrefsManager.getInstance().getBooleanObject("IS_USER_ACTED_ON_SURVEY_POPUP", Boolean.FALSE)) {
            int totalLoginCount = EncryptedPrefsManager.getInstance().getInt("login_count", 0);
            EncryptedPrefsManager.getInstance().putInt("login_count", (totalLoginCount + 1));
            EncryptedPrefsManager.getInstance().putBoolean("IS_SURVEY_POPUP_SHOWN", false);
        }
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);

        if (getActivity() != null) {
            final Intent homeIntent = new Intent(getActivity(), HomeActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            homeIntent.putExtra("CANCEL_FROM_SWITCH",false);
            startActivity(homeIntent);
            // finishAffinity closes the host and the activities below it in the task that share
            // its affinity, which leaves home as the new base.
            getActivity().finishAffinity();
        }
    }

    /**
     * Unlike the other open methods, this one does not finish the host activity, so Back returns
     * here. The extras send source value 0 and mark the switch as coming from a session timeout.
     */
    private void openDrugSwitchSelection()
    {
        final Intent drugSwitchSelectionIntent = new Intent(getActivity(), DrugSwitchSelectionActivity.class);
        drugSwitchSelectionIntent.putExtra("DRUG_SWITCH_FROM", 0);
        drugSwitchSelectionIntent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", true);
        getActivity().startActivity(drugSwitchSelectionIntent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The five flags are stored under the same keys that setupViews reads, and any combination is
     * accepted. setupViews checks reset PIN before change PIN, while updateScreenState and onClick
     * check login first and then the reset flag inside it.
     */
    public static PostLoginFragment newInstance(boolean isFromLogin , boolean isFromResetScreen, boolean isDrugSwitchedExternal , boolean isSessionTimeout , boolean isFromChangePin) {
        final PostLoginFragment fragment = new PostLoginFragment();
        final Bundle args = new Bundle();
        args.putBoolean("FROM_LOGIN_SCREEN",isFromLogin);
        args.putBoolean("FROM_RESET_PIN_SCREEN",isFromResetScreen);
        args.putBoolean("DRUG_SWITCH_FROM_EXTERNAL_CHANNEL",isDrugSwitchedExternal);
        args.putBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT",isSessionTimeout);
        args.putBoolean("FROM_CHANGE_PIN_SCREEN",isFromChangePin);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each of the three lists stores one log row per entry, with drug type 0, 1 and 2 respectively
     * and sync status 1. Each injection site detail adds one site row, linked by the inserted row
     * id and the server log id. The second list reads currentDose without a null check, and every
     * list reads the session, so saveReminders must have set currentDose and a session must exist.
     */
    private void saveConsumptionLog(MedicationConsumptionSummary logs) {
        // Save HUMIRA
        if (logs != null
                && logs.getHumiraMedicationConsumption() != null
                && !logs.getHumiraMedicationConsumption().isEmpty()) {

            // Each list acquires its own pair of DAOs. Log rows and site rows go to separate
            // tables.
            BaseDao logAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
            BaseDao siteAccess = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());

            for (final ConsumptionLogEntry entry : logs.getHumiraMedicationConsumption()) {
                final MedicationConsumptionLogData log = new MedicationConsumptionLogData();
                log.setPatientId(ViewState.getInstance().getAppSession().getDrugName());
                log.setInjectionSiteId(0);
                log.setConsumptionLogServerId(entry.getMedLogId());
                log.setModifiedDate(0L);
                // parseDate returns 0 for a string that none of its three patterns accept. Such an
                // entry is still stored with injected date 0, its created year becomes the epoch
                // year in the device zone, and it never raises latestDoseTime.
                long injectedDate = parseDate(entry.getInjectedDate());
                // This keeps the maximum across entries and lists. For example, injected times
                // 500, 900 and 700 leave latestDoseTime at 900.
                if(latestDoseTime < injectedDate){
                    latestDoseTime = injectedDate;
                }
                log.setInjectedDate(injectedDate);
                if(currentDose != null) {
                    log.setSelectedFrequency(AppUtils.getFrequencyCodeId(String.valueOf(currentDose.getFrequency())));
                }
                final Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(injectedDate);
                log.setCreatedYear(cal.get(Calendar.YEAR));
                // The actual dose date is set only for a non-empty string. Otherwise the model
                // keeps its default.
                if (entry.getActualDoseDate() != null && !entry.getActualDoseDate().isEmpty()) {
                    log.setActualMedicationDate(parseDate(entry.getActualDoseDate()));
                }
                int channelId = entry.getConsumptionLogChannel();
                // Channel ids of 0 or below are not stored, so the model default remains.
                if(channelId > 0){
                    log.setInjectionLogChannelId(channelId);
                }
                log.setDrugType(0);
                log.setSyncStatus(1);

                final long id = logAccess.insertEntity(log);

                if (entry.getInjectionSiteLogDetails() != null && !entry.getInjectionSiteLogDetails().isEmpty()) {
                    for (final InjectionSiteDetail siteLog : entry.getInjectionSiteLogDetails()) {
                        final ReminderEntry siteEntry = new ReminderEntry();
                        // The row id returned by insertEntity is narrowed to int for the sequence
                        // field, and the server log id goes into the text field. The site code, in
                        // string form, is mapped to a local site id by ConfigRepository.
                        siteEntry.setSequence((int) id);
                        siteEntry.setDayNumber(ConfigRepository.getSiteIdForCode(String.valueOf(siteLog.getInjectionSiteId())));
                        siteEntry.setText(entry.getMedLogId());
                        siteAccess.insertEntity(siteEntry);
                    }
                }
            }

            // Reminder and missed-dose scheduling runs only after the first list, when a reminder
            // was saved, using now as the starting point.
            if (currentDose != null) {
                GarnoVioScheduler.getInstance().scheduleDoses(System.currentTimeMillis(),
                        currentDose.getInjectionNextDate(),
                        currentDose.getFrequency(),
                        currentDose.getReminderTimings(), AppController.getInstance());

                AppUtils.saveReminderData(currentDose);
                BaseActivity.updateReminderLabels();
                AppUtils.rescheduleIfNeeded(currentDose);
            }
            // Reminder scheduling here runs whenever the first list has entries, even when no
            // reminder was saved.
            ReminderScheduler.scheduleRemindersAsync(getContext(), true, 0);
            // This uses latestDoseTime as it stands after the first list, because the other two
            // lists are processed later in the same call. For example, if the first list peaks at
            // 900 and the second list holds 1200, scheduleDormeToReminder gets 900 and the field
            // ends at 1200.
            if(latestDoseTime != 0){
                ReminderScheduler.scheduleDormeToReminder(latestDoseTime, getActivity(), true);
            }
        }

        // Note: RISA
        if (logs != null
                && logs.getRisaMedicationConsumption() != null
                && !logs.getRisaMedicationConsumption().isEmpty()) {

            // Neither this list nor the third one triggers any scheduling. They only insert log
            // rows and site rows.
            BaseDao logAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
            BaseDao siteAccess = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());

            for (final ConsumptionLogEntry entry : logs.getRisaMedicationConsumption()) {
                final MedicationConsumptionLogData log = new MedicationConsumptionLogData();
                log.setPatientId(ViewState.getInstance().getAppSession().getDrugName());
                log.setInjectionSiteId(0);
                log.setConsumptionLogServerId(entry.getMedLogId());
                log.setModifiedDate(0L);
                long injectedDate = parseDate(entry.getInjectedDate());
                if (latestDoseTime < injectedDate) {
                    latestDoseTime = injectedDate;
                }
                log.setInjectedDate(injectedDate);
                log.setSelectedFrequency(AppUtils.getFrequencyCodeId(String.valueOf(currentDose.getFrequency())));
                final Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(injectedDate);
                log.setCreatedYear(cal.get(Calendar.YEAR));
                if (entry.getActualDoseDate() != null && !entry.getActualDoseDate().isEmpty()) {
                    log.setActualMedicationDate(parseDate(entry.getActualDoseDate()));
                }
                int channelId = entry.getConsumptionLogChannel();
                if (channelId > 0) {
                    log.setInjectionLogChannelId(channelId);
                }
                log.setDrugType(1);
                log.setSyncStatus(1);

                final long id = logAccess.insertEntity(log);

                if (entry.getInjectionSiteLogDetails() != null && !entry.getInjectionSiteLogDetails().isEmpty()) {
                    for (final InjectionSiteDetail siteLog : entry.getInjectionSiteLogDetails()) {
                        final ReminderEntry siteEntry = new ReminderEntry();
                        siteEntry.setSequence((int) id);
                        siteEntry.setDayNumber(ConfigRepository.getSiteIdForCode(String.valueOf(siteLog.getInjectionSiteId())));
                        siteEntry.setText(entry.getMedLogId());
                        siteAccess.insertEntity(siteEntry);
                    }
                }
            }
        }

        // Note: RINVOQ
        if (logs != null
                && logs.getRinvoqMedicationConsumption() != null
                && !logs.getRinvoqMedicationConsumption().isEmpty()) {

            BaseDao logAccess = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
            BaseDao siteAccess = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());

            for (final ConsumptionLogEntry entry : logs.getRinvoqMedicationConsumption()) {
                final MedicationConsumptionLogData log = new MedicationConsumptionLogData();
                log.setPatientId(ViewState.getInstance().getAppSession().getDrugName());
                log.setInjectionSiteId(0);
                log.setConsumptionLogServerId(entry.getMedLogId());
                log.setModifiedDate(0L);
                long injectedDate = parseDate(entry.getInjectedDate());
                if (latestDoseTime < injectedDate) {
                    latestDoseTime = injectedDate;
                }
                log.setInjectedDate(injectedDate);
                // When currentDose is null, the selected frequency keeps the model's default.
                if(currentDose != null) {
                    log.setSelectedFrequency(AppUtils.getFrequencyCodeId(String.valueOf(currentDose.getFrequency())));
                }
                final Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(injectedDate);
                log.setCreatedYear(cal.get(Calendar.YEAR));
                if (entry.getActualDoseDate() != null && !entry.getActualDoseDate().isEmpty()) {
                    log.setActualMedicationDate(parseDate(entry.getActualDoseDate()));
                }
                int channelId = entry.getConsumptionLogChannel();
                if (channelId > 0) {
                    log.setInjectionLogChannelId(channelId);
                }
                log.setDrugType(2);
                log.setSyncStatus(1);

                final long id = logAccess.insertEntity(log);

                if (entry.getInjectionSiteLogDetails() != null && !entry.getInjectionSiteLogDetails().isEmpty()) {
                    for (final InjectionSiteDetail siteLog : entry.getInjectionSiteLogDetails()) {
                        final ReminderEntry siteEntry = new ReminderEntry();
                        siteEntry.setSequence((int) id);
                        siteEntry.setDayNumber(ConfigRepository.getSiteIdForCode(String.valueOf(siteLog.getInjectionSiteId())));
                        siteEntry.setText(entry.getMedLogId());
                        siteAccess.insertEntity(siteEntry);
                    }
                }
            }
        }
    }

    /**
     * Only reminders whose mode equals App, ignoring case, are handled. Each one rebuilds
     * currentDose, runs deleteWhere on the reminder and loading dose tables, and inserts its own
     * rows, so currentDose and the tracker end up holding the last App reminder. With no App
     * reminder, currentDose keeps its earlier value.
     */
    private void saveReminders(List<MedicationReminder> reminders) {
        for (final MedicationReminder reminder : reminders) {

            if (reminder.getReminderMode().equalsIgnoreCase("App")) {

                Date reminderDate = AppUtils.parseDateLenient(
                        reminder.getNextDoseDate(),
                        "yyyy-MM-dd'T'HH:mm:ssZ");
                currentDose = new MedicationReminderData();
                // An unparseable next dose date gives 0 millis. That 0 is stored in the start date
                // preference and split into the next date and the reminder timing.
                long nextDoseMillis = reminderDate != null ? reminderDate.getTime() : 0;
                Long reminderDateMillis = AppUtils.startOfDayMillis(nextDoseMillis);
                long reminderTime = AppUtils.timeOfDayMillis(nextDoseMillis);

                EncryptedPrefsManager.getInstance().putLong(
                        "TAG_INJECTION_DOSE_START_DATE", nextDoseMillis);

                Date lastDoseDate = AppUtils.parseDateLenient(
                        reminder.getLastDoseDate(), "yyyy-MM-dd'T'HH:mm:ssZ");

                if (lastDoseDate != null) {
                    long lastDoseMillis = AppUtils.roundToQuarterHour(lastDoseDate.getTime());
                    currentDose.setInjectionLastDoseDate(lastDoseMillis);
                }

                // The injection method comes from the session's getLastIndex, the same value that
                // onClick compares with 0 to decide on patient registration.
                currentDose.setInjectionMethod(ViewState.getInstance().getAppSession().getLastIndex());
                currentDose.setFrequency(AppUtils.getFrequencyCodeId(String.valueOf(reminder.getFrequency())));
                currentDose.setInjectionNextDate(reminderDateMillis);
                currentDose.setReminderTimings(reminderTime);
                currentDose.setSyncStatus(1);
                currentDose.setServerId(reminder.getMedicationReminderId());

                // Without custom messages, all four texts keep the model defaults. With them, the
                // thirty minute text is always NA.
                if (reminder.getCustomMessages() != null) {
                    currentDose.setMedicationTextOneDayBefore(reminder.getCustomMessages().getReminder24H());
                    currentDose.setMedicationTextThirtyMinutesBefore("NA");
                    currentDose.setMedicationTextOnTime(reminder.getCustomMessages().getReminderOT());
                    currentDose.setMedicationTextMissed(reminder.getCustomMessages().getReminderMD());
                }

                EncryptedPrefsManager.getInstance().putBoolean(
                        "ReminderStatus", reminder.isActive());

                // The start date uses a month/day/year pattern, unlike the other dates. A null
                // result leaves the start date unset.
                Date startDate = AppUtils.parseDate(
                        reminder.getStartDate(), "MM/dd/yyyy");

                if (startDate != null) {
                    final Calendar cal = Calendar.getInstance();
                    cal.setTime(startDate);

                    // Start dates before 2014 fall back to the next dose day
                    if (cal.get(Calendar.YEAR) < 2014) {
                        currentDose.setInjectionStartDate(reminderDateMillis);
                    } else {
                        // For example, a start year of 2013 takes the next dose day value, while
                        // 2014 or later keeps the parsed start date.
                        currentDose.setInjectionStartDate(startDate.getTime());
                    }
                }

                BaseDao reminderAccess = new MedicationReminderDao(
                        DatabaseManager.getInstance().acquire());
                reminderAccess.deleteWhere("", new String[0]);
                reminderAccess.insertEntity(currentDose);

                // The tracker on ViewState receives the same object that was just inserted.
                ViewState.getInstance().setTracker(currentDose);
                BaseDao loadingDoseAccess =
                        new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
                loadingDoseAccess.deleteWhere("", new String[0]);

                if ("App".equalsIgnoreCase(reminder.getReminderMode())
                        && reminder.getLoadingDoseDateList() != null) {
                    // Null items and dose dates that do not parse are skipped. Each remaining date
                    // is normalized by startOfDayMillis, saved with count 1, and inserted only
                    // when LoadingDoseAccess.hasDoseAt reports no row for that value.
                    for (LoadingDoseDateListItem item : reminder.getLoadingDoseDateList()) {
                        if (item != null) {
                            LoadingDoseData dbB = new LoadingDoseData();

                            Date doseDate = AppUtils.parseDateLenient(
                                    item.getDoseDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                            if (doseDate != null) {
                                long doseMillis = AppUtils.startOfDayMillis(doseDate.getTime());
                                dbB.setTimestamp(doseMillis);
                                dbB.setUnit(item.getDosageDateId());
                                dbB.setCount(1);

                                if (!LoadingDoseAccess.hasDoseAt(doseMillis)) {
                                    loadingDoseAccess.insertEntity(dbB);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes pin_created and finishes the host. The default branch of onClick opens the same
     * activity but keeps the host.
     */
    private void openPatientRegistration() {
        Intent intent = new Intent(getActivity(), PatientRegistrationActivity.class);
        intent.putExtra("pin_created", true);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * Shown for linked sessions. Its single button opens drug selection.
     */
    private void showRegistrationAlert() {
        MessageDialogBuilder builder = new MessageDialogBuilder(getString(R.string.TXT_POST_LOGIN_REGISTRATION_TITLE), getString(R.string.TXT_POST_LOGIN_REGISTRATION_MESSAGE));
        builder.setPositiveButton(getString(R.string.txt_select_drug), (dialog, which) -> onSelectDrugConfirm(dialog, which));
        builder.show(getContext());
    }

    /**
     * Offers two choices: drug selection on the negative button, and openRisaRegistration on the
     * positive one.
     */
    private void showAccountAlert() {
        MessageDialogBuilder builder = new MessageDialogBuilder(getString(R.string.TXT_POST_LOGIN_ACCOUNT_TITLE), getString(R.string.TXT_POST_LOGIN_ACCOUNT_MESSAGE));
        builder.setNegativeButton(getString(R.string.txt_select_drug), (dialog, which) -> onSelectDrugRetry(dialog, which));
        builder.setPositiveButton(getString(R.string.txt_yes), (dialog, which) -> onRisaRegistrationConfirm(dialog, which));
        builder.show(getContext());
    }

    /**
     * Shown only when an external channel drug switch came from a session timeout.
     */
    private void showDrugSwitchAlert() {
        MessageDialogBuilder builder = new MessageDialogBuilder(getString(R.string.TXT_POST_LOGIN_DRUG_SWITCH_TITLE), getString(R.string.TXT_POST_LOGIN_DRUG_SWITCH_MESSAGE));
        builder.setPositiveButton(getString(2131953031), (dialog, which) -> onDrugSwitchConfirm(dialog, which));
        builder.show(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before setupViews runs, because setupViews sets the listener and
        // texts on it.
        binding = DataBindingUtil.inflate(inflater, R.layout.humira_fragment_create_pin_success, container, false);
        setupViews();
        return binding.getRoot();
    }


    /**
     * Called from setupViews and again from onResume. The login flag takes precedence: on that
     * path the steps and navigation are hidden, and the title depends on reset PIN. Change PIN
     * also hides both. Otherwise the creation flow shows the steps at progress 2 with navigation
     * enabled. Every branch leaves the action bar disabled.
     */
    public void updateScreenState() {
        setActionBarEnabled(false);
        showBottomBannerView();
        if (fromLoginScreen) {
            if (fromResetPinScreen)
            {
                setToolbarTitleAndRefresh(getResources().getString(R.string.txt_reset_pin));
                setNavigationEnabled(false);
                setActionBarEnabled(false);
            } else {
                setToolbarTitleAndRefresh(this.getResources().getString(R.string.restart_prescription));
                setNavigationEnabled(false);
                this.setActionBarEnabled(false);
            }
            binding.stepsLayout.setVisibility(View.GONE);
        } else
        {
            if(fromChangePinScreen)
            {
                setToolbarTitleAndRefresh(getResources().getString(R.string.changepin_title));
                binding.stepsLayout.setVisibility(View.GONE);
                setNavigationEnabled(false);
            }
            else {
                setToolbarTitleAndRefresh(getResources().getString(R.string.create_loginpin_toolbar_title));
                binding.stepsLayout.setVisibility(View.VISIBLE);
                updateProgressIndicator(binding.getRoot(),"2");
                setNavigationEnabled(true);
            }
            setActionBarEnabled(false);
        }
    }

    /**
     * Tries three patterns in turn, each only after the previous one throws ParseException. The
     * first expects the offset right after the seconds, the second expects a space before the
     * offset, and the third uses a space instead of T and includes milliseconds. Each failure is
     * logged, and if all three fail the result stays 0.
     */
    long parseDate(String date) {
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        long parsedDate = 0;
        try {
            parsedDate = AppUtils.dateToMillis(ft.parse(date));
        } catch (ParseException e) {
            Logger.log(e.getMessage());
            try {
                ft = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z");
                parsedDate = AppUtils.dateToMillis(ft.parse(date));
            } catch (ParseException ex) {
                Logger.log(ex.getMessage());
                try {
                    ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z");
                    parsedDate = AppUtils.dateToMillis(ft.parse(date));
                } catch (ParseException exs) {
                    Logger.log(exs.getMessage());
                }
            }
        }
        return parsedDate;
    }

    @Override
    public void onSuccess(Object serviceResponseObject, List errorDetailList, String url, boolean isServiceCallSuccess) {
        // Routing is by substring match on the URL, so only these two fetch endpoints are handled
        // and any other URL is ignored.
        if (url.contains("api/V4/MedicationReminder/GetMedicationReminder")) {
            if (isServiceCallSuccess) {
                final ContentResponse response = (ContentResponse) serviceResponseObject;
                // This loading dialog stays up through the chain. It is dismissed in
                // onConsumptionSaved, in returnToLogin, or on the accepted error code path.
                LoadingDialogHelper.show(getContext(), "");

                // A new single-thread executor is created for each response. Calling shutdown
                // right after execute lets the queued task finish and then ends the thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());

                executor.execute(() -> processReminderResponse(response, handler));
                executor.shutdown();

            } else {
                // A failed reminder fetch clears the session and tables but opens no screen.
                resetAndReload();
            }
        } else if (url.contains("api/V2/MedicationConsumption/GetMedicationConsumption")) {
            if (isServiceCallSuccess) {
                final MedicationConsumptionSummary response = (MedicationConsumptionSummary) serviceResponseObject;
                LoadingDialogHelper.show(getContext(), "");

                ExecutorService executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());

                executor.execute(() -> processConsumptionResponse(response, handler));
                executor.shutdown();

            }else {
                // With no error details, the loading dialog is dismissed, the session and tables
                // are reset and login is opened again.
                if(errorDetailList == null || errorDetailList.isEmpty()){
                    returnToLogin();
                    return;
                }
                // When any error detail carries the matching code, home is opened. Otherwise the
                // session and tables are reset and login is opened again.
                for(final ErrorDetail eachError : (List<ErrorDetail>) errorDetailList){
                    // Error codes are compared as strings, so a match needs the exact decimal text
                    // of 78016.
                    if(String.valueOf(78016).equals(eachError.getErrorCode())){
                        LoadingDialogHelper.dismiss();
                        navigateToHome3();
                        return;
                    }
                }
                returnToLogin();
            }
        }
    }

    @Override
    public void onResume() {
        // Each resume reapplies the action bar and toolbar state and hides the base waiting
        // dialog.
        super.onResume();
        setActionBarEnabled(false);
        hideWaitingDialog();
        updateScreenState();
    }

    @Override
    public boolean isEligibleForRebate() {
        // Returns true only when the fragment is attached and the host's report side effects view
        // is not visible.
        return getActivity() != null && getActivity().findViewById(R.id.btnReportSideEffects)
                .getVisibility() != View.VISIBLE;
    }

    @Override
    public void onClick(View view) {
        // Only the next button is handled. On the login path, reset PIN comes first and restarts
        // login in a new task. The extras say the reset is done and that the login was by email
        // unless it came from a session timeout.
        if (view.getId() == binding.nextButton.getId()) {
            if(fromLoginScreen)
            {
                if(fromResetPinScreen)
                {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("FROM_LOGIN_SCREEN",true);
                    intent.putExtra("LOGIN_THROUGH_EMAIL",!drugSwitchFromSessionTimeout);
                    intent.putExtra("IS_PIN_RESET_DONE",true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    if(getActivity()!=null) {
                        getActivity().finish();
                    }
                }
                else if(drugSwitchFromExternalChannel)
                {
                    // In this external channel branch, linked sessions are checked before the
                    // product match. The plain login branch below checks the product match first,
                    // so there a linked session whose promo code equals the product id goes to
                    // registration or the fetch chain instead of the registration alert.
                    if(drugSwitchFromSessionTimeout)
                    {
                        showDrugSwitchAlert();
                    }else {
                        boolean isLinked = ViewState.getInstance().getAppSession().isLinked();
                        if (isLinked) {
                            showRegistrationAlert();
                        } else if (AppUtils.parseIntSafe(ViewState.getInstance().getAppSession().getPromoCode()) == AppUtils.parseIntSafe(ConfigRepository.getHumiraProductId())) {
                            // A getLastIndex of 0 or below opens patient registration. Otherwise,
                            // an empty reminder table starts the reminder and consumption fetch
                            // chain, and stored reminders lead straight home.
                            if (ViewState.getInstance().getAppSession().getLastIndex() <= 0) {
                                openPatientRegistration();
                            } else if (!hasDoseRecords()) {
                                showConsentDialog();
                            } else {
                                navigateToHome3();
                            }
                        } else {
                            showAccountAlert();
                        }
                    }
                }
                else
                {
                    if(AppUtils.parseIntSafe(ViewState.getInstance().getAppSession().getPromoCode()) == AppUtils.parseIntSafe(ConfigRepository.getHumiraProductId())) {
                        // This is the same three-way choice as in the external channel branch.
                        if (ViewState.getInstance().getAppSession().getLastIndex() <= 0) {
                            openPatientRegistration();
                        } else if(!hasDoseRecords())
                        {
                            showConsentDialog();
                        }
                        else
                        {
                            navigateToHome3();
                        }
                    } else {
                        boolean isLinked = ViewState.getInstance().getAppSession().isLinked();
                        if (isLinked) {
                            showRegistrationAlert();
                        } else {
                            showAccountAlert();
                        }
                    }
                }
            } else if(fromChangePinScreen)
            {
                // Records the interaction before going back to settings.
                com.dorviza.risa.utils.AnalyticsTracker.trackHumiraInteraction("edit pin screen-pin created successfully", "account", "settings", "app settings","back to app settings");
                openMenuFragment();
            }
            else {
                // The default creation flow opens registration without finishing the host, so this
                // fragment stays below it.
                Intent intent = new Intent(getActivity(), PatientRegistrationActivity.class);
                intent.putExtra("pin_created", true);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to Activity, so attaching to a host that is not an Activity throws
        // ClassCastException.
        this.hostActivity = (Activity) context;
    }

    @Override
    public void onError(String url, List errorList) {
        // A transport error on either fetch dismisses the loading dialog, clears the session and
        // the local tables, and opens login again.
        if(url.contains("api/V4/MedicationReminder/GetMedicationReminder") ||
                url.contains("api/V2/MedicationConsumption/GetMedicationConsumption")) {
            returnToLogin();
        }
    }
}
