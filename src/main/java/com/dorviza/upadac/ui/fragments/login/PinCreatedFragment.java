/*
 * Finishes PIN creation, reset or change by showing a confirmation and routing the Next button to
 * login, registration, drug-switch screens, settings or home, depending on the boolean arguments
 * the fragment was created with. On a login path with an empty local reminder table, it first
 * fetches reminders from the server. Fetch results arrive in onSuccess, are saved on a single
 * background thread, and then trigger a consumption-log fetch whose results are saved the same way
 * before home opens. The reminders step sets the doseData field, which the later consumption step
 * reads, so the two saves must run in that order. Failed fetches fall back to resetLocalData.
 */
package com.dorviza.upadac.ui.fragments.login;

import app.reminder.MedicationReminderService;

import android.annotation.SuppressLint;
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

import app.model.error.ErrorDetail;
import app.ui.dialog.ThemedDialogBuilder;
import app.medication.sync.MedicationFetchService;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.InjectionSiteCellDao;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.PrescriptionDetails;
import com.dorviza.patientapp.data.ReminderEntry;
import com.dorviza.patientapp.databinding.PinSuccessBinding;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.ui.common.LoadingDialogHelper;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;
import com.dorviza.risa.ui.activity.DrugSwitchSelectionActivity;
import com.dorviza.risa.ui.activity.SelectDrugActivity;
import com.dorviza.risa.utils.DoseCycleCalculator;
import com.dorviza.upadac.ui.activity.UpadacHomeActivity;
import com.dorviza.upadac.ui.activity.UpadacLoginActivity;
import com.dorviza.upadac.ui.activity.UpadacRegistrationActivity;
import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;
import com.dorviza.upadac.ui.fragments.more.AppSettingsFragment;
import com.dorviza.upadac.utils.AnalyticsTracker;

import app.util3.Logger;

import evveza.ConsumptionLogEntry;
import evveza.InjectionSiteDetail;
import evveza.MedicationConsumptionSummary;

import reminder.ContentResponse;
import reminder.ContentResult;
import reminder.ReminderMessageItem;
import reminder.ReminderMessages;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as its own click listener for the Next button and as the response listener for both server
 * fetches it starts, so every fetch result re-enters through onSuccess or onError and is told
 * apart by its request tag.
 */
public class PinCreatedFragment extends BaseUpadacFragment implements View.OnClickListener, BrandResponseListener {
    private PinSuccessBinding binding;
    /**
     * Flow flags read from the arguments in initViews. When there are no arguments they all stay
     * false, which selects the registration text and routing.
     */
    private boolean fromLogin;
    private boolean fromResetPin;
    private boolean externalDrugSwitch;
    private boolean fromSessionTimeout;
    private boolean fromChangePin;
    /**
     * Scratch values written by the reminder parsers. Each parser overwrites them, so they hold
     * only the last parsed reminder's date and time text.
     */
    private Date reminderDate = null;
    private String reminderNote = "";
    /**
     * Running maximum of parsed injected dates across all three consumption lists. It starts at 0,
     * so any positive parsed date replaces it.
     */
    private long latestDoseTime = 0L;
    /**
     * Stays null until saveReminderList handles an "App"-mode result, and holds the last such
     * result afterwards. saveConsumptionLogList reads it for each entry's frequency and for the
     * final save and reschedule.
     */
    private MedicationReminderData doseData;

    /**
     * Starts the reminder fetch rather than showing a prompt. The service reports back to this
     * fragment, and its onSuccess hands the payload to ReminderLoader, which begins the
     * save-then-fetch chain.
     */
    private void showPinPrompt() {
        PinCreatedFragment fragment = this;
        MedicationReminderService medicationReminderService = new MedicationReminderService(getContext(), true);
        medicationReminderService.setListener(fragment);
        medicationReminderService.fetchReminders();
    }

    /**
     * Runs from initViews and again on every onResume, so the header title and its enabled state
     * are reapplied each time the fragment returns. The header is enabled only on the registration
     * path (neither login nor change-PIN). Navigation is always disabled.
     */
    private void updateButtons() {
        showHeaderAndAdjust();
        if (fromLogin) {
            if (fromResetPin)
                setHeaderTitle(getResources().getString(2131954728));
            else
                setHeaderTitle(getResources().getString(2131954726));
            setHeaderEnabled(false);
        } else if (fromChangePin) {
            setHeaderTitle(getResources().getString(2131953899));
            setHeaderEnabled(false);
        } else {
            setHeaderTitle(getResources().getString(2131954754));
            setHeaderEnabled(true);
        }
        setNavigationEnabled(false);
    }

    /**
     * Marks a built reminder-messages row with the fixed subtitle and priority 1 before inserting
     * it. Both content reminder rows go through here, so they share these two values.
     */
    private void saveReminder(RisaReminderMessagesData data, RisaReminderMessagesAccess risaReminderMessagesAccess) {
        data.setSubtitle("DEFAULT_REMINDER");
        data.setPriority(1);
        risaReminderMessagesAccess.insertEntity(data);
    }

    private void deleteOldReminders() {
        BaseDao<MedicationReminderData> baseDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        baseDao.deleteWhere("", new String[]{});
    }

    /**
     * Replaces the session tracker with an empty reminder record before the deletes, so the
     * session does not keep pointing at data being removed. The patient, reminder and consumption
     * DAOs are each called with an empty clause and no arguments.
     */
    private void clearLocalData() {
        BaseDao<PrescriptionDetails> patientDao = new PatientDao(DatabaseManager.getInstance().acquire());
        BaseDao<MedicationReminderData> reminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        BaseDao<MedicationConsumptionLogData> consumptionDao = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());

        if (SessionAccess.hasSession()) {
            SessionAccess.getCurrentSession().setTracker(new MedicationReminderData());
        }

        patientDao.deleteWhere("", new String[]{});
        reminderDao.deleteWhere("", new String[]{});
        consumptionDao.deleteWhere("", new String[]{});
    }

    /**
     * Error fallback for either fetch. It runs deleteOldReminders, then the base class's
     * showErrorGeneric, then clearLocalData, so the reminder DAO's delete is called twice.
     */
    private void resetLocalData() {
        deleteOldReminders();
        showErrorGeneric();
        clearLocalData();
    }

    /**
     * Needs binding, so it must run after inflation in onCreateView. It reads the flags first
     * because the texts, the analytics screen and updateButtons all depend on them.
     */
    private void initViews() {
        binding.buttonNext.setOnClickListener(this);
        if (getArguments() != null) {
            fromLogin = getArguments().getBoolean("FROM_LOGIN_SCREEN");
            fromResetPin = getArguments().getBoolean("FROM_RESET_PIN_SCREEN");
            externalDrugSwitch = getArguments().getBoolean("DRUG_SWITCH_FROM_EXTERNAL_CHANNEL");
            fromSessionTimeout = getArguments().getBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT");
            fromChangePin = getArguments().getBoolean("FROM_CHANGE_PIN_SCREEN");
        }
        // The text choice checks reset before change-PIN, so a reset flag wins when both are set.
        // The login flag does not affect the texts here.
        if (getContext() != null) {
            if (fromResetPin) {
                binding.pinSuccessText.setText(getContext().getResources().getString(2131954755));
                binding.buttonNext.setText(getContext().getResources().getString(2131954723));
            } else if (fromChangePin) {
                binding.pinSuccessText.setText(getContext().getResources().getString(2131954749));
                binding.buttonNext.setText(getContext().getResources().getString(2131954376));
            } else {
                binding.pinSuccessText.setText(getContext().getResources().getString(2131954749));
                binding.buttonNext.setText(getContext().getResources().getString(2131954724));
            }
            AccessibilityHelper.requestAccessibilityFocus(binding.pinSuccessText);
        }
        // Analytics precedence differs from the text choice above: change-PIN is checked first,
        // then the registration path (not from login), then login without a reset, and finally
        // reset after login.
        if (fromChangePin) {
            AnalyticsTracker.trackScreen("edit pin screen-pin created successfully", "account", "settings", "app settings");
        } else if (!fromLogin) {
            AnalyticsTracker.trackScreen("create pin complete", "registration", "", "");
        } else if (!fromResetPin) {
            AnalyticsTracker.trackScreen("pin created", "login", "", "");
        } else {
            AnalyticsTracker.trackScreen("reset pin complete", "login", "", "");
        }
        updateButtons();
    }

    /**
     * A count of zero or less sends the Next button into the server reminder fetch. Any stored
     * reminder skips the fetch and goes straight home.
     */
    private boolean hasNoReminders() {
        MedicationReminderDao reminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        return reminderDao.getReminderCount() <= 0;
    }

    /**
     * Final step of the consumption chain, posted to the main thread, because dialogs and activity
     * starts must run on the UI thread.
     */
    private void hideLoadingAndGoHome() {
        LoadingDialogHelper.dismiss();
        goHome();
    }

    /**
     * Runs on the executor thread. The database writes finish before the post, so home opens only
     * after every consumption row is inserted.
     */
    private void saveConsumptionLogs(MedicationConsumptionSummary medicationConsumptionBase, Handler handler) {
        saveConsumptionLogList(medicationConsumptionBase);
        handler.post(this::hideLoadingAndGoHome);
    }

    /**
     * Dialog handlers. They log which button was pressed, then route: cancel on either dialog
     * returns to drug selection, confirming the switch opens registration, and OK opens the
     * drug-switch chooser.
     */
    private void onCancelRegister(DialogInterface dialogInterface, int which) {
        AnalyticsTracker.trackLink("re-register popup", "swtiching to another medication", "", "", "cancel");
        openSelectDrug();
    }

    private void onCancelSwitch(DialogInterface dialogInterface, int which) {
        AnalyticsTracker.trackLink("switch medication", "login", "taking a different medication", "", "cancel");
        openSelectDrug();
    }

    private void onConfirmSwitch(DialogInterface dialogInterface, int which) {
        AnalyticsTracker.trackLink("switch medication", "login", "taking a different medication", "", "yes");
        openRegistration();
    }

    private void onDifferentMedicationOk(DialogInterface dialogInterface, int which) {
        AnalyticsTracker.trackLink("taking a different medication", "login", "", "", "ok");
        openDrugSwitchSelection();
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing drug-selection activity in the task. The
     * current activity is finished, and the left-slide animation plays after startActivity.
     */
    private void openSelectDrug() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), SelectDrugActivity.class);
            int intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
            intent.setFlags(intentFlags);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            getActivity().finish();
        }
    }

    /**
     * Pops the back stack to the settings fragment by class name. This is the change-PIN exit.
     */
    private void openMoreFragment() {
        navigateBackTo(AppSettingsFragment.class.getName());
    }

    /**
     * The extras mark the registration as a drug switch from the welcome path and explicitly not
     * from a session timeout, and the current activity is finished afterwards.
     */
    private void openRegistration() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), UpadacRegistrationActivity.class);
            intent.putExtra("DRUG_SWITCH_FROM_WELCOME_SCREEN", true);
            intent.putExtra("FROM_DRUG_SWITCH", true);
            intent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            getActivity().finish();
        }
    }

    /**
     * Before opening home it updates survey bookkeeping and sets the login status preference.
     * Fragment.startActivity needs the fragment attached to its host.
     */
    private void goHome() {
        // Only while the user has not acted on the survey popup is the login count bumped, for
        // example from 3 to 4, with a missing value counting as 0, and the shown flag reset to
        // false.
        if (!EncryptedPrefsManager.getInstance().getBooleanObject("IS_USER_ACTED_ON_SURVEY_POPUP_UPA", false)) {
            EncryptedPrefsManager.getInstance().putInt(
                    "upa_login_count",
                    EncryptedPrefsManager.getInstance().getInt("upa_login_count", 0) + 1);
            EncryptedPrefsManager.getInstance().putBoolean(
                    "IS_SURVEY_POPUP_SHOWN_UPA", false);
        }
        // Written before the home activity starts, so home reads the user as logged in.
        EncryptedPrefsManager.getInstance().putBoolean("LOGIN_STATUS", true);
        Intent intent = new Intent(getActivity(), UpadacHomeActivity.class);
        int intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        intent.setFlags(intentFlags);
        intent.putExtra("FROM_DRUG_SWITCH", false);
        intent.putExtra("CANCEL_FROM_SWITCH", false);
        startActivity(intent);
        if (getActivity() != null) {
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity, so Back from home does not return to the PIN screens.
            getActivity().finishAffinity();
        }
    }

    /**
     * Passes source code 2 and a session-timeout flag. Unlike the other routes, it does not finish
     * the current activity, so this screen stays on the back stack.
     */
    private void openDrugSwitchSelection() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), DrugSwitchSelectionActivity.class);
            intent.putExtra("DRUG_SWITCH_FROM", 2);
            intent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", true);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * The bundle keys must match those initViews reads. A mismatched key reads as false and
     * silently selects another flow.
     */
    public static PinCreatedFragment newInstance(boolean fromLogin, boolean fromResetPin, boolean externalDrugSwitch, boolean fromSessionTimeout, boolean fromChangePin) {
        PinCreatedFragment fragment = new PinCreatedFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_LOGIN_SCREEN", fromLogin);
        bundle.putBoolean("FROM_RESET_PIN_SCREEN", fromResetPin);
        bundle.putBoolean("DRUG_SWITCH_FROM_EXTERNAL_CHANNEL", externalDrugSwitch);
        bundle.putBoolean("DRUG_SWITCH_FROM_SESSION_TIMEOUT", fromSessionTimeout);
        bundle.putBoolean("FROM_CHANGE_PIN_SCREEN", fromChangePin);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Turns up to three server consumption lists into local log rows plus injection-site rows. The
     * three blocks match except for the drug type they store (0, 1 or 2), and only the third saves
     * and reschedules doseData afterwards. Runs on the executor thread after saveReminderList has
     * set doseData. A null summary, a null list or an empty list skips that block.
     */
    private void saveConsumptionLogList(MedicationConsumptionSummary medicationConsumptionBase) {
        if (medicationConsumptionBase != null && medicationConsumptionBase.getHumiraMedicationConsumption() != null) {
            if (!medicationConsumptionBase.getHumiraMedicationConsumption().isEmpty()) {
                BaseDao<MedicationConsumptionLogData> baseDao =
                        new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
                BaseDao<ReminderEntry> reminderEntryBaseDao = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
                for (ConsumptionLogEntry injectionDetailsBase : medicationConsumptionBase.getHumiraMedicationConsumption()) {
                    MedicationConsumptionLogData medicationConsumptionLogData = new MedicationConsumptionLogData();
                    // The patient id is taken from the session settings' getDrugName value when
                    // settings exist, and left unset otherwise.
                    if (SessionAccess.hasSessionSettings()) {
                        medicationConsumptionLogData.setPatientId(SessionAccess.getSessionSettings().getDrugName());
                    }
                    // Site id 0 and modified date 0 are fixed defaults. Sync status 1 below marks
                    // every row as coming from the server.
                    medicationConsumptionLogData.setInjectionSiteId(0);
                    medicationConsumptionLogData.setConsumptionLogServerId(injectionDetailsBase.getMedLogId());
                    medicationConsumptionLogData.setModifiedDate(0L);

                    // parseDate returns 0 when none of its patterns match, so such a row stores 0
                    // as its injected date and does not change latestDoseTime.
                    long injectedDate = parseDate(injectionDetailsBase.getInjectedDate());
                    if (latestDoseTime < injectedDate) {
                        latestDoseTime = injectedDate;
                    }

                    medicationConsumptionLogData.setInjectedDate(injectedDate);

                    // Null when no "App"-mode reminder was saved earlier, and the selected
                    // frequency is then left unset on every row.
                    if (doseData != null) {
                        String selectedFrequency = String.valueOf(doseData.getFrequency());
                        medicationConsumptionLogData.setSelectedFrequency(
                                AppUtils.getFrequencyCodeId(selectedFrequency));
                    }
                    // The year comes from the device's default time zone. An injected date of 0
                    // yields the epoch year, or the year before it in zones west of UTC.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(injectedDate);
                    medicationConsumptionLogData.setCreatedYear(calendar.get(Calendar.YEAR));

                    // Only a non-empty actual dose date is parsed. Otherwise the field keeps its
                    // default.
                    if (injectionDetailsBase.getActualDoseDate() != null && !injectionDetailsBase.getActualDoseDate().isEmpty()) {
                        medicationConsumptionLogData.setActualMedicationDate(
                                parseDate(injectionDetailsBase.getActualDoseDate()));
                    }

                    // Channel ids of zero or less are treated as absent and left unset.
                    int channelId = injectionDetailsBase.getConsumptionLogChannel();
                    if (channelId > 0) {
                        medicationConsumptionLogData.setInjectionLogChannelId(channelId);
                    }

                    final int DRUG_HUMIRA = 0;

                    final int SYNC_STATUS_FROM_SERVER = 1;
                    medicationConsumptionLogData.setDrugType(DRUG_HUMIRA);
                    medicationConsumptionLogData.setSyncStatus(SYNC_STATUS_FROM_SERVER);
                    // The returned row id links each site row back to this log row. The (int) cast
                    // wraps ids above Integer.MAX_VALUE.
                    long consumptionLogId = baseDao.insertEntity(medicationConsumptionLogData);

                    if (injectionDetailsBase.getInjectionSiteLogDetails() != null &&
                            !injectionDetailsBase.getInjectionSiteLogDetails().isEmpty()) {
                        for (InjectionSiteDetail injectionSiteDetailsBase : injectionDetailsBase.getInjectionSiteLogDetails()) {
                            ReminderEntry reminderEntry = new ReminderEntry();
                            // One site row is inserted per site detail. It stores the log row id
                            // as its sequence, the mapped site id as its day number, and the
                            // server log id as its text.
                            reminderEntry.setSequence((int)consumptionLogId);
                            reminderEntry.setDayNumber(
                                    ConfigRepository.getSiteIdForCode(String.valueOf(injectionSiteDetailsBase.getInjectionSiteId())));
                            reminderEntry.setText(injectionDetailsBase.getMedLogId());
                            reminderEntryBaseDao.insertEntity(reminderEntry);
                        }
                    }

                }
            }
        }
        // Same mapping as the first list, except rows are stored with drug type 1.
        if (medicationConsumptionBase != null && medicationConsumptionBase.getRisaMedicationConsumption() != null) {
            if (!medicationConsumptionBase.getRisaMedicationConsumption().isEmpty()) {
                BaseDao<MedicationConsumptionLogData> baseDao =
                        new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
                BaseDao<ReminderEntry> reminderEntryDao = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
                for (ConsumptionLogEntry injectionDetailsBase : medicationConsumptionBase.getRisaMedicationConsumption()) {
                    MedicationConsumptionLogData medicationConsumptionLogData = new MedicationConsumptionLogData();;
                    if (SessionAccess.hasSessionSettings()) {
                        medicationConsumptionLogData.setPatientId(SessionAccess.getSessionSettings().getDrugName());
                    }
                    medicationConsumptionLogData.setInjectionSiteId(0);
                    medicationConsumptionLogData.setConsumptionLogServerId(injectionDetailsBase.getMedLogId());
                    medicationConsumptionLogData.setModifiedDate(0L);

                    long injectedDate = parseDate(injectionDetailsBase.getInjectedDate());
                    if (latestDoseTime < injectedDate) {
                        latestDoseTime = injectedDate;
                    }

                    medicationConsumptionLogData.setInjectedDate(injectedDate);

                    if (doseData != null) {
                        String selectedFrequency = String.valueOf(doseData.getFrequency());
                        medicationConsumptionLogData.setSelectedFrequency(AppUtils.getFrequencyCodeId(selectedFrequency));
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(injectedDate);
                    medicationConsumptionLogData.setCreatedYear(calendar.get(Calendar.YEAR));

                    if (injectionDetailsBase.getActualDoseDate() != null && !injectionDetailsBase.getActualDoseDate().isEmpty()) {
                        medicationConsumptionLogData.setActualMedicationDate(
                                parseDate(injectionDetailsBase.getActualDoseDate()));
                    }

                    int channelId = injectionDetailsBase.getConsumptionLogChannel();
                    if (channelId > 0) {
                        medicationConsumptionLogData.setInjectionLogChannelId(channelId);
                    }

                    final int DRUG_RISA = 1;

                    final int SYNC_STATUS_FROM_SERVER = 1;
                    medicationConsumptionLogData.setDrugType(DRUG_RISA);
                    medicationConsumptionLogData.setSyncStatus(SYNC_STATUS_FROM_SERVER);
                    long consumptionRecordId = baseDao.insertEntity(medicationConsumptionLogData);

                    if (injectionDetailsBase.getInjectionSiteLogDetails() != null &&
                            !injectionDetailsBase.getInjectionSiteLogDetails().isEmpty()) {
                        for (InjectionSiteDetail injectionSiteDetailsBase : injectionDetailsBase.getInjectionSiteLogDetails()) {
                            ReminderEntry reminderEntry = new ReminderEntry();
                            reminderEntry.setSequence((int)consumptionRecordId);
                            reminderEntry.setDayNumber(
                                    ConfigRepository.getSiteIdForCode(String.valueOf(injectionSiteDetailsBase.getInjectionSiteId())));
                            reminderEntry.setText(injectionDetailsBase.getMedLogId());
                            reminderEntryDao.insertEntity(reminderEntry);
                        }
                    }
                }
            }
        }
        // Same mapping again with drug type 2. Only this list is followed by the reminder save and
        // reschedule, and only when it is non-empty.
        if (medicationConsumptionBase != null && medicationConsumptionBase.getRinvoqMedicationConsumption() != null) {
            if (!medicationConsumptionBase.getRinvoqMedicationConsumption().isEmpty()) {
                BaseDao<MedicationConsumptionLogData> baseDao =
                        new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
                BaseDao<ReminderEntry> reminderEntryDao = new InjectionSiteCellDao(DatabaseManager.getInstance().acquire());
                for (ConsumptionLogEntry injectionDetailsBase : medicationConsumptionBase.getRinvoqMedicationConsumption()) {
                    MedicationConsumptionLogData MedicationConsumptionLogData = new MedicationConsumptionLogData();
                    if (SessionAccess.hasSessionSettings()) {
                        MedicationConsumptionLogData.setPatientId(SessionAccess.getSessionSettings().getDrugName());
                    }
                    MedicationConsumptionLogData.setInjectionSiteId(0);
                    MedicationConsumptionLogData.setConsumptionLogServerId(injectionDetailsBase.getMedLogId());
                    MedicationConsumptionLogData.setModifiedDate(0L);

                    long injectedDate = parseDate(injectionDetailsBase.getInjectedDate());
                    if (latestDoseTime < injectedDate) {
                        latestDoseTime = injectedDate;
                    }

                    MedicationConsumptionLogData.setInjectedDate(injectedDate);

                    if (doseData != null) {
                        String selectedFrequency = String.valueOf(doseData.getFrequency());
                        MedicationConsumptionLogData.setSelectedFrequency(
                                AppUtils.getFrequencyCodeId(selectedFrequency));
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(injectedDate);
                    MedicationConsumptionLogData.setCreatedYear(calendar.get(Calendar.YEAR));

                    if (injectionDetailsBase.getActualDoseDate() != null && !injectionDetailsBase.getActualDoseDate().isEmpty()) {
                        MedicationConsumptionLogData.setActualMedicationDate(
                                parseDate(injectionDetailsBase.getActualDoseDate()));
                    }

                    int channelId = injectionDetailsBase.getConsumptionLogChannel();
                    if (channelId > 0) {
                        MedicationConsumptionLogData.setInjectionLogChannelId(channelId);
                    }

                    final int DRUG_RINVOQ = 2;

                    final int SYNC_STATUS_FROM_SERVER = 1;
                    MedicationConsumptionLogData.setDrugType(DRUG_RINVOQ);
                    MedicationConsumptionLogData.setSyncStatus(SYNC_STATUS_FROM_SERVER);
                    long targetWeek = baseDao.insertEntity(MedicationConsumptionLogData);

                    if (injectionDetailsBase.getInjectionSiteLogDetails() != null &&
                            !injectionDetailsBase.getInjectionSiteLogDetails().isEmpty()) {
                        for (InjectionSiteDetail injectionSiteDetailsBase : injectionDetailsBase.getInjectionSiteLogDetails()) {
                            ReminderEntry reminderEntry = new ReminderEntry();
                            reminderEntry.setSequence((int)targetWeek);
                            reminderEntry.setDayNumber(
                                    ConfigRepository.getSiteIdForCode(String.valueOf(injectionSiteDetailsBase.getInjectionSiteId())));
                            reminderEntry.setText(injectionDetailsBase.getMedLogId());
                            reminderEntryDao.insertEntity(reminderEntry);
                        }
                    }
                }
                // Saving and rescheduling reuse the record built by saveReminderList. If no
                // "App"-mode result arrived, doseData is null and this step is skipped.
                if (doseData != null) {
                    AppUtils.saveReminderData(doseData);
                    AppUtils.rescheduleIfNeeded(doseData);
                }
            }
        }

    }

    /**
     * Applies the monthly goal reminder to the shared goal row. saveContentReminders calls it
     * after parseDailyReminder, so when both are active its days and start time overwrite the
     * weekly values.
     */
    private void parseGoalReminder(RisaReminderMessagesData data, ReminderMessages contentReminderMessages) {
        ReminderMessageItem reminderMessage = contentReminderMessages.getMonthlyGoalReminder();
        if (reminderMessage != null) {
            if (Boolean.TRUE.equals(reminderMessage.getActive())) {
                data.setEnabled(Boolean.TRUE);
                data.setReminderCount(2);
                if (contentReminderMessages.getMonthlyGoalReminder().getReminderDays() != null) {
                    // Integer.parseInt throws NumberFormatException for a non-numeric days string,
                    // and the exception propagates out of this method. The parsed count feeds both
                    // sort order and frequency.
                    int dose = Integer.parseInt(contentReminderMessages.getMonthlyGoalReminder().getReminderDays());
                    data.setSortOrder(dose);
                    data.setFrequency(dose);
                }
                // The date and time are kept in the fields as well as converted. A null time is
                // passed as an empty string to the trigger conversion.
                reminderDate = AppUtils.parseDate(contentReminderMessages.getMonthlyGoalReminder().getReminderDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                reminderNote = contentReminderMessages.getMonthlyGoalReminder().getReminderTime();
                data.setStartTime(RisaReminderMessagesAccess.toTriggerMillis(reminderDate,
                                reminderNote != null ? reminderNote : ""));
            }
        }
    }

    /**
     * Only an active track-dose reminder is applied. It is enabled and marked repeating, gets a
     * reminder count of 2, and uses the days value for sort order and frequency.
     */
    private void parseRinvoqReminder(RisaReminderMessagesData data, ReminderMessages contentReminderMessages) {
        if (contentReminderMessages.getTrackDose() != null) {
            if (Boolean.TRUE.equals(contentReminderMessages.getTrackDose().getActive())) {
                data.setEnabled(
                        Boolean.TRUE.equals(contentReminderMessages.getTrackDose().getActive()));
                data.setRepeating(
                        Boolean.TRUE.equals(contentReminderMessages.getTrackDose().getActive()));
                data.setReminderCount(2);
                if (contentReminderMessages.getTrackDose().getReminderDays() != null) {
                    int dose = Integer.parseInt(contentReminderMessages.getTrackDose().getReminderDays());
                    data.setSortOrder(dose);
                    data.setFrequency(dose);
                }
                reminderDate = AppUtils.parseDate(contentReminderMessages.getTrackDose().getReminderDate(),
                        "yyyy-MM-dd'T'HH:mm:ssZ");
                data.setStartTime(RisaReminderMessagesAccess.toTriggerMillis(reminderDate,
                                contentReminderMessages.getTrackDose().getReminderTime() != null ?
                                        contentReminderMessages.getTrackDose().getReminderTime() : ""));
                // The optional second date and time become the end time, and reminderDate is
                // overwritten with the second date. Without the second flag the end time stays
                // unset.
                if (Boolean.TRUE.equals(contentReminderMessages.getTrackDose().isActive2())) {
                    reminderDate = AppUtils.parseDate(contentReminderMessages.getTrackDose().getReminderDate2(),
                            "yyyy-MM-dd'T'HH:mm:ssZ");
                    data.setEndTime(RisaReminderMessagesAccess.toTriggerMillis(reminderDate,
                            contentReminderMessages.getTrackDose().getReminderTime2() != null ?
                                    contentReminderMessages.getTrackDose().getReminderTime2() : ""));
                }
            }
        }
    }

    /**
     * Applies the weekly goal reminder only when it is active. The start time is set only when a
     * reminder date exists, so an active weekly entry without a date is stored enabled but with no
     * start time.
     */
    private void parseDailyReminder(RisaReminderMessagesData data, ReminderMessages contentReminderMessages) {
        if (contentReminderMessages.getWeeklyGoalReminder() != null &&
                Boolean.TRUE.equals(contentReminderMessages.getWeeklyGoalReminder().getActive())) {
            if (contentReminderMessages.getWeeklyGoalReminder() != null &&
                    contentReminderMessages.getWeeklyGoalReminder().getReminderDays() != null) {
                int dose = Integer.parseInt(contentReminderMessages.getWeeklyGoalReminder().getReminderDays());
                data.setSortOrder(dose);
                data.setFrequency(dose);
            }
            data.setEnabled(Boolean.TRUE);
            data.setReminderCount(2);
            if (contentReminderMessages.getWeeklyGoalReminder().getReminderDate() != null) {
                reminderDate = AppUtils.parseDate(contentReminderMessages.getWeeklyGoalReminder().getReminderDate(),
                        "yyyy-MM-dd'T'HH:mm:ssZ");
                reminderNote = contentReminderMessages.getWeeklyGoalReminder().getReminderTime();
                data.setStartTime(RisaReminderMessagesAccess.toTriggerMillis(reminderDate,
                        reminderNote != null ? reminderNote : ""));
            }
        }
    }

    /**
     * Builds at most two rows from one result: a goal row keyed by its title when a weekly or
     * monthly entry exists, and a track-dose row when track-dose exists. Each row is inserted even
     * if its entries were inactive and nothing was applied.
     */
    private void saveContentReminders(ContentResult contentResult) {
        if (contentResult == null) return;
        RisaReminderMessagesAccess risaReminderMessagesAccess =
                new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
        if (contentResult.getReminderMessages() != null) {
            ReminderMessages contentReminderMessages = contentResult.getReminderMessages();
            if (contentReminderMessages.getWeeklyGoalReminder() != null || contentReminderMessages.getMonthlyGoalReminder() != null) {
                RisaReminderMessagesData roche = new RisaReminderMessagesData();
                roche.setTitle("UPADAC_REMINDER_GOAL_ID");
                if (contentReminderMessages.getWeeklyGoalReminder() != null) {
                    parseDailyReminder(roche, contentReminderMessages);
                }
                if (contentReminderMessages.getMonthlyGoalReminder() != null) {
                    parseGoalReminder(roche, contentReminderMessages);
                }
                saveReminder(roche, risaReminderMessagesAccess);
            }

            if (contentReminderMessages.getTrackDose() != null) {
                RisaReminderMessagesData rinvoq = new RisaReminderMessagesData();
                rinvoq.setTitle("UPADAC_REMINDER_RINVOQ_ID");
                if (contentReminderMessages.getTrackDose() != null) {
                    parseRinvoqReminder(rinvoq, contentReminderMessages);
                }
                saveReminder(rinvoq, risaReminderMessagesAccess);
            }
        }
    }

    /**
     * Only results whose mode equals "App", ignoring case, are processed. For each, it builds
     * doseData, replaces the stored reminder via delete then insert, updates the session tracker,
     * and rewrites content reminders. With several such results, the last one is what doseData and
     * the session end up holding.
     */
    private void saveReminderList(List<ContentResult> contentResults) {
        if (contentResults != null) {
            for (ContentResult contentResult : contentResults) {
                if (contentResult.getReminderMode() != null &&
                        contentResult.getReminderMode().equalsIgnoreCase("App")) {
                    Date date = AppUtils.parseDateLenient(
                            contentResult.getNextDoseDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                    doseData = new MedicationReminderData();
                    // A missing or unparseable next dose date leaves this at 0, which is still
                    // passed to the day-start and time-of-day helpers and stored as the dose start
                    // preference.
                    long nextDoseMillis = 0L;
                    if (date != null) {
                        nextDoseMillis = date.getTime();
                    }
                    long startMillis = AppUtils.startOfDayMillis(nextDoseMillis);
                    long reminderTimeMillis = AppUtils.timeOfDayMillis(nextDoseMillis);
                    EncryptedPrefsManager.getInstance().putLong(
                            "TAG_INJECTION_DOSE_START_DATE", nextDoseMillis);
                    // The last dose time is rounded by roundToQuarterHour before it is stored, and
                    // it is skipped when the date does not parse.
                    Date lastDate = AppUtils.parseDateLenient(contentResult.getLastDoseDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                    if (lastDate != null) {
                        long lastDoseMillis = AppUtils.roundToQuarterHour(lastDate.getTime());
                        doseData.setInjectionLastDoseDate(lastDoseMillis);
                    }

                    if (SessionAccess.hasSessionSettings()) {
                        doseData.setInjectionMethod(
                                SessionAccess.getSessionSettings().getInjectionMethod());
                    }

                    // The frequency code is stored as text in the before-text field, not in a
                    // numeric frequency field.
                    doseData.setMedicationTextBefore(
                            String.valueOf(AppUtils.getFrequencyCodeId(String.valueOf(contentResult.getFrequency()))));
                    // When advanceToNextDose returns its input unchanged, that day start becomes
                    // the next date with sync status 1. Otherwise the advanced value is used with
                    // sync status 0.
                    if (DoseCycleCalculator.advanceToNextDose(startMillis) == startMillis) {
                        doseData.setInjectionNextDate(startMillis);
                        doseData.setSyncStatus(1);
                    } else {
                        doseData.setInjectionNextDate(DoseCycleCalculator.advanceToNextDose(startMillis));
                        doseData.setSyncStatus(0);
                    }

                    doseData.setReminderTimings(reminderTimeMillis);
                    doseData.setServerId(contentResult.getMedicationReminderId());
                    boolean isReminderOn = contentResult.isActive();
                    EncryptedPrefsManager.getInstance().putBoolean("ReminderStatus", isReminderOn);
                    // This start date uses a different pattern from the other dates. Years earlier
                    // than 2014 are replaced by the next dose's day start, and an unparseable
                    // start date leaves the field unset.
                    Date startDate = AppUtils.parseDate(contentResult.getStartDate(), "MM/dd/yyyy");
                    if (startDate != null) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(startDate);
                        int dbYear = 2014;
                        if (calendar.get(Calendar.YEAR) < dbYear) {
                            doseData.setInjectionStartDate(startMillis);
                        } else {
                            doseData.setInjectionStartDate(startDate.getTime());
                        }
                    }
                    // Delete then insert keeps the stored reminder to the one just built. The
                    // session tracker is pointed at the same object.
                    BaseDao<MedicationReminderData> baseDao =
                            new MedicationReminderDao(DatabaseManager.getInstance().acquire());
                    baseDao.deleteWhere("", new String[]{});
                    baseDao.insertEntity(doseData);
                    if (SessionAccess.hasSession()) {
                        SessionAccess.getCurrentSession().setTracker(doseData);
                    }

                    // Existing reminder-message rows are deleted for every "App"-mode result, even
                    // one without messages. New rows are written only when the result carries
                    // messages.
                    RisaReminderMessagesAccess risaReminderMessagesAccess =
                            new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
                    risaReminderMessagesAccess.deleteWhere("", new String[]{});
                    if ("App".equalsIgnoreCase(contentResult.getReminderMode()) &&
                            contentResult.getReminderMessages() != null) {
                        saveContentReminders(contentResult);
                    }
                }
            }
        }
    }

    /**
     * The flags mark the start as coming from PIN registration and not from any drug-switch path,
     * and the current activity is finished.
     */
    private void openRegistrationFromPin() {
        Intent intent = new Intent(getActivity(), UpadacRegistrationActivity.class);
        intent.putExtra("FROM_PIN_REGISTRATION", true);
        intent.putExtra("FROM_DRUG_SWITCH", false);
        intent.putExtra("DRUG_SWITCH_FROM_WELCOME_SCREEN", false);
        intent.putExtra("DRUG_SWITCH_FROM_SESSION_TIMEOUT", false);
        startActivity(intent);
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * The only button is the one that routes back to drug selection.
     */
    private void showCancelRegisterDialog() {
        ThemedDialogBuilder builder = new ThemedDialogBuilder(getString(2131952487), getString(2131952489));
        builder.setPositiveButton(getString(2131953013), (dialog, which) -> onCancelRegister(dialog, which));
        builder.show(getContext());
    }

    /**
     * Negative returns to drug selection, and positive opens registration as a drug switch.
     */
    private void showSwitchDialog() {
        ThemedDialogBuilder builder = new ThemedDialogBuilder(getString(2131952491), getString(2131952490));
        builder.setNegativeButton(getString(2131953013), (dialog, which) -> onCancelSwitch(dialog, which));
        builder.setPositiveButton(getString(2131953043), (dialog, which) -> onConfirmSwitch(dialog, which));
        builder.show(getContext());
    }

    /**
     * The single OK button leads to the drug-switch chooser.
     */
    private void showOkDialog() {
        ThemedDialogBuilder builder = new ThemedDialogBuilder(getString(2131952485), getString(2131952484));
        builder.setPositiveButton(getString(2131953031), (dialog, which) -> onDifferentMedicationOk(dialog, which));
        builder.show(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The binding must exist before initViews, which reads and writes its views.
        binding = DataBindingUtil.inflate(inflater, 2131559175, container, false);
        initViews();
        return binding.getRoot();
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onSuccess(Object response, List errorList, String tag, boolean status) {
        // Tags are matched by substring, so any tag containing the endpoint path reaches its
        // branch.
        if (tag.contains("api/V4/MedicationReminder/GetMedicationReminder")) {
            if (status && response != null) {
                ContentResponse upadacGetMedicationReminderBase = (ContentResponse) response;
                (new ReminderLoader()).load(upadacGetMedicationReminderBase);
            } else {
                // A failed status or a null response resets local data, and no consumption fetch
                // follows.
                resetLocalData();
            }
        } else if (tag.contains("api/V2/MedicationConsumption/GetMedicationConsumption")) {
            if (status) {
                // A null response still reaches saveConsumptionLogList, which skips all blocks and
                // goes home.
                MedicationConsumptionSummary medicationConsumptionBase = (MedicationConsumptionSummary) response;
                LoadingDialogHelper.show(getContext(), "");
                // A fresh single-thread executor per response keeps database work off the main
                // thread. The main-looper handler brings the follow-up back to the UI thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(() -> saveConsumptionLogs(medicationConsumptionBase, handler));
                // shutdown does not cancel the queued task. It lets it finish and then lets the
                // thread end, so the executor is not reused.
                executor.shutdown();
            } else if (errorList != null && !errorList.isEmpty()) {
                // If any error's code string equals "78016" it goes home; otherwise local data
                // is reset once. Codes are compared as text, so a padded or reformatted code
                // counts as another error. A failed status with a null or empty error list takes
                // no action here.
                int code = 78016;
                boolean knownCode = false;
                for (Object obj : errorList) {
                    ErrorDetail errorModelBase = (ErrorDetail) obj;
                    if (String.valueOf(code).equals(errorModelBase.getErrorCode())) {
                        knownCode = true;
                        break;
                    }
                }
                if (knownCode) {
                    LoadingDialogHelper.dismiss();
                    goHome();
                } else {
                    resetLocalData();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Outside the change-PIN flow the host must be the login activity, or this cast throws
        // ClassCastException.
        if (!fromChangePin && getActivity() != null) {
            ((UpadacLoginActivity) getActivity()).restoreTopMargin();
        }
        updateButtons();
    }

    @Override
    public boolean handleBackPress() {
        // Returns true whenever the host's pinLoginView is not visible, and false when it is
        // visible or the fragment is detached.
        if (getActivity() != null)
            return getActivity().findViewById(R.id.pinLoginView).getVisibility() != View.VISIBLE;
        else
            return false;
    }

    /**
     * Tries three patterns in turn: a zone offset with no space, one after a space, and one with
     * milliseconds and a space-separated date and time. Each failure is logged before the next
     * try, and 0 is returned when all three fail. Callers treat 0 as "no date".
     */
    long parseDate(String input) {
        SimpleDateFormat originalFormat =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        SimpleDateFormat originalFormat1 =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z");
        SimpleDateFormat originalFormat2 =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z");
        try {
            // SimpleDateFormat.parse(String) needs only a matching prefix, so trailing text after
            // a valid first-pattern timestamp is ignored rather than falling through.
            Date date = originalFormat.parse(input);
            return AppUtils.dateToMillis(date);
        } catch (ParseException e) {
            Logger.log(e.getMessage());
            try {
                Date date = originalFormat1.parse(input);
                return AppUtils.dateToMillis(date);
            } catch (ParseException ex) {
                Logger.log(ex.getMessage());
                try {
                    Date date = originalFormat2.parse(input);
                    return AppUtils.dateToMillis(date);
                } catch (ParseException exceptionA) {
                    Logger.log(exceptionA.getMessage());
                    return 0L;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch logs an analytics link before routing. The login path splits on the reset
        // flag, and the other path splits on change-PIN versus registration.
        if (v.getId() == binding.buttonNext.getId()) {
            if (fromLogin) {
                if (fromResetPin) {
                    AnalyticsTracker.trackLink(
                            "reset pin complete",
                            "login",
                            "",
                            "",
                            "login now button");
                    Intent intent = new Intent(getActivity(), UpadacLoginActivity.class);
                    intent.putExtra("FROM_LOGIN_SCREEN", true);
                    // Email login is requested unless the reset came from a session timeout.
                    intent.putExtra("LOGIN_THROUGH_EMAIL", !fromSessionTimeout);
                    intent.putExtra("IS_PIN_RESET_DONE", true);
                    // NEW_TASK with CLEAR_TASK starts login in a cleared task, so none of the
                    // reset screens stay behind it.
                    int intentFlag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                    intent.setFlags(intentFlag);
                    startActivity(intent);
                    if (getActivity() != null)
                        getActivity().finish();
                } else {
                    AnalyticsTracker.trackLink(
                            "pin created",
                            "login",
                            "",
                            "",
                            "pin entry");
                    // The external drug-switch path checks re-registration before the product
                    // comparison. The in-app path below compares products first and checks
                    // re-registration only on a mismatch.
                    if (externalDrugSwitch) {
                        // A session timeout during an external switch always shows the OK dialog,
                        // which leads to the drug-switch chooser.
                        if (fromSessionTimeout) {
                            showOkDialog();
                        } else {
                            // The product check compares the session promo code with the
                            // configured product id after parseIntSafe on both. Any difference
                            // offers a switch, and a registration status of -1 reopens
                            // registration.
                            if (SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isReRegisterRequired()) {
                                showCancelRegisterDialog();
                            } else if (SessionAccess.hasSessionSettings() &&
                                    AppUtils.parseIntSafe(
                                            SessionAccess.getSessionSettings().getPromoCode()) !=
                                            AppUtils.parseIntSafe(
                                                    ConfigRepository.getUpaProductId())) {
                                showSwitchDialog();
                            } else if (SessionAccess.hasSessionSettings() &&
                                    SessionAccess.getSessionSettings().getRegistrationStatus() == -1) {
                                LoadingDialogHelper.dismiss();
                                openRegistrationFromPin();
                            } else {
                                // With no local reminders it starts the server chain, and home
                                // opens only at its end. Otherwise home opens at once.
                                if (hasNoReminders()) {
                                    showPinPrompt();
                                } else {
                                    goHome();
                                }
                            }
                        }
                    } else {
                        if (SessionAccess.hasSessionSettings() &&
                                AppUtils.parseIntSafe(
                                        SessionAccess.getSessionSettings().getPromoCode()) !=
                                        AppUtils.parseIntSafe(
                                                ConfigRepository.getUpaProductId())) {
                            if (SessionAccess.getSessionSettings().isReRegisterRequired()) {
                                showCancelRegisterDialog();
                            } else {
                                showSwitchDialog();
                            }
                        } else if (SessionAccess.hasSessionSettings() &&
                                SessionAccess.getSessionSettings().getRegistrationStatus() == -1) {
                            LoadingDialogHelper.dismiss();
                            openRegistrationFromPin();
                        } else {
                            if (hasNoReminders()) {
                                showPinPrompt();
                            } else {
                                goHome();
                            }
                        }
                    }
                }
            } else {
                // Change-PIN returns to settings. The plain registration path opens registration
                // without finishing this activity.
                if (fromChangePin) {
                    AnalyticsTracker.trackLink(
                            "edit pin screen-pin created successfully",
                            "account",
                            "settings",
                            "app settings",
                            "back to app settings");
                    openMoreFragment();
                } else {
                    AnalyticsTracker.trackLink(
                            "reset pin complete",
                            "registration",
                            "",
                            "",
                            "next button");
                    Intent intent = new Intent(getActivity(), UpadacRegistrationActivity.class);
                    intent.putExtra("FROM_PIN_REGISTRATION", true);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onError(String tag, List errorList) {
        // An error on either fetch resets local data, and any other tag is ignored.
        if (tag.contains("api/V4/MedicationReminder/GetMedicationReminder") ||
                tag.contains("api/V2/MedicationConsumption/GetMedicationConsumption")) {
            resetLocalData();
        }
    }

    /**
     * Inner class, so it can call the fragment's save method and register the fragment as listener
     * for the next fetch.
     */
    private class ReminderLoader {
        private void showProgressDialog() {
            MedicationFetchService medicationFetchService = new MedicationFetchService(getContext(), false);
            medicationFetchService.setListener(PinCreatedFragment.this);
            medicationFetchService.fetchConsumption();
        }

        /**
         * Runs on the executor thread. Posting the next fetch only after saveReminderList returns
         * guarantees doseData is set before consumption rows are built.
         */
        private void applyReminders(ContentResponse upadacGetMedicationReminderBase, Handler handler) {
            saveReminderList(upadacGetMedicationReminderBase.getContentResults());
            // Despite its name, the posted method starts the consumption fetch, whose result
            // returns to the fragment's onSuccess.
            handler.post(this::showProgressDialog);
        }

        /**
         * Shows the loading dialog on the calling thread. It is dismissed at the end of the chain
         * in hideLoadingAndGoHome, or in the matching-error branch of onSuccess.
         */
        public void load(ContentResponse contentResponse) {
            LoadingDialogHelper.show(getContext(), "");
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(() -> applyReminders(contentResponse, handler));
            executor.shutdown();
        }
    }
}
