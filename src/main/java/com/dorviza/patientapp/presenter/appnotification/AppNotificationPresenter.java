/*
 * Drives the app-notification settings screen, in three stages. It first reads the stored switch
 * states, then fills the option views, reminder time and days fields from two loader callbacks,
 * one for the medication reminder texts and one for the refill reminder row. Each switch change or
 * option selection compares the views with the values captured at load and enables the save button
 * only when something differs. Turning the main switch on by touch asks for confirmation, and may
 * ask the host for an overlay permission, before reminders are synced. Turning it off removes them
 * at once. saveSettings runs only when a network is present: it writes the refill row on a
 * background thread, stores the chosen texts and timing, reschedules reminders and reports the
 * additional-notification preference.
 */
package com.dorviza.patientapp.presenter.appnotification;

import app.callbacks2.DataListener;
import app.callbacks2.ReminderDataListener;
import app.preferences.model.PreferenceEntry;
import app.preferences.model.PreferenceGroup;
import app.preferences.model.UserPreferencesWrapper;
import app.reminder.ReminderService;
import app.reminder.ReminderRemovalService;
import app.store.TherapyState;
import app.util3.AppUtilsKt;
import app.util3.Logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dorviza.kotlin.core.utils.accessibility.AccessibilityHelper;
import com.dorviza.kotlin.feature_custom_reminder.presentation.ReminderViewModel;
import com.dorviza.patientapp.R;
import com.dorviza.risa.utils.PatientStatusUtils;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.UserPreferenceDao;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.customview.ExpandedView;
import com.dorviza.patientapp.data.LoadingDoseData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.databinding.CustomReminderBinding5;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.presenter.PatientFormPresenter;
import com.dorviza.patientapp.service.userpreference.UserPreferenceCreator;
import com.dorviza.patientapp.task.ReminderLoader;
import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;
import com.dorviza.patientapp.ui.common.MessageDialogBuilder;
import com.dorviza.patientapp.utils.AnalyticsTracker;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.NetworkUtils;
import com.dorviza.patientapp.utils.ReminderScheduler;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;
import com.dorviza.upadac.utils.AppHelperUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One instance listens to the four option views, both switches and the reminder sync result, so
 * every user action and sync reply comes back into the same shared fields.
 */
public class AppNotificationPresenter extends PatientFormPresenter implements ExpandedView.SelectionListener, CompoundButton.OnCheckedChangeListener, BrandResponseListener {

    /**
     * Notified at the end of each successful saveSettings call; it may be null, which the call
     * site checks.
     */
    private final AppNotificationListener listener;
    private final CustomReminderBinding5 binding;
    /**
     * Field initializers run after super(context), so getContext() is already usable here but the
     * constructor body has not run yet.
     */
    private final String reminderLabel = PatientStatusUtils.isOnTreatment() ? getContext().getString(R.string.reminder_treatment_25) : getContext().getString(R.string.medication);
    /**
     * Used only as the second argument of the section title format.
     */
    final String altLabel = PatientStatusUtils.isOnTreatment() ? getContext().getString(R.string.on_time_treatment) : getContext().getString(R.string.medication);
    /**
     * The configured messages use "%@" placeholders; they are turned into "%s" so String.format
     * can fill them, e.g. "Time for your %@" becomes "Time for your %s" and then takes
     * reminderLabel.
     */
    final String title = ConfigRepository.getReminderMessages().getHumiraReminderMessages().getTwentyFourHourMessage().replaceAll("%@", "%s");
    /**
     * setOptions takes an array, so each option view is offered exactly one formatted text.
     */
    private final String[] titleTexts = new String[]{String.format(title, reminderLabel)};
    final String subtitle = ConfigRepository.getReminderMessages().getHumiraReminderMessages().getOnTimeMessage().replaceAll("%@", "%s");
    private final String[] subtitleTexts = new String[]{String.format(subtitle, reminderLabel)};
    final String body = ConfigRepository.getReminderMessages().getHumiraReminderMessages().getMissedMessage().replaceAll("%@", "%s");
    /**
     * The missed-dose message is formatted with two arguments, both reminderLabel.
     */
    private final String[] bodyTexts = new String[]{String.format(body, reminderLabel, reminderLabel)};

    final String sText = getContext().getString(R.string.notification_call);
    /**
     * The notification_call string is formatted with three arguments in the order label, alternate
     * label, label.
     */
    private final String[] sectionTitles = new String[]{String.format(sText, reminderLabel, altLabel, reminderLabel)};

    /**
     * Set together with hourOfDay by syncTimeFromDisplay and onTimePicked, and read back through
     * the public getters.
     */
    private int minuteOfHour;
    /**
     * Medication texts from loadListener; isReminderChanged compares the option selections against
     * them and throws until it is set.
     */
    private MedicationReminderData doseData;
    /**
     * The refill row as loaded, or a default one whose body is "NA" when nothing was stored; its
     * body and sort order are the baseline for change detection.
     */
    private RisaReminderMessagesData reminderMessages;
    private PermissionOverlayListener permissionListener;

    /**
     * The stored main-switch state read at load time; it only decides the initial switch and
     * container state, and disableAppNotifications clears it.
     */
    private boolean reminderEnabled;

    /**
     * Baseline for isAdditionalChanged; the dialog's positive button and the main switch turning
     * off also update it.
     */
    private boolean additionalEnabled;
    /**
     * Holds integer text, because createReminderMessages parses it into the sort order;
     * non-numeric text makes that parse throw.
     */
    private String reminderDays = "0";
    /**
     * The time text shown at load; isReminderChanged compares tvReminderTime against it.
     */
    private String reminderTime = "";
    private int hourOfDay;
    /**
     * Set from outside; while true, isReminderChanged always reports a change and
     * updateSystemNotificationVisibility refreshes the save button even before data arrives.
     */
    public boolean initialized = false;
    /**
     * Time text at load, compared in saveSettings to decide whether recent loading-dose rows need
     * their dates rewritten.
     */
    private String savedTime = "";
    /**
     * When true, updateSystemNotificationVisibility does nothing at all.
     */
    public boolean skipSystemCheck = false;
    /**
     * Marks the next turn-on of the main switch as user-driven, so the confirmation dialog appears
     * for a touch (or any change while accessibility is on) but not for setChecked calls made in
     * code.
     */
    private boolean permissionPending = false;

    public interface AppNotificationListener {

        void onSettingsSaved();
        void onSettingsReset();
    }

    /**
     * Called when the dialog's positive button is pressed and the app is not ignoring battery
     * optimizations; otherwise the presenter enables reminders itself.
     */
    public interface PermissionOverlayListener {
        void requestOverlayPermission();
    }

    /**
     * initListeners runs last, after the binding and listeners are stored, because it immediately
     * writes to the views and starts the loaders.
     */
    public AppNotificationPresenter(PermissionOverlayListener permissionListener, CustomReminderBinding5 binding, AppNotificationListener listener, Context context) {
        super(context);
        this.binding = binding;
        this.listener = listener;
        this.permissionListener = permissionListener;
        initListeners();
    }

    /**
     * Resets the stored sync status to 0 and then starts a reminder sync with this presenter as
     * listener, so onSuccess receives the result.
     */
    private void openAppPermissionSettings() {
        MedicationReminderDao.updateSyncStatus(0);
        ReminderService reminderService = new ReminderService(getContext(), true);
        reminderService.setListener(this);
        reminderService.startReminderSync("App", false);
    }

    /**
     * Starts the removal sync and clears the local flag.
     */
    private void disableAppNotifications() {
        new ReminderRemovalService(getContext(), true).syncRemoval("App");
        reminderEnabled = false;
    }

    /**
     * Queues a background creation of the same preference name that reportNotificationSettings
     * writes.
     */
    private void recordSymptomNotification() {
        new UserPreferenceCreator(getContext(), true).createInBackground("Symptom App Notification");
    }

    /**
     * Builds the refill reminder row from the current views. The sort order comes from
     * reminderDays, and the row is enabled only when the pharmacy choice is not "NA". As a side
     * effect, it also stores that choice in TherapyState.
     */
    private RisaReminderMessagesData createReminderMessages() {
        RisaReminderMessagesData reminderMessagesData = new RisaReminderMessagesData();

        reminderMessagesData.setTitle("REMINDER_MESSAGE_14D");
        reminderMessagesData.setFrequency(1);
        reminderMessagesData.setSortOrder(Integer.parseInt(reminderDays));
        reminderMessagesData.setPriority(0);
        reminderMessagesData.setReminderCount(0);
        reminderMessagesData.setSubtitle("DEFAULT_REMINDER");
        String body = binding.llCallPharmacy.getSelectedValue();
        reminderMessagesData.setBody(body);
        TherapyState.getInstance().setMessageCallPharmacy(body);
        reminderMessagesData.setEnabled(isReminderMessageSet(body));

        // Converts the displayed 12-hour text to 24-hour, e.g. "02:30 PM" becomes "14:30". An
        // empty result falls back to "10:00".
        String timeRemind = AppUtils.reformatTime(binding.tvReminderTime.getText().toString(), "hh:mm a", "HH:mm");
        if (timeRemind.isEmpty()) {
            timeRemind = "10:00";
        }

        // The start time becomes today's date at the chosen hour and minute.
        reminderMessagesData.setStartTime(timeStringToMillis(timeRemind));
        return reminderMessagesData;
    }


    /**
     * Expects "H:mm" text; split must give two numeric parts or parseInt or the array access
     * throws. For example, "14:30" becomes today at 14:30, with seconds and milliseconds left at
     * the current time's values.
     */
    private long timeStringToMillis(String time) {
        String[] parts = time.split(":");
        int hour = Integer.parseInt(parts[0]);
        int minute = Integer.parseInt(parts[1]);

        long today = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(today);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);

        return calendar.getTimeInMillis();
    }

    /**
     * Returns the chosen time as milliseconds past midnight. For example, "02:30 PM" gives 14:30,
     * and 14 × 3,600,000 + 30 × 60,000 = 52,200,000. The Calendar round trip returns the same hour
     * and minute for valid input.
     */
    private long getSelectedTimeOffset() {
        String timeRemind = AppUtils.reformatTime(binding.tvReminderTime.getText().toString(), "hh:mm a", "HH:mm");
        if (timeRemind.isEmpty()) {
            timeRemind = "10:00";
        }

        String[] parts = timeRemind.split(":");
        int h = Integer.parseInt(parts[0]);
        int m = Integer.parseInt(parts[1]);

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MINUTE, m);
        cal.set(Calendar.HOUR_OF_DAY, h);

        return cal.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000L + cal.get(Calendar.MINUTE) * 60 * 1000L;
    }

    /**
     * Each call wraps a freshly acquired database in a new access object.
     */
    private RisaReminderMessagesAccess createReminderRepository() {
        return new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
    }


    /**
     * Uses the tracker's stored reminder timing formatted for display, or "10:00" when no
     * ViewState instance exists.
     */
    private String getDefaultTime() {
        if (ViewState.getInstance() != null) {
            return AppUtils.formatTimeFor(ViewState.getInstance().getTracker().getReminderTimings(), getContext());
        }

        return "10:00";
    }


    /**
     * A null row or a zero start time yields "10:00". Otherwise the start time is read from the
     * reminderMessages field, which the caller sets to the same object just before calling, and
     * formatted as "hh:mm a".
     */
    private String formatReminderTime(RisaReminderMessagesData messages) {
        String time;

        if (messages != null && messages.getStartTime() != 0) {
            long reminderTimeMillis = reminderMessages.getStartTime();
            time = AppUtils.formatMillis(reminderTimeMillis, "hh:mm a");
        } else {
            time = "10:00";
        }
        return time;
    }

    /**
     * The stored switch states are applied before any loader starts. Two loaders are started with
     * loadListener, and only the second also has reminderListener set for the refill row.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        loadNotificationSettings();
        new ReminderLoader(loadListener, getContext(), false).start();
        ReminderLoader reminderLoader = new ReminderLoader(loadListener, getContext(), false);
        reminderLoader.setListener(reminderListener);
        reminderLoader.start();
        // The touch handler returns false, so the switch still handles the touch itself; the
        // handler only flags the coming change as user-driven.
        binding.switchReminder.setOnTouchListener((view, motionEvent) -> onSwitchTouched(view, motionEvent));
    }

    /**
     * The main switch defaults to off and the additional switch to on. These setChecked calls run
     * before setupSwitches attaches the change listener, so they do not trigger onCheckedChanged.
     */
    private void loadNotificationSettings() {
        reminderEnabled = EncryptedPrefsManager.getInstance().getBoolean("ReminderStatus", false);
        additionalEnabled = EncryptedPrefsManager.getInstance().getBoolean("AdditionalNotificationStatus", true);

        binding.switchReminder.setText(reminderEnabled ? getContext().getString(R.string.reminder_on) : getContext().getString(R.string.reminder_off));
        binding.switchAdditionalNotif.setText(additionalEnabled ? getContext().getString(R.string.reminder_on) : getContext().getString(R.string.reminder_off));

        binding.switchAdditionalNotif.setChecked(additionalEnabled);
        binding.switchReminder.setChecked(reminderEnabled);

        AccessibilityHelper.setDescription(binding.switchReminder, getContext().getResources().getString(R.string.description_reminder_switch));

        AccessibilityHelper.setDescription(binding.switchAdditionalNotif, getContext().getResources().getString(R.string.description_additional_notifications_on));
    }

    /**
     * Null data is ignored, leaving the option views empty and both switches without change
     * listeners.
     */
    private final DataListener loadListener = new DataListener() {
        @Override
        public void onDataLoaded(MedicationReminderData data) {
            if (data != null) {
                doseData = data;
                checkPlaceholderTexts();
                setupMessageOptions();
                setupSwitches();
                updateContainerVisibility();
            }
        }

        // Texts that still hold an unresolved "%@" placeholder trigger a label refresh
        private void checkPlaceholderTexts() {
            if (doseData != null && (doseData.getMedicationTextMissed().contains("%@") || doseData.getMedicationTextOneDayBefore().contains("%@") || doseData.getMedicationTextOnTime().contains("%@"))) {
                BaseActivity.updateReminderLabels();
            }
        }

        private void setupMessageOptions() {
            // Each option view gets its single text and the previously stored choice from
            // TherapyState as the selection.
            binding.ll24.setOptions(titleTexts, TherapyState.getInstance().getMessageOneDay());
            binding.llMissed.setOptions(bodyTexts, TherapyState.getInstance().getMessageMissed());
            binding.llOnTime.setOptions(subtitleTexts, TherapyState.getInstance().getMessageOnTime());

            binding.ll24.setTextHeading(getContext().getString(R.string.reminder_selection_prompt));
            binding.llMissed.setTextHeading(getContext().getString(R.string.missed_reminder_prompt));
            binding.llOnTime.setTextHeading(getContext().getString(R.string.on_time_reminder_prompt));
            binding.llCallPharmacy.setTextHeading(getContext().getString(R.string.reminder_refill_pharmacy_prompt));
            binding.ll24.setListener(AppNotificationPresenter.this);
            binding.llOnTime.setListener(AppNotificationPresenter.this);
            binding.llMissed.setListener(AppNotificationPresenter.this);

            binding.llCallPharmacy.setListener(AppNotificationPresenter.this);
        }

        private void setupSwitches() {
            if (reminderEnabled) {
                binding.switchReminder.setChecked(true);
                AccessibilityHelper.setDescription(binding.switchReminder, getContext().getResources().getString(R.string.description_reminder_switch));
            }
            if (additionalEnabled) {
                binding.switchAdditionalNotif.setChecked(true);
                AccessibilityHelper.setDescription(binding.switchAdditionalNotif, getContext().getResources().getString(R.string.description_additional_notifications_on));
            }
            // Attached only here, after the medication data arrives, so switch changes before that
            // do not reach onCheckedChanged.
            binding.switchAdditionalNotif.setOnCheckedChangeListener(AppNotificationPresenter.this);
            binding.switchReminder.setOnCheckedChangeListener(AppNotificationPresenter.this);
        }

        // Only hides the container; showing it happens in enableReminderFromPermission.
        private void updateContainerVisibility() {
            if (!reminderEnabled) {
                binding.llVisibleContainer.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Both branches set reminderTime, savedTime and reminderDays to exactly what the views show,
     * so right after loading isReminderChanged finds no difference in those fields.
     */
    private final ReminderDataListener reminderListener = new ReminderDataListener() {
        @Override
        public void onReminderDataLoaded(@Nullable RisaReminderMessagesData reminderMessagesData) {
            if (reminderMessagesData != null) {
                reminderMessages = reminderMessagesData;
                binding.llCallPharmacy.setOptions(sectionTitles, reminderMessagesData.getBody());
                reminderTime = formatReminderTime(reminderMessagesData);
                binding.tvReminderTime.setText(formatReminderTime(reminderMessagesData));
                savedTime = reminderTime;
                // The stored sort order is shown as the number of days.
                binding.tvDaysPrior.setText(String.valueOf(reminderMessages.getSortOrder()));
                reminderDays = String.valueOf(reminderMessages.getSortOrder());
                AccessibilityHelper.setDescription(binding.tvDaysPrior, reminderDays + getContext().getString(R.string.accessibility_days_prior_description));
                AccessibilityHelper.setDescription(binding.tvReminderTime, reminderTime + getContext().getString(R.string.accessibility_reminder_time_description));
            } else {
                // With no stored row, a default one is built with body "NA", so
                // isReminderMessageSet treats it as having no refill message.
                reminderMessages = new RisaReminderMessagesData();
                reminderMessages.setBody("NA");
                binding.llCallPharmacy.setOptions(sectionTitles, reminderMessages.getBody());
                reminderTime = getDefaultTime();
                binding.tvReminderTime.setText(getDefaultTime());
                savedTime = reminderTime;
                // Days default to the current day of the month. On the 17th, for example,
                // reminderDays becomes "17" and the sort order 17, so they match.
                reminderDays = String.valueOf(AppUtilsKt.getCurrentDayOfMonth());
                binding.tvDaysPrior.setText(reminderDays);
                AccessibilityHelper.setDescription(binding.tvReminderTime, reminderTime + getContext().getString(R.string.accessibility_reminder_time_description));
                AccessibilityHelper.setDescription(binding.tvDaysPrior, reminderDays + getContext().getString(R.string.accessibility_days_prior_description));
                AccessibilityHelper.markAsButton(binding.tvDaysPrior);
                AccessibilityHelper.markAsButton(binding.tvReminderTime);
                reminderMessages.setSortOrder(Integer.parseInt(reminderDays));
            }

            // Keeps minuteOfHour and hourOfDay in step with whatever time text was just shown.
            syncTimeFromDisplay();
        }

        @Override
        public void onDataLoaded(@Nullable MedicationReminderData data) {
        }
    };

    /**
     * When the text does not parse with the "hh:mm a" pattern, the date is null and the calendar
     * keeps the current time, so the fields take the current hour and minute.
     */
    public void syncTimeFromDisplay() {
        Date date = AppUtils.parseDate(binding.tvReminderTime.getText().toString(), "hh:mm a");
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTimeInMillis(date.getTime());
        }
        minuteOfHour = calendar.get(Calendar.MINUTE);
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * True once the additional switch differs from the value captured at load or last updated by
     * the dialog or main switch.
     */
    private boolean isAdditionalChanged() {
        return additionalEnabled != binding.switchAdditionalNotif.isChecked();
    }

    /**
     * Returns false only when not initialized and all six values match their loaded baselines,
     * compared ignoring case. If doseData or reminderMessages is still null, the exception is
     * logged and false is returned, so saving stays off until both loads finish.
     */
    private boolean isReminderChanged() {
        try {
            if (!initialized && binding.ll24.getSelectedValue().equalsIgnoreCase(doseData.getMedicationTextOneDayBefore())
                    && binding.llMissed.getSelectedValue().equalsIgnoreCase(doseData.getMedicationTextMissed())
                    && binding.llOnTime.getSelectedValue().equalsIgnoreCase(doseData.getMedicationTextOnTime())
                    && binding.llCallPharmacy.getSelectedValue().equalsIgnoreCase(reminderMessages.getBody())
                    && binding.tvReminderTime.getText().toString().equalsIgnoreCase(reminderTime)
                    && reminderDays.equalsIgnoreCase(String.valueOf(reminderMessages.getSortOrder()))) {
                return false;
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * "NA" in any letter case means no refill message.
     */
    private boolean isReminderMessageSet(String body) {
        return !body.equalsIgnoreCase("NA");
    }

    /**
     * Only an unchecked switch is about to be turned on by this touch, so only then is the change
     * marked as user-driven.
     */
    private boolean onSwitchTouched(View view, MotionEvent event) {
        if (!binding.switchReminder.isChecked()) {
            permissionPending = true;
        }
        return false;
    }



    /**
     * Having any click listener makes the error overlay clickable, so it consumes taps that would
     * otherwise reach the disabled views below.
     */
    private static void onDisabledOverlayClick(View view) {

    }

    /**
     * Unchecking the switch here fires onCheckedChanged's off branch, which also removes reminders
     * and hides the container.
     */
    private void onNegativeClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
        EncryptedPrefsManager.getInstance().putBoolean("ReminderStatus", false);
        EncryptedPrefsManager.getInstance().putBoolean("TAG_APP_REMOVE_REMINDER_SYNC_STATUS", false);
        binding.switchReminder.setChecked(false);
        AccessibilityHelper.setDescription(binding.switchReminder, getContext().getResources().getString(R.string.description_reminder_switch));
    }

    /**
     * Stores all three flags as on before choosing the path. When battery optimizations are not
     * ignored, the host is asked for the overlay permission; otherwise reminders are enabled
     * immediately.
     */
    private void onPositiveClicked(DialogInterface dialog, int which) {
        dialog.dismiss();

        EncryptedPrefsManager.getInstance().putBoolean("ReminderStatus", true);
        EncryptedPrefsManager.getInstance().putBoolean("TAG_APP_REMOVE_REMINDER_SYNC_STATUS", true);
        EncryptedPrefsManager.getInstance().putBoolean("AdditionalNotificationStatus", true);
        additionalEnabled = true;
        if (!AppUtilsKt.isIgnoringBatteryOptimizations2(getContext())) {
            permissionListener.requestOverlayPermission();
        } else {
            enableReminderFromPermission();
        }
        AccessibilityHelper.setDescription(binding.switchReminder, getContext().getResources().getString(R.string.description_reminder_switch));

    }

    /**
     * Requires both the stored main switch flag and system-level notification permission for the
     * app.
     */
    public boolean isReminderSettingActiveAndConnected() {
        return EncryptedPrefsManager.getInstance().getBooleanObject("ReminderStatus", false) && AppHelperUtils.areNotificationsEnabled(getContext());
    }

    public boolean hasAnyChange() {
        return isReminderChanged() || isAdditionalChanged();
    }

    /**
     * When the stored system notification flag is off, the whole subscription subtree is disabled
     * and the error overlay shown. When it is on, the save button reflects real changes only once
     * some data has loaded or initialized is set.
     */
    public void updateSystemNotificationVisibility() {
        if (!skipSystemCheck) {
            if (EncryptedPrefsManager.getInstance().getBooleanObject("SystemNotificationStatus", true)) {
                setViewsEnabled(binding.llReminderSubscriptionMain, true);
                if (doseData != null || reminderMessages != null || initialized) {
                    updateSaveButton();
                } else {
                    binding.btnSave.setEnabled(false);
                }
            } else {
                setViewsEnabled(binding.llReminderSubscriptionMain, false);
            }
        }
    }

    /**
     * Without a network, only an info dialog is shown and nothing is stored. Every reminder write
     * is inside the isReminderChanged block, but the preference report and onSettingsSaved run on
     * each online save.
     */
    public void saveSettings() {
        if (NetworkUtils.isConnected(getContext())) {
            AnalyticsTracker.trackLinkInteraction("app notifications", "resources", "app notifications", "", "save");
            if (isReminderChanged()) {
                // The switch state is stored first, then the refill row is handed to the
                // background task.
                EncryptedPrefsManager.getInstance().putBoolean("ReminderStatus", binding.switchReminder.isChecked());
                // The row is built from the views here and written on a background thread.
                new ReminderSaveTask().execute3();
                binding.getCustomReminderPresenter().saveUpdatedCustomReminders();
                saveSelections();
                // The same midnight offset goes to both the tracker and TherapyState; the DAO
                // update on the next lines reads it back from TherapyState.
                ViewState.getInstance().getTracker().setReminderTimings(getSelectedTimeOffset());
                TherapyState.getInstance().setConvenientTime(getSelectedTimeOffset());
                MedicationReminderDao.updateMedicationTextsAndTimings(binding.ll24.getSelectedValue(), binding.llOnTime.getSelectedValue(), binding.llMissed.getSelectedValue(), TherapyState.getInstance().getConvenientTime());
                // Reminders are rescheduled locally before the server sync below starts.
                ReminderScheduler.scheduleRemindersAsync(getContext(), true, 0);
                openAppPermissionSettings();
                BaseDao dao = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
                String timeRemind = AppUtils.reformatTime(binding.tvReminderTime.getText().toString(), "hh:mm a", "HH:mm");
                // Both times are normalized to "HH:mm" so the comparison ignores display
                // formatting.
                String timeSaved = AppUtils.reformatTime(savedTime, "hh:mm a", "HH:mm");
                if (!timeRemind.equalsIgnoreCase(timeSaved)) {
                    // Each recent dose with a non-zero timestamp is rewritten as a new object
                    // holding only the timestamp stripped to its day, the same unit and a count of
                    // 0. The row is matched on LoadingDoseDate equal to that stripped value.
                    for (LoadingDoseData loadingDoseData : LoadingDoseAccess.getRecentDoses(0)) {
                        if (loadingDoseData != null) {
                            LoadingDoseData updatedData = new LoadingDoseData();
                            if (loadingDoseData.getTimestamp() != 0) {
                                long millis = AppUtils.stripTime(loadingDoseData.getTimestamp());
                                updatedData.setTimestamp(millis);
                                updatedData.setUnit(loadingDoseData.getUnit());
                                updatedData.setCount(0);
                                dao.updateEntity(updatedData, "LoadingDoseDate = " + millis, new String[0]);
                            }
                        }
                    }
                }
            }
            reportNotificationSettings(false);
            if (listener != null) {
                listener.onSettingsSaved();
            }
        } else {
            AppUtils.showInfoDialog(getContext(), getContext().getString(R.string.settings_changes_error), getContext().getString(R.string.settings_save_fail_toast));
        }
    }

    /**
     * fromPopUp forces the write even when the additional switch matches its baseline. It builds
     * one preference group with a single "Notification" entry of "Enabled" or "Disabled", upserts
     * it, then queues the background creation.
     */
    private void reportNotificationSettings(boolean fromPopUp) {
        if (fromPopUp || isAdditionalChanged()) {
            EncryptedPrefsManager.getInstance().putBoolean("AdditionalNotificationStatus", binding.switchAdditionalNotif.isChecked());
            // The created date uses an ISO-style pattern with seconds and a numeric zone offset.
            String time = AppUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ssZ");
            PreferenceGroup PreferenceGroup = new PreferenceGroup();
            PreferenceGroup.setCreatedDate(time);
            PreferenceGroup.setPreferenceName("Symptom App Notification");
            List<PreferenceEntry> userPreferencePreferenceDataList = new ArrayList<>();
            PreferenceEntry userPreferenceData = new PreferenceEntry();
            userPreferenceData.setPreferenceKey("Notification");
            userPreferenceData.setPreferenceValue(binding.switchAdditionalNotif.isChecked() ? "Enabled" : "Disabled");
            userPreferencePreferenceDataList.add(userPreferenceData);
            PreferenceGroup.setPreferenceDetails(userPreferencePreferenceDataList);
            UserPreferencesWrapper UserPreferencesWrapper = new UserPreferencesWrapper();
            List<PreferenceGroup> PreferenceGroupList = new ArrayList<>();
            PreferenceGroupList.add(PreferenceGroup);
            UserPreferencesWrapper.setUserPreferences(PreferenceGroupList);
            UserPreferenceDao.upsertPreferences(UserPreferencesWrapper, 0);
            recordSymptomNotification();
        }
    }

    /**
     * Used by every edit path, so the button's state always comes from the same comparison.
     */
    private void updateSaveButton() {
        binding.btnSave.setEnabled(hasAnyChange());
    }

    @Override
    public void onValueSelected(String s) {
        updateSaveButton();
    }

    /**
     * The offset is stored in TherapyState at once, and the save button is refreshed because the
     * displayed time now differs from reminderTime.
     */
    private void applyReminderTime(long selectedTimeOffset) {
        TherapyState.getInstance().setConvenientTime(selectedTimeOffset);
        String timeText = formatTime(selectedTimeOffset);
        binding.tvReminderTime.setText(timeText);
        AccessibilityHelper.setDescription(binding.tvReminderTime, timeText + getContext().getString(R.string.accessibility_reminder_time_description));
        binding.btnSave.setEnabled(hasAnyChange());
    }

    /**
     * The offset is given as an instant since the epoch, so formatting it in UTC yields its own
     * hour and minute; 52,200,000 becomes "02:30 PM".
     */
    public String formatTime(long selectedTimeOffset) {
        return AppUtils.formatDateUtc(new Date(selectedTimeOffset), "hh:mm a");
    }

    @Override
    public void onError(String brandApiExpr, List data) {

    }

    /**
     * The context must be a FragmentActivity, or the cast throws. On success, the stored reminder
     * date in the view model is deleted and reminders are rescheduled.
     */
    @Override
    public void onSuccess(Object data, List errorResponse, String brandApiExpr, boolean success) {
        if (success) {
            ReminderViewModel reminderViewModel = new ViewModelProvider((FragmentActivity) getContext()).get(ReminderViewModel.class);
            reminderViewModel.deleteReminderDate();
            ReminderScheduler.scheduleRemindersAsync(getContext(), true, 0);
        }
    }

    /**
     * With accessibility enabled there is no touch to detect, so every change is treated as
     * user-driven.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (AccessibilityHelper.isAccessibilityEnabled(getContext())) {
            permissionPending = true;
        }

        if (buttonView == binding.switchReminder) {
            // Turning the switch on only shows the dialog when the change was user-driven, and
            // clears the flag so one touch gives one dialog.
            if (isChecked) {
                if (getContext() != null)
                    AppUtils.removeTopBannerView(binding.rlParent);
                AnalyticsTracker.trackLinkInteraction("app notifications", "resources", "app notifications", "", "app notify - yes");
                if (permissionPending) {
                    permissionPending = false;
                    showConfirmDialog();
                    AccessibilityHelper.setDescription(binding.switchReminder, getContext().getResources().getString(R.string.description_reminder_switch));
                }
            } else {
                AccessibilityHelper.setDescription(binding.switchReminder, getContext().getResources().getString(R.string.description_reminder_switch));
                AnalyticsTracker.trackLinkInteraction("app notifications", "resources", "app notifications", "", "app notify - no");
                EncryptedPrefsManager.getInstance().putBoolean("ReminderStatus", false);
                EncryptedPrefsManager.getInstance().putBoolean("TAG_APP_REMOVE_REMINDER_SYNC_STATUS", false);
                EncryptedPrefsManager.getInstance().putBoolean("AdditionalNotificationStatus", false);
                additionalEnabled = false;
                disableAppNotifications();
                reportNotificationSettings(false);
                binding.llVisibleContainer.setVisibility(View.GONE);
            }
            binding.switchReminder.setText(isChecked ? getContext().getString(R.string.reminder_on) : getContext().getString(R.string.reminder_off));
            binding.switchAdditionalNotif.setText(isChecked ? getContext().getString(R.string.reminder_on) : getContext().getString(R.string.reminder_off));
            // The additional switch always follows the main switch. If its state changes, this
            // method runs again and takes the other branch.
            binding.switchAdditionalNotif.setChecked(isChecked);
        } else if (buttonView == binding.switchAdditionalNotif) {
            updateSaveButton();
            binding.switchAdditionalNotif.setText(isChecked ? getContext().getString(R.string.reminder_on) : getContext().getString(R.string.reminder_off));
            binding.switchAdditionalNotif.setChecked(isChecked);
            if (isChecked) {
                AccessibilityHelper.setDescription(binding.switchAdditionalNotif, getContext().getResources().getString(R.string.description_additional_notifications_on));
                AnalyticsTracker.trackLinkInteraction("app notifications", "resources", "app notifications", "", "additional notify - yes");
            } else {
                AccessibilityHelper.setDescription(binding.switchAdditionalNotif, getContext().getResources().getString(R.string.description_additional_notifications_on));
                AnalyticsTracker.trackLinkInteraction("app notifications", "resources", "app notifications", "", "additional notify - no");
            }
        }
    }

    /**
     * Updates the single row keyed 'REMINDER_MESSAGE_14D' when a 14-day reminder already exists,
     * otherwise inserts it. It runs on the save task's worker thread, and each repository call
     * gets its own access object.
     */
    private void persistReminder(RisaReminderMessagesData reminderMessagesData) {
        if (createReminderRepository().getReminder14Day() != null) {
            createReminderRepository().updateEntity(reminderMessagesData, "ReminderId = 'REMINDER_MESSAGE_14D'", new String[0]);
        } else {
            createReminderRepository().insertEntity(reminderMessagesData);
        }
    }


    /**
     * Not cancelable, so the user must pick one of the two buttons, and each button resolves the
     * stored switch state.
     */
    private void showConfirmDialog() {
        MessageDialogBuilder dialogBuilder = new MessageDialogBuilder();
        dialogBuilder.setTitle(getContext().getResources().getString(R.string.reminder_off_title));
        dialogBuilder.setMessage(getContext().getResources().getString(R.string.reminder_off_message));
        dialogBuilder.setNegativeButton(getContext().getResources().getString(R.string.cancel_uppercase), this::onNegativeClicked);
        dialogBuilder.setPositiveButton(getContext().getResources().getString(R.string.ok_uppercase), this::onPositiveClicked);
        dialogBuilder.setCancelable(false);
        dialogBuilder.show(getContext());
    }

    /**
     * Public so the host can finish the turn-on path. It shows the settings container, starts the
     * sync and forces the preference report with fromPopUp set to true.
     */
    public void enableReminderFromPermission() {
        updateSaveButton();
        binding.llVisibleContainer.setVisibility(View.VISIBLE);
        openAppPermissionSettings();
        reportNotificationSettings(true);
    }

    public int getMinuteOfHour() {
        return minuteOfHour;
    }

    public int getHourOfDay() {
        return hourOfDay;
    }

    /**
     * Recurses through every descendant. Each call also toggles the error overlay, which ends in
     * the same state as the top-level call.
     */
    private void setViewsEnabled(View v, boolean enable) {
        v.setEnabled(enable);
        if (enable) {
            binding.frameError.setVisibility(View.GONE);
            binding.frameError.setOnClickListener(null);
        } else {
            binding.frameError.setVisibility(View.VISIBLE);
            binding.frameError.setOnClickListener(AppNotificationPresenter::onDisabledOverlayClick);
        }
        if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;
            for (int x = 0; x < viewGroup.getChildCount(); x++) {
                setViewsEnabled(viewGroup.getChildAt(x), enable);
            }
        }
    }

    /**
     * Copies all four current selections into TherapyState so other screens read the saved
     * choices.
     */
    private void saveSelections() {
        TherapyState.getInstance().setMessageMissed(binding.llMissed.getSelectedValue());
        TherapyState.getInstance().setMessageOneDay(binding.ll24.getSelectedValue());
        TherapyState.getInstance().setMessageOnTime(binding.llOnTime.getSelectedValue());
        TherapyState.getInstance().setMessageCallPharmacy(binding.llCallPharmacy.getSelectedValue());
    }

    /**
     * Must be integer text, because the next save parses it into the sort order.
     */
    public void setReminderDays(String days) {
        reminderDays = days;
    }

    /**
     * Converts the picked time to milliseconds past midnight. For example, 9:05 gives 9 ×
     * 3,600,000 + 5 × 60,000 = 32,700,000.
     */
    public void onTimePicked(int minute, int hourOfDay) {
        minuteOfHour = minute;
        this.hourOfDay = hourOfDay;
        long selectedTimeOffset = hourOfDay * 60 * 60 * 1000L + minute * 60 * 1000L;
        applyReminderTime(selectedTimeOffset);
    }

    /**
     * Holds the row between the caller's thread, which builds it from the views, and the worker
     * that writes it.
     */
    private class ReminderSaveTask {
        private RisaReminderMessagesData reminderData;

        public void execute3() {
            // Each save creates its own single-thread executor, keeping the database write off the
            // main thread; the row is built from the views before the hand-off.
            reminderData = createReminderMessages();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(this::persistInBackground);
            // shutdown lets the queued write finish and then lets the worker thread end, so each
            // save leaves no thread behind.
            executor.shutdown();
        }

        /**
         * Runs on the worker thread and only touches the database, never the views.
         */
        private void persistInBackground() {
            persistReminder(reminderData);
        }
    }
}
