/*
 * Builds a medication reminder request from locally stored rows, sends it on a background thread
 * to the create-reminder endpoint, and writes the server's reply back into the local reminder
 * message, loading-dose and subscription tables. startReminderSync and startSyncing go through
 * sendCreateRequest, which builds an app-mode request from reminder and message rows, or a
 * subscription request for the Email, Phone and Text modes. startSwitchSync sends a reminder
 * mapped by MedicationReminderMapper instead. The start methods set reminderMode,
 * isFromDrugSwitch, isStartingSync and isSwitchSync before the thread runs, and onSuccess reads
 * them again to choose how to cast and store the reply, so a start method must run before any
 * response arrives.
 */
package app.reminder;

import app.dialogs.AlertDialogBuilder;

import app.medication.LoadingDoseDateListItem;

import app.reminder.model.CustomMessages;
import app.reminder.model.MedicationReminder;

import app.reminder.model2.CustomReminderItem;
import app.reminder.model2.ReminderMessageDoctor;
import app.reminder.model2.ReminderMessageOT;
import app.reminder.model2.ReminderMessagePharmacy;
import app.reminder.model2.RisaReminderMessages;

import app.reminders.MedicationReminderMapper;
import app.reminders.ReminderScheduler;

import reminder.UpadacMedicationReminder;

import androidx.sqlite.db.SupportSQLiteDatabase;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorviza.kotlin.core.ext.FilterLoadingDoseKt;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.PatientDao;
import com.dorviza.patientapp.access.PatientSubscriptionDao;
import com.dorviza.patientapp.access.PatientSubscriptionDetailDao;
import com.dorviza.patientapp.brandapi.BrandApiCall;
import com.dorviza.patientapp.brandapi.BrandApiUrls;
import com.dorviza.patientapp.brandapi.BrandRequest;
import com.dorviza.patientapp.brandapi.BrandResponseListener;
import com.dorviza.patientapp.data.ContentData;
import com.dorviza.patientapp.data.LoadingDoseData;
import com.dorviza.patientapp.data.LotInfoData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.manager.EncryptedPrefsManager;
import com.dorviza.patientapp.service.BrandApiRequestHandler;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;
import com.dorviza.risa.utils.PatientStatusUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Gets context, showLoader, brandApi and createErrorListener from BrandApiRequestHandler, and
 * passes itself as the response listener of every request it sends, so replies come back to
 * onSuccess and onError below.
 */
public class ReminderService extends BrandApiRequestHandler implements BrandResponseListener {

    /**
     * Compared against "App", "Email", "Phone" and "Text". It is null until startReminderSync or
     * startDefaultSync sets it, and loadReminderData, buildSubscriptionRequest and onSuccess all
     * call equalsIgnoreCase on it.
     */
    private String reminderMode;
    /**
     * Passed to the dialog shown by scheduleNotifications; startDefaultSync resets it to false.
     */
    private boolean isFromDrugSwitch;
    /**
     * onSuccess checks this flag before isSwitchSync, so when it is set the reply is always
     * handled as a MedicationReminder.
     */
    private boolean isStartingSync = false;
    /**
     * Selects the onSuccess branch that casts the reply to UpadacMedicationReminder, matching the
     * request type sent by sendSwitchedReminder.
     */
    private boolean isSwitchSync = false;

    /**
     * Only stores the inherited fields; no request is sent until one of the start methods runs.
     */
    public ReminderService(final Context context, final boolean showLoader)
    {
        this.context = context;
        this.showLoader = showLoader;
    }

    /**
     * Writes each loading dose date from the server reply as a row with count 1.
     * buildReminderRequest sends a dose date only for rows whose count is not 1.
     */
    private void saveLoadingDoses(MedicationReminder reminder)
    {
        // A null reply or an empty date list skips the writes, but deleteMarkedDoses below still
        // runs in every case.
        if (reminder != null && reminder.getLoadingDoseDateList() != null && !reminder.getLoadingDoseDateList().isEmpty())
        {
            final BaseDao<LoadingDoseData> loadingDoseDao = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
            for (final LoadingDoseDateListItem loadingDoseDateListItem:reminder.getLoadingDoseDateList()) {
                if (loadingDoseDateListItem != null) {
                    final LoadingDoseData loadingDoseData = new LoadingDoseData();
                    // Null items and dates that do not parse with this pattern are skipped, so one
                    // bad entry does not stop the rest of the list.
                    final Date loadingDate = AppUtils.parseDateLenient(loadingDoseDateListItem.getDoseDate(), "yyyy-MM-dd'T'HH:mm:ssZ");
                    if (loadingDate != null)
                    {
                        // The same value is stored as the timestamp and used in the where clause,
                        // so a later reply with the same value matches the same row.
                        final long millis = AppUtils.stripTime(loadingDate.getTime());
                        loadingDoseData.setTimestamp(millis);
                        loadingDoseData.setUnit(loadingDoseDateListItem.getDosageDateId());
                        loadingDoseData.setCount(1);
                        loadingDoseDao.updateEntity(loadingDoseData, "LoadingDoseDate = " + millis, new String[0]);
                    }
                }
            }
        }
        /*
          Delete loading doses marked to be deleted
         */
        LoadingDoseAccess.deleteMarkedDoses();
    }


    /**
     * Stores only the pharmacy (14D) message from an app-mode reply, under the fixed id
     * REMINDER_MESSAGE_14D. It uses the same frequency, priority and subtitle as saveReminders, so
     * either path leaves the row in the same shape.
     */
    private void saveDefaultReminders(MedicationReminder reminder)
    {
        if (reminder != null)
        {
            final BaseDao<RisaReminderMessagesData> reminderMessageDao = new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
            if (reminder.getReminderMessages() != null) {
                if (reminder.getReminderMessages().getReminderMessagePharmacy() != null) {
                    final ReminderMessagePharmacy reminderMessagePharmacy = reminder.getReminderMessages().getReminderMessagePharmacy();
                    final RisaReminderMessagesData reminderData = new RisaReminderMessagesData();
                    reminderData.setTitle("REMINDER_MESSAGE_14D");
                    reminderData.setBody(reminderMessagePharmacy.getReminderMessagePharmacy());
                    reminderData.setEnabled(reminderMessagePharmacy.isActive());
                    if (reminderMessagePharmacy.getReminderDays() != null) {
                        // The reminder days, when present, must be a numeric string. For example,
                        // "14" gives sort order 14, and buildReminderRequest later sends it back
                        // as "14".
                        reminderData.setSortOrder(Integer.parseInt(reminderMessagePharmacy.getReminderDays()));
                    }
                    // Formats the tracker's next injection millis and parses the result with the
                    // same pattern. When the result is null, the branch below supplies the start
                    // time instead.
                    final Date dcm = AppUtils.parseDate(AppUtils.formatMillis(ViewState.getInstance().getTracker().getInjectionNextDate(), "yyyy-MM-dd'T'HH:mm:ssZ"), "yyyy-MM-dd'T'HH:mm:ssZ");

                    if (dcm != null) {
                        final long startTime = RisaReminderMessagesAccess.toTriggerMillis(dcm, reminderMessagePharmacy.getReminderTime());
                        reminderData.setStartTime(startTime);
                    }

                    // Used only when no session-based start time is available, so a present
                    // reminder time then gives today's date at that time. Otherwise the
                    // session-based value stays.
                    if (dcm == null && reminderMessagePharmacy.getReminderTime() != null) {
                        long time = toTimeMillis(reminderMessagePharmacy.getReminderTime());
                        reminderData.setStartTime(time);
                    }
                    reminderData.setSubtitle("DEFAULT_REMINDER");
                    reminderData.setFrequency(84);
                    reminderData.setPriority(1);
                    reminderMessageDao.updateEntity(reminderData, "ReminderId = 'REMINDER_MESSAGE_14D'", new String[0]);
                }
            }
        }
    }

    /**
     * Handles the startSyncing reply. It writes up to three default rows (14D, 2D, OT), each
     * matched by its fixed ReminderId, then writes the custom reminders. Each default row gets its
     * start time from the tracker's next injection date combined with that message's reminder
     * time.
     */
    private void saveReminders(MedicationReminder reminder)
    {
        if (reminder != null) {
            final BaseDao<RisaReminderMessagesData> reminderMessageDao = new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
            if (reminder.getReminderMessages() != null) {
                if (reminder.getReminderMessages().getReminderMessagePharmacy() != null) {
                    final RisaReminderMessagesData reminderData = new RisaReminderMessagesData();
                    reminderData.setTitle("REMINDER_MESSAGE_14D");
                    reminderData.setBody(reminder.getReminderMessages().getReminderMessagePharmacy().getReminderMessagePharmacy());
                    reminderData.setEnabled(reminder.getReminderMessages().getReminderMessagePharmacy().isActive());
                    // Here the reminder days, when present, must be a numeric string; non-numeric
                    // input throws.
                    if (reminder.getReminderMessages().getReminderMessagePharmacy().getReminderDays() != null) {
                        reminderData.setSortOrder(Integer.parseInt(reminder.getReminderMessages().getReminderMessagePharmacy().getReminderDays()));
                    }

                    final Date dcm = AppUtils.parseDate(AppUtils.formatMillis(ViewState.getInstance().getTracker().getInjectionNextDate(), "yyyy-MM-dd'T'HH:mm:ssZ"), "yyyy-MM-dd'T'HH:mm:ssZ");

                    if (dcm != null) {
                        final long startTime = RisaReminderMessagesAccess.toTriggerMillis(dcm, reminder.getReminderMessages().getReminderMessagePharmacy().getReminderTime());
                        reminderData.setStartTime(startTime);
                    }

                    reminderData.setSubtitle("DEFAULT_REMINDER");

                    reminderData.setFrequency(84);
                    reminderData.setPriority(1);
                    reminderMessageDao.updateEntity(reminderData, "ReminderId = 'REMINDER_MESSAGE_14D'", new String[0]);
                }
                if (reminder.getReminderMessages().getReminderMessageDoctor() != null) {
                    final RisaReminderMessagesData reminderData = new RisaReminderMessagesData();
                    reminderData.setTitle("REMINDER_MESSAGE_2D");
                    reminderData.setBody(reminder.getReminderMessages().getReminderMessageDoctor().getReminderMessageDoctor());
                    reminderData.setEnabled(reminder.getReminderMessages().getReminderMessageDoctor().isActive());
                    if (reminder.getReminderMessages().getReminderMessageDoctor().getReminderDays() != null) {
                        reminderData.setSortOrder(Integer.parseInt(reminder.getReminderMessages().getReminderMessageDoctor().getReminderDays()));
                    }
                    final Date dcm = AppUtils.parseDate(AppUtils.formatMillis(ViewState.getInstance().getTracker().getInjectionNextDate(), "yyyy-MM-dd'T'HH:mm:ssZ"), "yyyy-MM-dd'T'HH:mm:ssZ");

                    if (dcm != null) {
                        final long startTime = RisaReminderMessagesAccess.toTriggerMillis(dcm, reminder.getReminderMessages().getReminderMessageDoctor().getReminderTime());
                        reminderData.setStartTime(startTime);
                    }
                    reminderData.setSubtitle("DEFAULT_REMINDER");

                    reminderData.setFrequency(84);
                    reminderData.setPriority(1);
                    reminderMessageDao.updateEntity(reminderData, "ReminderId = 'REMINDER_MESSAGE_2D'", new String[0]);
                }
                // The OT row gets no sort order, unlike the 14D and 2D rows.
                if (reminder.getReminderMessages().getReminderMessageOT() != null) {
                    final RisaReminderMessagesData reminderData = new RisaReminderMessagesData();
                    reminderData.setBody(reminder.getReminderMessages().getReminderMessageOT().getReminderMessageOT());
                    reminderData.setEnabled(reminder.getReminderMessages().getReminderMessageOT().isActive());

                    final Date dcm = AppUtils.parseDate(AppUtils.formatMillis(ViewState.getInstance().getTracker().getInjectionNextDate(), "yyyy-MM-dd'T'HH:mm:ssZ"), "yyyy-MM-dd'T'HH:mm:ssZ");

                    if (dcm != null) {
                        final long startTime = RisaReminderMessagesAccess.toTriggerMillis(dcm, reminder.getReminderMessages().getReminderMessageOT().getReminderTime());
                        reminderData.setStartTime(startTime);
                    }

                    reminderData.setSubtitle("DEFAULT_REMINDER");

                    reminderData.setPriority(1);
                    reminderData.setTitle("REMINDER_MESSAGE_OT");

                    // Only the frequency differs between the two branches: 56 while on treatment
                    // and 84 otherwise. The row and where clause are the same.
                    if (PatientStatusUtils.isOnTreatment()) {
                        reminderData.setFrequency(56);
                        reminderMessageDao.updateEntity(reminderData, "ReminderId = 'REMINDER_MESSAGE_OT'", new String[0]);
                    } else {
                        reminderData.setFrequency(84);
                        reminderMessageDao.updateEntity(reminderData, "ReminderId = 'REMINDER_MESSAGE_OT'", new String[0]);
                    }
                }
            }
            // Custom reminders are written even when the reply carries no reminder messages.
            if (reminder.getCustomRemindersList() != null && !reminder.getCustomRemindersList().isEmpty()) {
                final List<CustomReminderItem> customReminders = reminder.getCustomRemindersList();
                for (final CustomReminderItem customReminderItem : customReminders) {
                    if (customReminderItem != null) {
                        final RisaReminderMessagesData reminderData = new RisaReminderMessagesData();
                        reminderData.setTitle(customReminderItem.getCustomReminderId());
                        // The date pattern here differs from the "yyyy-MM-dd'T'HH:mm:ssZ" pattern
                        // used when sending custom dates. Items whose date does not parse with
                        // this pattern are skipped entirely.
                        final Date customReminderDate = AppUtils.parseDate(customReminderItem.getCustomReminderDate(), "yyyy-MM-dd HH:mm:ss.SSS Z");
                        if (customReminderDate != null) {
                            reminderData.setStartTime(customReminderDate.getTime());
                            reminderData.setBody(customReminderItem.getCustomReminderMessage());
                            reminderData.setSubtitle("CUSTOM_REMINDER");
                            reminderData.setFrequency(84);
                            reminderData.setEnabled(customReminderItem.isActive());
                            reminderData.setPriority(1);
                            // The message must be non-null here, because replaceAll is called on
                            // it. Single quotes are doubled so the text can sit inside the quoted
                            // SQL literal below; for example, Don't becomes Don''t.
                            String cReminderMsg = customReminderItem.getCustomReminderMessage();
                            cReminderMsg = cReminderMsg.replaceAll("'", "''");
                            final List<RisaReminderMessagesData> alData = reminderMessageDao.selectWhereArgs("ReminderId = ?", new String[]{String.valueOf(customReminderItem.getCustomReminderId())}, "");
                            // When no row has this ReminderId yet, the row is matched by message,
                            // date and a null ReminderId instead. This is how a row stored without
                            // an id gets the server's id; otherwise the row is matched by id.
                            if (alData.isEmpty()) {

                                reminderMessageDao.updateEntity(reminderData, "ReminderMessage = '" + cReminderMsg + "' AND ReminderDate = '" + customReminderDate.getTime() + "' AND ReminderId IS NULL", new String[0]);
                            } else {
                                reminderMessageDao.updateEntity(reminderData, "ReminderId = ?", new String[]{String.valueOf(customReminderItem.getCustomReminderId())});
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks every reminder message row with sync status 1, but only when the reply carries a
     * pharmacy message.
     */
    private void updateReminderStatus(final MedicationReminder reminder)
    {
        if (reminder != null && reminder.getReminderMessages() != null && reminder.getReminderMessages().getReminderMessagePharmacy() != null)
        {
            RisaReminderMessagesAccess.setSyncStatusAll(1);
        }
    }


    /**
     * Shows an AlertDialogBuilder dialog with style 3 and passes on whether the sync came from a
     * drug switch.
     */
    private void scheduleNotifications()
    {
        final AlertDialogBuilder builder = new AlertDialogBuilder(context, true);
        builder.setStyle(3);

        builder.show(null, isFromDrugSwitch);
    }

    /**
     * Builds the app-mode request. With null data, only the mode "App" is set, so
     * sendCreateRequest can still send a minimal request when the unsure status is selected.
     */
    @NonNull
    private MedicationReminder buildReminderRequest(final MedicationReminderData data, final RisaReminderMessagesData risaReminderMessagesData)
    {
        final MedicationReminder reminder = new MedicationReminder();

        // A null or empty server id leaves the id unset.
        if (data != null && data.getServerId() != null && !data.getServerId().isEmpty())
        {
            // Only set the id when one is present.
            reminder.setMedicationReminderId(data.getServerId());
        }
        // This is 0 for null data. Otherwise it is the next injection date with reminderTimings
        // added as milliseconds; see computeReminderTime.
        final long nextDoseTime = computeReminderTime(data);
        reminder.setReminderMode("App");
        if (data != null) {
            reminder.setStartDate(AppUtils.formatDate(new Date(data.getInjectionStartDate()), "MM/dd/yyyy"));
            reminder.setLastDoseDate(AppUtils.formatDate(new Date(data.getInjectionLastDoseDate()), "yyyy-MM-dd'T'HH:mm:ssZ"));
            reminder.setNextDoseDate(AppUtils.formatDate(new Date(nextDoseTime), "yyyy-MM-dd'T'HH:mm:ssZ"));

            // Chooses between two request shapes: the Risa shape rebuilds every message from
            // stored rows, and the other shape sends fixed flags plus the 14-day row and the
            // custom rows.
            final boolean isRisa = EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", Boolean.FALSE);
            if (isRisa) {
                // While on treatment, the stored frequency is sent; otherwise the fixed 84 is
                // sent.
                if (PatientStatusUtils.isOnTreatment()) {
                    reminder.setFrequency(data.getFrequency());
                } else {
                    reminder.setFrequency(84);
                }
                reminder.setCustomMessages(null);
                reminder.setTermsCondition(null);
                reminder.setPreferredTime("10:00 AM");     // String

                //************************ Reminder Messages ************************//
                final BaseDao<RisaReminderMessagesData> reminderMessageDao = new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
                final ArrayList<RisaReminderMessagesData> reminderMessagesDataList = (ArrayList<RisaReminderMessagesData>) reminderMessageDao.selectWhere("","");

                if(reminderMessagesDataList != null && !reminderMessagesDataList.isEmpty()) {
                    final RisaReminderMessages risaReminderMessages = new RisaReminderMessages();
                    final List<CustomReminderItem> customReminders = new ArrayList<>();
                    // A CustomReminderItem is created for every row, but it is added only when its
                    // message was set. So only CUSTOM_REMINDER rows with a non-null body reach the
                    // list, while default rows fill the three message objects. A later default row
                    // with the same title replaces an earlier one.
                    for (final RisaReminderMessagesData reminderMessage: reminderMessagesDataList) {
                        CustomReminderItem customReminderItem = new CustomReminderItem();
                        // Every row must have a non-null subtitle and title, since
                        // equalsIgnoreCase is called on both.
                        if (reminderMessage.getSubtitle().equalsIgnoreCase("DEFAULT_REMINDER")) {
                            if (reminderMessage.getTitle().equalsIgnoreCase("REMINDER_MESSAGE_14D")) {
                                ReminderMessagePharmacy reminderMessagePharmacy = new ReminderMessagePharmacy();
                                reminderMessagePharmacy.setActive(reminderMessage.getEnabled());
                                reminderMessagePharmacy.setReminderMessagePharmacy(reminderMessage.getBody());
                                // The time is sent as hours and minutes of the stored start time,
                                // so a start time at 09:30 is sent as "09:30". The sort order is
                                // sent as text, so 14 becomes "14".
                                reminderMessagePharmacy.setReminderTime(RisaReminderMessagesAccess.formatDate(reminderMessage.getStartTime(), "HH:mm"));
                                reminderMessagePharmacy.setReminderDays(reminderMessage.getSortOrder() + "");

                                risaReminderMessages.setReminderMessagePharmacy(reminderMessagePharmacy);
                            } else if (reminderMessage.getTitle().equalsIgnoreCase("REMINDER_MESSAGE_2D")) {
                                ReminderMessageDoctor reminderMessageDoctor = new ReminderMessageDoctor();
                                reminderMessageDoctor.setActive(reminderMessage.getEnabled());
                                reminderMessageDoctor.setReminderMessageDoctor(reminderMessage.getBody());
                                reminderMessageDoctor.setReminderTime(RisaReminderMessagesAccess.formatDate(reminderMessage.getStartTime(), "HH:mm"));
                                reminderMessageDoctor.setReminderDays(reminderMessage.getSortOrder() + "");

                                risaReminderMessages.setReminderMessageDoctor(reminderMessageDoctor);
                            } else if (reminderMessage.getTitle().equalsIgnoreCase("REMINDER_MESSAGE_OT")) {
                                ReminderMessageOT reminderMessageOT = new ReminderMessageOT();
                                reminderMessageOT.setActive(reminderMessage.getEnabled());
                                reminderMessageOT.setReminderMessageOT(reminderMessage.getBody());
                                reminderMessageOT.setReminderTime(RisaReminderMessagesAccess.formatDate(reminderMessage.getStartTime(), "HH:mm"));
                                risaReminderMessages.setReminderMessageOT(reminderMessageOT);
                            }
                        } else if (reminderMessage.getSubtitle().equalsIgnoreCase("CUSTOM_REMINDER")) {
                            customReminderItem.setCustomReminderId(reminderMessage.getTitle());
                            customReminderItem.setCustomReminderMessage(reminderMessage.getBody());
                            customReminderItem.setCustomReminderDate(AppUtils.formatDate(new Date(reminderMessage.getStartTime()), "yyyy-MM-dd'T'HH:mm:ssZ"));
                            customReminderItem.setActive(reminderMessage.getEnabled());
                        }
                        if (customReminderItem.getCustomReminderMessage() != null) {
                            customReminders.add(customReminderItem);
                        }
                    }
                    // Both values are set only when stored rows exist; otherwise the request
                    // carries neither.
                    reminder.setReminderMessages(risaReminderMessages);     // ReminderMessages
                    reminder.setCustomRemindersList(customReminders);       // List<CustomReminderItem>
                }
            } else {
                // The non-Risa shape always sends active and terms accepted, with the preferred
                // time taken from the next dose. For example, 09:30 gives "09:30 AM".
                reminder.setIsActive(Boolean.TRUE);
                reminder.setPreferredTime(AppUtils.formatDate(new Date(nextDoseTime), "hh:mm a"));
                reminder.setTermsCondition(Boolean.TRUE);
                // Only the code that matches "Every Week" maps to 7; every other frequency code is
                // sent as 14.
                if (data.getFrequency() == AppUtils.findCodeIdByName("Every Week")) {
                    reminder.setFrequency(7);
                } else {
                    reminder.setFrequency(14);
                }
                // The pharmacy message is attached only when a 14-day row was loaded, but custom
                // reminders and patient texts are attached in every case.
                if (risaReminderMessagesData != null) {
                    attachReminderMessage(data, reminder, risaReminderMessagesData);
                }
                attachCustomReminders(reminder);
                reminder.setCustomMessages(buildPatientInfo(data));
            }
            //********************** Loading Doses ************************//
            final BaseDao<LoadingDoseData> loadingDoseDao = new LoadingDoseAccess(DatabaseManager.getInstance().acquire());
            // Only loading doses with SyncStatus 0 are sent, reduced first to distinct entries by
            // distinctLoadingDoses.
            final ArrayList<LoadingDoseData> unSyncedLoadingDoses = (ArrayList<LoadingDoseData>) loadingDoseDao.selectWhere("SyncStatus = 0","");
            if (unSyncedLoadingDoses != null && !unSyncedLoadingDoses.isEmpty()) {
                final List<LoadingDoseData> loadingDoseDataList = FilterLoadingDoseKt.distinctLoadingDoses(unSyncedLoadingDoses);
                final List<LoadingDoseDateListItem> loadingDoseDateList = new ArrayList<>();
                for (final LoadingDoseData loadingDoseData: loadingDoseDataList) {
                    final LoadingDoseDateListItem listItem = new LoadingDoseDateListItem();
                    // Rows with count 1 are sent with only their dosage id and no date. Other rows
                    // get a date built from their timestamp plus data's reminderTimings; data is
                    // non-null inside this branch.
                    if (loadingDoseData.getCount() != 1) {
                        listItem.setDoseDate(AppUtils.formatDate(new Date(computeLoadingDoseTime(loadingDoseData.getTimestamp(), data.getReminderTimings())), "yyyy-MM-dd'T'HH:mm:ssZ"));
                    }
                    listItem.setDosageDateId(loadingDoseData.getUnit());
                    loadingDoseDateList.add(listItem);
                }
                reminder.setLoadingDoseDateList(loadingDoseDateList);
            }
        }
        return reminder;
    }

    /**
     * Expects "HH:mm" text; input with no colon or non-numeric parts throws. It returns today at
     * that hour and minute, keeping the current seconds and milliseconds. For example, "14:05" at
     * 09:12:33.250 gives today at 14:05:33.250, which can be earlier than now.
     */
    private long toTimeMillis(final String time) {
        String[] t = time.split(":");
        final int hour = Integer.parseInt(t[0]);
        final int minute = Integer.parseInt(t[1]);
        long timestamp = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);

        return cal.getTimeInMillis();
    }

    /**
     * Maps three stored medication texts into the request. The 30-minute slot is always sent as
     * "NA".
     */
    private CustomMessages buildPatientInfo(final MedicationReminderData data)
    {
        final CustomMessages customMessages = new CustomMessages();
        customMessages.setReminder24H(data.getMedicationTextOneDayBefore());    // reminder24H
        customMessages.setReminder30M("NA");              // reminder30M
        customMessages.setReminderMD(data.getMedicationTextMissed());     // reminderMD
        customMessages.setReminderOT(data.getMedicationTextOnTime());     // reminderOT

        return customMessages;
    }

    /**
     * Supplies the rows that attachCustomReminders turns into custom reminder items.
     */
    private List<RisaReminderMessagesData> loadReminderMessages()
    {
        final RisaReminderMessagesAccess messagesAccess = new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
        return messagesAccess.getCustomReminders();
    }

    /**
     * Starts from the given date with seconds and milliseconds cleared, then sets the milliseconds
     * field to time. Calendar is lenient by default, so the excess rolls into the larger fields.
     * For example, midnight plus 36,000,000 gives 10:00:00 that day. Because time is cast to int,
     * it must stay under about 24.8 days of milliseconds.
     */
    private long computeLoadingDoseTime(final long date, final long time)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.MILLISECOND, (int) time);
        return cal.getTimeInMillis();
    }

    /**
     * App mode sends only the first unsynced reminder row; other modes use the first row whatever
     * its sync status. This can return null, which sendCreateRequest checks.
     */
    private MedicationReminderData loadReminderData()
    {
        final MedicationReminderDao reminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        return reminderMode.equalsIgnoreCase("App") ? reminderDao.getFirstUnsyncedReminder() : reminderDao.getFirstReminder();
    }

    /**
     * Uses the same rollover as computeLoadingDoseTime. The next injection date's hour and minute
     * are kept, and reminderTimings is added as milliseconds on top.
     */
    private long computeReminderTime(MedicationReminderData data)
    {
        if (data == null) {
            return 0L;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(data.getInjectionNextDate());
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.MILLISECOND, (int) data.getReminderTimings());
        return cal.getTimeInMillis();
    }

    /**
     * "App", in any letter case, selects the app request; every other mode builds the subscription
     * request, which can return null.
     */
    private MedicationReminder buildRequestByMode(final MedicationReminderData reminderData, final RisaReminderMessagesData risaReminderMessagesData, final String mode)
    {
        return (mode.equalsIgnoreCase("App"))
                ? buildReminderRequest(reminderData, risaReminderMessagesData)
                : buildSubscriptionRequest(reminderData);
    }

    /**
     * Loads the 14-day message row; a null result only leaves the pharmacy message off the
     * non-Risa request.
     */
    private RisaReminderMessagesData loadRisaReminder()
    {
        final RisaReminderMessagesAccess risaReminderMessagesAccess = new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
        return risaReminderMessagesAccess.getReminder14Day();
    }

    /**
     * Builds the request for the Email, Phone and Text modes from subscription rows 1, 2 and 3. A
     * request is built only when there is an unsynced subscription row and a detail row, the
     * footer is non-empty and not the text "null", the display order is 0 and the row is visible.
     * Every other case returns null, so nothing is sent.
     */
    private MedicationReminder buildSubscriptionRequest(final MedicationReminderData reminderData)
    {
        MedicationReminder reminder = null;
        List<ContentData> subscriptionList = null;
        List<LotInfoData> lotList = null;
        final SupportSQLiteDatabase database = DatabaseManager.getInstance().acquire();
        final BaseDao<ContentData> subscriptionDao = new PatientSubscriptionDao(database);
        final BaseDao<LotInfoData> subscriptionDetailDao = new PatientSubscriptionDetailDao(database);

        // Any other mode leaves both lists null, which makes the method return null.
        if (reminderMode.equalsIgnoreCase("Email"))
        {
            subscriptionList = subscriptionDao.selectWhere("SubscriptionId=1 and SyncStatus = 0", "SubscriptionId");
            lotList = subscriptionDetailDao.selectWhere("SubscriptionId=1", "SubscriptionId");
        }
        else if (reminderMode.equalsIgnoreCase("Phone"))
        {
            subscriptionList = subscriptionDao.selectWhere("SubscriptionId=2 and SyncStatus = 0", "SubscriptionId");
            lotList = subscriptionDetailDao.selectWhere("SubscriptionId=2", "SubscriptionId");
        }
        else if (reminderMode.equalsIgnoreCase("Text"))
        {
            subscriptionList = subscriptionDao.selectWhere("SubscriptionId=3 and SyncStatus = 0", "SubscriptionId");
            lotList = subscriptionDetailDao.selectWhere("SubscriptionId=3", "SubscriptionId");
        }

        if (lotList != null && !lotList.isEmpty() && subscriptionList != null && !subscriptionList.isEmpty())
        {
            // Only the first row of each query is used.
            final ContentData subscriptionData = subscriptionList.get(0);
            final LotInfoData detailData = lotList.get(0);
            if ((subscriptionList.get(0).getFooter() != null) && (!TextUtils.isEmpty(subscriptionData.getFooter()) && !subscriptionData.getFooter().equalsIgnoreCase("null")))
            {
                if (subscriptionList.get(0).getDisplayOrder() == 0)
                {
                    // A hidden subscription does not build a request; its mode is passed to
                    // ReminderModeUpdater instead, and null is returned.
                    if (!subscriptionData.isVisible()) {
                        new ReminderModeUpdater(context, true).update(reminderMode);
                    } else {
                        reminder = new MedicationReminder();
                        if (reminderData != null) {
                            reminder.setMedicationReminderId(reminderData.getServerId());
                        }
                        reminder.setReminderMode(reminderMode);
                        // The footer is parsed and formatted again with the same pattern, so the
                        // start date is sent in that pattern.
                        reminder.setStartDate(AppUtils.formatDate(AppUtils.parseDate(subscriptionData.getFooter(), "MM/dd/yyyy"), "MM/dd/yyyy"));

                        // The detail row's LotExpiry column holds the contact: an email address in
                        // Email mode, or a phone number for Phone and Text.
                        if (reminderMode.equalsIgnoreCase("Email")) {
                            reminder.setEmailAddress(detailData.getLotExpiry());
                        } else {
                            reminder.setPhoneNumber(AppUtils.stripPhoneFormatting(detailData.getLotExpiry()));
                        }

                        reminder.setPreferredTime(AppUtils.formatDate(new Date(computeReminderTime(reminderData)), "hh:mm a"));
                        reminder.setPreferredTimeZone(detailData.getSerialNumber());
                        reminder.setConsumerTimeZone(EncryptedPrefsManager.getInstance().getDecryptedString("TAG_CONSUMER_TIME_ZONE", ""));

                        // The detail row's LotNumber text, not a code id, selects the frequency:
                        // "Every Week" gives 7 and anything else gives 14.
                        if (detailData.getLotNumber().equalsIgnoreCase("Every Week")) {
                            reminder.setFrequency(7);
                        } else {
                            reminder.setFrequency(14);
                        }
                        if (reminderData != null) {
                            reminder.setLastDoseDate(AppUtils.formatDate(new Date(reminderData.getInjectionLastDoseDate()), "yyyy-MM-dd'T'HH:mm:ssZ"));
                        }
                        // When reminderData is null, computeReminderTime returns 0, so the epoch
                        // instant is formatted here and in the preferred time above.
                        reminder.setNextDoseDate(AppUtils.formatDate(new Date(computeReminderTime(reminderData)), "yyyy-MM-dd'T'HH:mm:ssZ"));
                        reminder.setTermsCondition(Boolean.TRUE);
                    }
                }
            }
        }
        return reminder;
    }

    /**
     * Replaces any reminder messages on the request with a set holding only the pharmacy message.
     * Unlike the Risa path, it also sends the full start date as well as its hour and minute.
     */
    private void attachReminderMessage(final MedicationReminderData reminderData, final MedicationReminder reminder, final RisaReminderMessagesData risaReminderMessagesData)
    {
        final RisaReminderMessages risaReminderMessages = new RisaReminderMessages();
        ReminderMessagePharmacy reminderMessagePharmacy = new ReminderMessagePharmacy();
        reminderMessagePharmacy.setActive(risaReminderMessagesData.getEnabled());
        reminderMessagePharmacy.setReminderMessagePharmacy(risaReminderMessagesData.getBody());
        reminderMessagePharmacy.setReminderTime(RisaReminderMessagesAccess.formatDate(risaReminderMessagesData.getStartTime(), "HH:mm"));
        reminderMessagePharmacy.setReminderDate(AppUtils.formatDate(new Date(risaReminderMessagesData.getStartTime()), "yyyy-MM-dd'T'HH:mm:ssZ"));
        reminderMessagePharmacy.setReminderDays(risaReminderMessagesData.getSortOrder() + "");
        risaReminderMessages.setReminderMessagePharmacy(reminderMessagePharmacy);
        reminder.setReminderMessages(risaReminderMessages);
    }
    /**
     * Sends every stored custom reminder row. The frequency is sent only when the repeat interval
     * is non-zero, and the end date only when a last sent time is stored. An empty result leaves
     * the list unset.
     */
    private void attachCustomReminders(final MedicationReminder medicationReminder)
    {
        final List<RisaReminderMessagesData> reminderMessagesDataList = loadReminderMessages();
        if (reminderMessagesDataList != null && !reminderMessagesDataList.isEmpty()) {
            final List<CustomReminderItem> customReminders = new ArrayList<>();
            for (final RisaReminderMessagesData reminderMessage: reminderMessagesDataList) {
                CustomReminderItem customReminderItem = new CustomReminderItem();
                customReminderItem.setCustomReminderId(reminderMessage.getTitle());
                customReminderItem.setCustomReminderMessage(reminderMessage.getBody());
                if (reminderMessage.getRepeatInterval() !=0) {
                    customReminderItem.setCustomReminderFrequency(reminderMessage.getRepeatInterval());
                }
                if (reminderMessage.getLastSentTime() != 0L) {
                    customReminderItem.setCustomReminderEndDate(AppUtils.formatDate(new Date(reminderMessage.getLastSentTime()), "yyyy-MM-dd'T'HH:mm:ssZ"));
                }
                customReminderItem.setCustomReminderDate(AppUtils.formatDate(new Date(reminderMessage.getStartTime()), "yyyy-MM-dd'T'HH:mm:ssZ"));
                customReminderItem.setActive(reminderMessage.getEnabled());

                customReminders.add(customReminderItem);
            }
            medicationReminder.setCustomRemindersList(customReminders);
        }
    }

    /**
     * Runs on the thread started by startReminderSync. The reply comes back to onSuccess, which
     * reads the flags and reminderMode set before the thread started.
     */
    private void sendCreateRequest(final String mode)
    {
        final MedicationReminderData reminderData = loadReminderData();

        final RisaReminderMessagesData risaReminderMessagesData = loadRisaReminder();
        // A request is attempted without reminder data only when the unsure status is selected. In
        // app mode, buildReminderRequest then sends just the mode.
        if (reminderData != null || PatientStatusUtils.isUnsureSelected())
        {
            final MedicationReminder medicationReminder = buildRequestByMode(reminderData, risaReminderMessagesData, mode);
            // A null request from buildSubscriptionRequest means nothing is sent and no callback
            // follows.
            if (medicationReminder != null)
            {
                brandApi = new BrandApiCall();
                final BrandRequest<MedicationReminder, MedicationReminder> request = new BrandRequest<>(1, BrandApiUrls.getBaseUrl() + "api/V4/MedicationReminder/CreateMedicationReminder", medicationReminder, MedicationReminder.class, MedicationReminder.class, this, createErrorListener(), 4, 2, true, brandApi, context, showLoader);
                brandApi.sendRequest(request, "api/V4/MedicationReminder/CreateMedicationReminder", context);
            }
        }
    }

    /**
     * Just for sending the reminder
     */
    private void sendSwitchedReminder()
    {
        // reminderMode is "App" here, as set by startDefaultSync, so the first unsynced row is
        // sent. The mapper's result goes to the same endpoint, but the request and reply type is
        // UpadacMedicationReminder.
        final MedicationReminderData reminderData = loadReminderData();
        if (reminderData != null)
        {
            final UpadacMedicationReminder upadacMedicationReminder = new MedicationReminderMapper(reminderData).getReminderDetails();
            if (upadacMedicationReminder != null)
            {
                brandApi = new BrandApiCall();
                final BrandRequest<UpadacMedicationReminder, UpadacMedicationReminder> request = new BrandRequest<>(1, BrandApiUrls.getBaseUrl() + "api/V4/MedicationReminder/CreateMedicationReminder", upadacMedicationReminder, UpadacMedicationReminder.class, UpadacMedicationReminder.class, this, createErrorListener(), 4, 2, true, brandApi, context, showLoader);
                brandApi.sendRequest(request, "api/V4/MedicationReminder/CreateMedicationReminder", context);
            }
        }
    }

    /**
     * Both fields are assigned before the thread starts, so the background call and later
     * onSuccess see app mode and no drug switch.
     */
    private void startDefaultSync()
    {
        final String reminderMode = "App";
        this.reminderMode = reminderMode;
        this.isFromDrugSwitch = false;
        new Thread(this::sendSwitchedReminder).start();
    }

    /**
     * Writes custom reminders from an app-mode reply, using the same id-or-message matching as
     * saveReminders and also storing the end date and repeat interval.
     */
    private void saveCustomReminders(MedicationReminder reminder)
    {
        final BaseDao<RisaReminderMessagesData> reminderMessageDao = new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
        if (reminder != null && reminder.getCustomRemindersList() != null && !reminder.getCustomRemindersList().isEmpty()) {
            final List<CustomReminderItem> customReminders = reminder.getCustomRemindersList();
            for (final CustomReminderItem customReminderItem : customReminders) {
                if (customReminderItem != null) {
                    final RisaReminderMessagesData reminderData = new RisaReminderMessagesData();
                    reminderData.setTitle(customReminderItem.getCustomReminderId());
                    final Date customReminderDate = AppUtils.parseDate(customReminderItem.getCustomReminderDate(), "yyyy-MM-dd HH:mm:ss.SSS Z");
                    if (customReminderDate != null) {
                        reminderData.setStartTime(customReminderDate.getTime());

                        // An end date, when present, must parse with the same pattern as the start
                        // date, because getTime is called on the parse result.
                        if (customReminderItem.getCustomReminderEndDate() != null) {
                            reminderData.setLastSentTime(AppUtils.parseDate(customReminderItem.getCustomReminderEndDate(), "yyyy-MM-dd HH:mm:ss.SSS Z").getTime());
                        }

                        if (customReminderItem.getCustomReminderFrequency() != null) {
                            reminderData.setRepeatInterval(customReminderItem.getCustomReminderFrequency());
                        }

                        reminderData.setBody(customReminderItem.getCustomReminderMessage());
                        reminderData.setSubtitle("CUSTOM_REMINDER");

                        reminderData.setFrequency(84);
                        reminderData.setEnabled(customReminderItem.isActive());
                        reminderData.setPriority(1);
                        // A non-null message is required here, since replaceAll is called on it.
                        // Its quotes are doubled for the quoted literal in the fallback where
                        // clause.
                        String cReminderMsg = customReminderItem.getCustomReminderMessage();
                        cReminderMsg = cReminderMsg.replaceAll("'", "''");
                        final List<RisaReminderMessagesData> alData = reminderMessageDao.selectWhereArgs("ReminderId = ?", new String[]{String.valueOf(customReminderItem.getCustomReminderId())}, "");
                        if (alData.isEmpty()) {

                            reminderMessageDao.updateEntity(reminderData, "ReminderMessage = '" + cReminderMsg + "' AND ReminderDate = '" + customReminderDate.getTime() + "' AND ReminderId IS NULL", new String[0]);
                        } else {
                            reminderMessageDao.updateEntity(reminderData, "ReminderId = ?", new String[]{String.valueOf(customReminderItem.getCustomReminderId())});
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the app reminder and stores what the server returns.
     */
    public void startSyncing()
    {
        // Set before the request thread starts, so onSuccess takes the branch that calls
        // saveReminders.
        isStartingSync = true;
        startReminderSync("App", false);
    }

    /**
     * Sends the reminder built from the stored medication reminder data.
     */
    public void startSwitchSync()
    {
        // onSuccess reaches the switch branch only while isStartingSync is not set.
        isSwitchSync = true;
        startDefaultSync();
    }

    /**
     * Does nothing on failure except the super call at the end. On success, the flags pick the
     * reply type: a MedicationReminder for startSyncing and startReminderSync, or an
     * UpadacMedicationReminder for startSwitchSync.
     */
    @Override
    public void onSuccess(Object response, List alErrors, String serviceName, boolean success) {
        if (success) {
            if (isStartingSync) {
                final MedicationReminder reminder = (MedicationReminder) response;
                // update the serverId
                MedicationReminderDao.updateServerId(reminder.getMedicationReminderId());
                // save loading dose date items
                saveLoadingDoses(reminder);
                // This path writes the 2D and OT default rows too, which saveDefaultReminders does
                // not.
                saveReminders(reminder);
            } else if (isSwitchSync) {
                final UpadacMedicationReminder upadacMedicationReminder = (UpadacMedicationReminder) response;
                MedicationReminderDao.updateServerId(upadacMedicationReminder.getMedicationReminderId());
                PatientDao.updateSyncStatus(false);
                // Built from the reply and the context; nothing else here keeps or uses the
                // instance.
                new ReminderScheduler(upadacMedicationReminder, context);
            } else {
                // Reached when startReminderSync was called directly, for any mode.
                final MedicationReminder reminder = (MedicationReminder) response;
                updateReminderStatus(reminder);
                // App mode stores the server id, clears the patient sync status, shows the dialog,
                // and then saves loading doses, custom reminders and the default 14D row. Other
                // modes only mark their subscription type as synced.
                if (this.reminderMode.equalsIgnoreCase("App")) {
                    // update the serverId
                    MedicationReminderDao.updateServerId(reminder.getMedicationReminderId());
                    // update the patient
                    PatientDao.updateSyncStatus(false);
                    scheduleNotifications();
                    saveLoadingDoses(reminder);
                    saveCustomReminders(reminder);
                    saveDefaultReminders(reminder);
                } else {
                    PatientSubscriptionDao.updateSyncStatusByType(1, reminderMode);
                }
                // A mode returned by the server is passed to ReminderModeUpdater in every mode.
                if (reminder.getReminderMode() != null) {
                    new ReminderModeUpdater(context, true).update(reminder.getReminderMode());
                }
            }
        }
        // Runs for both success and failure, after any local writes above.
        super.onSuccess(response, alErrors, serviceName, success);
    }

    /**
     * The mode selects both the reminder row loaded by loadReminderData and the request built by
     * buildRequestByMode. Both fields are set before the thread starts so the request and
     * onSuccess read the same values.
     */
    public void startReminderSync(final String mode, final boolean isFromSwitch)
    {
        this.reminderMode = mode;
        this.isFromDrugSwitch = isFromSwitch;
        new Thread(() -> sendCreateRequest(mode)).start();
    }

    /**
     * Adds nothing to the inherited handling, so no local rows or flags change on an error.
     */
    @Override
    public void onError(String serviceName, List alErrors) {
        super.onError(serviceName, alErrors);
    }
}
