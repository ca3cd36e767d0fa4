/*
 * Builds and replaces AlarmManager alarms that fire AlarmReceiver broadcasts for medication
 * reminders. These cover 24-hour, on-time and missed-dose alerts for loading doses and ten
 * injection cycles, a monthly call-pharmacy reminder with follow-ups, user custom reminders and a
 * symptom-log prompt. rescheduleAll is the main path: it reads the first stored
 * MedicationReminderData row, cancels the known request codes, then schedules loading doses,
 * injection cycles, the monthly series and custom reminders, in that order. Every PendingIntent
 * targets AlarmReceiver with no action or data, so an alarm is told apart only by its integer
 * request code, and the id ranges used here must not overlap. Message text comes from
 * ConfigRepository first and falls back to the stored reminder text, with "%@" replaced by a
 * medication-title resource chosen by the session's preferred-wording flag.
 */
package com.dorviza.patientapp.utils;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.data.LoadingDoseData;
import com.dorviza.patientapp.data.MedicationConsumptionLogData;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.database.BaseDao;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.receiver.AlarmReceiver;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;
import app.util3.Logger;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ReminderScheduler {
    /**
     * Hours added to an on-time reminder to get its missed-dose alarm, and subtracted again to
     * find the dose time whose consumption log is checked.
     */
    public static final int DEFAULT_HOUR_OFFSET = 8;
    /**
     * First request code for one-shot custom reminders; each further reminder takes the next code
     * upward.
     */
    private static final int TODAY_ID_START = 4000;
    /**
     * First request code for repeating custom reminders; codes count upward from here, one per
     * reminder.
     */
    private static final int RESCHEDULED_ID_START  = 9000;
    /**
     * First request code of the monthly call-pharmacy series: 6000 for the first occurrence, 6001
     * onward for the follow-ups.
     */
    private static final int MISSED_ID_START = 6000;
    /**
     * Number of monthly follow-ups after the first call-pharmacy reminder, so the series uses
     * seven ids, 6000 to 6006, which cancelRangeReminders clears.
     */
    private static final int MAX_FOLLOW_UP_COUNT = 6;

    /**
     * True when the reminder DAO reports at least one stored reminder row.
     */
    private static boolean hasInjectionRecords() {
        MedicationReminderDao medicationReminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        return medicationReminderDao.getReminderCount() > 0;
    }

    /**
     * Delegates to the synchronized rescheduleAll; scheduleRemindersAsync runs this on a worker
     * thread.
     */
    private static void scheduleAllReminders(final Context context, final boolean isSendDataToAnalytics, final int citeFilterId) {
        rescheduleAll(context, isSendDataToAnalytics, citeFilterId);
    }

    /**
     * Returns 31 labels whose index equals the repeat interval in days: 0 is "Never", 1
     * "Everyday", 2 "Every other day", and index i from 3 to 30 reads "Every i days".
     */
    public static ArrayList<String> getFrequencyOptions() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Never");
        list.add("Everyday");
        list.add("Every other day");
        for (int i = 3; i <= 30; i++) {
            list.add("Every " + i + " days");
        }
        return list;
    }

    /**
     * Cancels any alarm already holding this request code, then sets a new one whose extras carry
     * the reminder id, message, request value and fire time. FLAG_NO_CREATE only looks up an
     * existing PendingIntent and returns null when none exists. Intent matching ignores extras, so
     * the bare intent still finds one that was created with extras.
     */
    private static void scheduleAlarm(int reminderCode, long timeInMillis, Context context, String notificationMessage, int reminderId, int requestId) {
        if (context == null) return;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent reminderIntent = new Intent(context, AlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, reminderCode, reminderIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (sender != null) {
            alarmManager.cancel(sender);
            sender.cancel();
        }

        Logger.log(reminderId + " scheduled for: " + AppUtils.formatMillis(timeInMillis, "MM/dd/yyyy|h:mm a") + " with id: " + reminderCode);
        reminderIntent = new Intent(context, AlarmReceiver.class);
        reminderIntent.putExtra("REMINDER_ID", reminderId);
        reminderIntent.putExtra("Notification_Message", notificationMessage);
        reminderIntent.putExtra("CustomMessage", requestId);
        reminderIntent.putExtra("REMINDER_TIME", timeInMillis);
        // FLAG_CANCEL_CURRENT drops any remaining PendingIntent for this code, so the receiver
        // gets these new extras rather than those of an older alarm.
        sender = PendingIntent.getBroadcast(context, reminderCode, reminderIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        setAlarm(alarmManager, timeInMillis, sender);
    }

    /**
     * Same cancel-and-replace steps as scheduleAlarm, but the extras also carry the repeat
     * frequency and the request code itself. Custom reminders pass 0 as the frequency for one-shot
     * alarms and the stored interval for repeating ones.
     */
    public static void scheduleReminder(int reminderCode, int frequency, long timeInMillis, Context context, String notificationMessage, int reminderId, int requestId) {
        if (context == null) return;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent reminderIntent = new Intent(context, AlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, reminderCode, reminderIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (sender != null) {
            alarmManager.cancel(sender);
            sender.cancel();
        }

        Logger.log(reminderId + " scheduled for: " + AppUtils.formatMillis(timeInMillis, "MM/dd/yyyy|h:mm a") + " with id: " + reminderCode);
        reminderIntent = new Intent(context, AlarmReceiver.class);
        reminderIntent.putExtra("REMINDER_ID", reminderId);
        reminderIntent.putExtra("Notification_Message", notificationMessage);
        reminderIntent.putExtra("CustomMessage", requestId);
        reminderIntent.putExtra("REMINDER_TIME", timeInMillis);
        reminderIntent.putExtra("REMINDER_FREQUENCY", frequency);
        reminderIntent.putExtra("REMINDER_REQUEST_CODE", reminderCode);
        sender = PendingIntent.getBroadcast(context, reminderCode, reminderIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        setAlarm(alarmManager, timeInMillis, sender);
    }

    /**
     * Schedules the monthly call-pharmacy series from the active reminder: one occurrence computed
     * from now, then six more, each one month after the previous computed time. Nothing is
     * scheduled without an active reminder or when its start time is 0. Occurrences that are not
     * in the future are skipped, but the chain still advances from them.
     */
    private static void scheduleRecurringReminders(Context context) {
        RisaReminderMessagesData reminder = getLatestRisaReminder();
        if (reminder == null || reminder.getStartTime() == 0)
            return;
        long reminderTime = computeReminderTime(reminder, System.currentTimeMillis(), true);
        scheduleIfFuture(reminder, reminderTime, MISSED_ID_START, context);

        int currentId = MISSED_ID_START + 1;
        for (int i = 0; i < MAX_FOLLOW_UP_COUNT; i++) {
            // Each follow-up is derived from the previous computed time, not from now. For
            // example, with day 31 a January 31 occurrence leads to February 28 (or 29), then
            // March 31.
            reminderTime = computeReminderTime(reminder, reminderTime, false);
            scheduleIfFuture(reminder, reminderTime, currentId, context);
            currentId++;
        }
    }

    /**
     * Schedules each custom reminder that the DAO returns for the present time as a one-shot alarm
     * (frequency 0) with codes 4000, 4001 and so on. The reminder id and request extras are always
     * 4000, so the receiver cannot tell these alarms apart by those values. It then always goes on
     * to the repeating reminders.
     */
    private static void scheduleTodayReminders(Context context) {
        long presentTimeInMillis = System.currentTimeMillis();
        List<RisaReminderMessagesData> todayList = getRisaDao().getCustomRemindersFrom(presentTimeInMillis);
        if(todayList != null && !todayList.isEmpty()) {
            int count = TODAY_ID_START;
            for (RisaReminderMessagesData reminderModel : todayList) {
                scheduleReminder(count, 0, reminderModel.getStartTime(), context, reminderModel.getBody(), TODAY_ID_START, TODAY_ID_START);
                count++;
            }
        }

        scheduleRescheduledReminders(context);
    }

    /**
     * Schedules repeating custom reminders with codes from 9000 upward. A start time already in
     * the past is moved on with AppUtils.computeNextInjectionDate using the reminder's frequency.
     * The new value is only set on the in-memory model here and then used as the alarm time.
     */
    private static void scheduleRescheduledReminders(Context context) {
        List<RisaReminderMessagesData> frequencyList = getRisaDao().getCustomRemindersWithRepeat();
        if(frequencyList != null && !frequencyList.isEmpty()) {
            int count = RESCHEDULED_ID_START;
            for (RisaReminderMessagesData reminderModel : frequencyList) {
                if(reminderModel.getStartTime() < System.currentTimeMillis()) {
                    reminderModel.setStartTime(AppUtils.computeNextInjectionDate(reminderModel.getStartTime(), reminderModel.getFrequency()));
                }
                Date outputDate = new Date(reminderModel.getStartTime());
                scheduleReminder(count, reminderModel.getFrequency(), reminderModel.getStartTime(), context, reminderModel.getBody(), RESCHEDULED_ID_START, RESCHEDULED_ID_START);
                count++;
            }
        }
    }

    /**
     * Cancel-and-replace scheduler whose REMINDER_ID extra is the given type rather than the
     * request code. The types used here are 345 for 24-hour, 347 for on-time and 348 for missed.
     * Any "%@" in the message is replaced with the preferred or the common medication title. A
     * session that is null counts as not preferred. A null message throws a NullPointerException
     * at the contains check.
     */
    private static void scheduleAlarmWithType(int reminderCode, long time, Context context, String notificationMessage, int type) {
        if (context == null) return;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent reminderIntent = new Intent(context, AlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, reminderCode, reminderIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (sender != null) {
            alarmManager.cancel(sender);
        }

        if (notificationMessage.contains("%@")) {
            if (ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isPreferredWording()) {
                notificationMessage = notificationMessage.replaceAll("%@", context.getString(R.string.PREF_COMM_MEDICATION_TITLE));
            } else {
                notificationMessage = notificationMessage.replaceAll("%@", context.getString(R.string.COMM_MEDICATION_TITLE));
            }
        }
        reminderIntent = new Intent(context, AlarmReceiver.class);
        reminderIntent.putExtra("REMINDER_ID", type);
        reminderIntent.putExtra("Notification_Message", notificationMessage);
        reminderIntent.putExtra("REMINDER_TIME", time);
        sender = PendingIntent.getBroadcast(context, reminderCode, reminderIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        setAlarm(alarmManager, time, sender);
    }

    /**
     * Sets the call-pharmacy alarm only when its time is strictly after now. The message is
     * rebuilt from config on each call, and both the reminder id and request extras are fixed at
     * 350.
     */
    private static void scheduleIfFuture(RisaReminderMessagesData reminder, long reminderTime, int id, Context context) {
        if (reminderTime > System.currentTimeMillis()) {
            scheduleAlarm(id, reminderTime, context, formatReminderMessage(ConfigRepository.getReminderMessages().getHumiraReminderMessages().getCallPharmacyMessage(), context), 350, 350);
        }
    }

    /**
     * Schedules the symptom-log prompt seven days after the given injection time with request code
     * 349, then records an analytics screen event. The message is picked at random from the two
     * configured symptom messages when both are non-null, or otherwise from the
     * ar_symptom_log_reminders resource array. An empty array would make nextInt throw.
     */
    public static void scheduleDormeToReminder(long latestInjection, final Context context, final boolean isSendDataToAnalytics) {
        String[] symptomReminder = null;
        String symptomReminder1 = null;
        if(ConfigRepository.getReminderMessages().getHumiraReminderMessages().getSymptomOneMessage() != null && ConfigRepository.getReminderMessages().getHumiraReminderMessages().getSymptomTwoMessage() != null) {
            symptomReminder1 = ConfigRepository.getReminderMessages().getHumiraReminderMessages().getSymptomOneMessage();
            symptomReminder = new String[]{symptomReminder1, ConfigRepository.getReminderMessages().getHumiraReminderMessages().getSymptomTwoMessage()};
        } else {
            symptomReminder = context.getResources().getStringArray(R.array.ar_symptom_log_reminders);
        }

        SecureRandom secureRandom = new SecureRandom();
        int notificationIndex = secureRandom.nextInt(symptomReminder.length);
        final String surveyNotification = symptomReminder[notificationIndex];
        final int surveyNotificationId = 349;
        // addDays moves by calendar days, so the local time of day is kept even across a
        // daylight-saving change.
        long dormeToTimeInMillis = addDays(7, latestInjection);
        scheduleSurveyAlarm(surveyNotificationId, dormeToTimeInMillis, context, surveyNotification);
        Logger.log("symptom log reminder scheduled for: " + AppUtils.formatMillis(dormeToTimeInMillis, "MM/dd/yyyy|h:mm a"));
        new AnalyticsTracker().trackScreenState("local notifications", "symptom journal", "");
    }

    /**
     * Sets up to three alarms (24-hour, on-time, missed) for each recent loading dose returned for
     * the filter id. Request codes start at 100 and rise by one for each alarm actually set up,
     * across all doses: three enabled kinds use 100 to 102 for the first dose and 103 to 105 for
     * the second. cancelAllReminders clears codes 100 to 111.
     */
    private static void scheduleLoadingDoseReminders(Context context, MedicationReminderData reminderList, int citeFilterId) {
        List<LoadingDoseData> recentDoses = LoadingDoseAccess.getRecentDoses(citeFilterId);
        if (recentDoses == null || recentDoses.isEmpty()) return;
        // "Now" with seconds and milliseconds zeroed; an alarm is set only when its time is
        // strictly later than this.
        Calendar calendarTime = Calendar.getInstance();
        calendarTime.set(Calendar.SECOND, 0);
        calendarTime.set(Calendar.MILLISECOND, 0);
        // ids keep counting up across all loading doses
        int next14Day = 100;
        for (LoadingDoseData loadingDoseModel : recentDoses) {
            Calendar dateTime = Calendar.getInstance();
            dateTime.setTimeInMillis(loadingDoseModel.getTimestamp());
            dateTime.set(Calendar.SECOND, 0);
            dateTime.set(Calendar.MILLISECOND, 0);

            //set time from reminder on loading dose date
            RisaReminderMessagesData risaReminderMessagesData = getLatestRisaReminder();
            if (risaReminderMessagesData != null && risaReminderMessagesData.getStartTime() != 0) {
                Calendar calendarReminderTime = Calendar.getInstance();
                calendarReminderTime.setTimeInMillis(risaReminderMessagesData.getStartTime());
                long totalMillis = (calendarReminderTime.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000) + (calendarReminderTime.get(Calendar.MINUTE) * 60 * 1000);
                // A lenient Calendar carries an oversized MILLISECOND into seconds, minutes and
                // hours. The reminder's time of day is therefore added on top of the hour and
                // minute the dose timestamp already has: a midnight timestamp with a 09:30
                // reminder gives 09:30, from 9*3600000 + 30*60000 = 34,200,000. The int cast
                // holds, since a day is 86,400,000 ms.
                dateTime.set(Calendar.MILLISECOND, (int) totalMillis);
            } else {
                // With no active reminder, the stored reminder timings value is added the same
                // way, through the MILLISECOND field.
                dateTime.set(Calendar.MILLISECOND, (int) reminderList.getReminderTimings());
            }
            long loadingDoseTimeInMillis = dateTime.getTimeInMillis();

            //setup 24 hour reminder
            if (reminderList.getMedicationTextOneDayBefore() != null && !reminderList.getMedicationTextOneDayBefore().isEmpty() && !"NA".equalsIgnoreCase(reminderList.getMedicationTextOneDayBefore().trim())) {
                // 24 hrs before
                String reminderMessage24 = ConfigRepository.getReminderMessages().getHumiraReminderMessages().getTwentyFourHourMessage();
                if (reminderMessage24 == null || reminderMessage24.isEmpty()) {
                    reminderMessage24 = reminderList.getMedicationTextOneDayBefore();
                }
                schedule24HourLoadingDose(loadingDoseTimeInMillis, reminderMessage24, context, next14Day, calendarTime);
                next14Day = next14Day + 1;
            }

            //setup on time reminder
            if (reminderList.getMedicationTextOnTime() != null && !reminderList.getMedicationTextOnTime().isEmpty() && !"NA".equalsIgnoreCase(reminderList.getMedicationTextOnTime().trim())) {
                // on time reminder
                String onTimeReminderMessage = ConfigRepository.getReminderMessages().getHumiraReminderMessages().getOnTimeMessage();
                if (onTimeReminderMessage == null || onTimeReminderMessage.isEmpty()) {
                    onTimeReminderMessage = reminderList.getMedicationTextOnTime();
                }
                // The next id is taken before scheduling, so on-time advances the counter by one
                // exactly as the other two kinds do.
                int nextOnTimeDate = next14Day + 1;
                scheduleOnTimeLoadingDose(onTimeReminderMessage, context, next14Day, calendarTime, loadingDoseTimeInMillis);
                next14Day = nextOnTimeDate;
            }

            //Setup Missed reminder
            if (reminderList.getMedicationTextMissed() != null && !reminderList.getMedicationTextMissed().isEmpty() && !"NA".equalsIgnoreCase(reminderList.getMedicationTextMissed().trim())) {
                // missed reminder
                String missedReminderMessage = ConfigRepository.getReminderMessages().getHumiraReminderMessages().getMissedMessage();
                if (missedReminderMessage == null || missedReminderMessage.isEmpty()) {
                    missedReminderMessage = reminderList.getMedicationTextMissed();
                }
                scheduleMissedLoadingDose(loadingDoseTimeInMillis, missedReminderMessage, context, next14Day, calendarTime);
                next14Day = next14Day + 1;
            }

        }
    }

    /**
     * Works out the first injection date of the next cycle and passes it to
     * scheduleInjectionReminders. The cycle is 7 days when the reminder's frequency equals the
     * weekly drug-type id and 14 days otherwise. The time of day comes from the active reminder's
     * start time or the stored timings, added through the lenient MILLISECOND field as for loading
     * doses.
     */
    private static void scheduleNextInjectionReminder(Context context, MedicationReminderData reminder, boolean isSendDataToAnalytics) {
        int daysToAdd;
        if (reminder.getFrequency() == getDrugTypeId(context)) {
            daysToAdd = 7;
        } else {
            daysToAdd = 14;
        }
        long nextInjectionDate = AppUtils.nextScheduledDate(reminder.getInjectionStartDate(), daysToAdd);
        Calendar calendarTime = Calendar.getInstance();
        calendarTime.setTimeInMillis(nextInjectionDate);
        calendarTime.set(Calendar.SECOND, 0);
        calendarTime.set(Calendar.MILLISECOND, 0);

        //set time from reminder on next injection date
        RisaReminderMessagesData risaReminderMessagesData = getLatestRisaReminder();
        if (risaReminderMessagesData != null && risaReminderMessagesData.getStartTime() != 0) {
            Calendar calendarReminderTime = Calendar.getInstance();
            calendarReminderTime.setTimeInMillis(risaReminderMessagesData.getStartTime());
            long totalMillis = (calendarReminderTime.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000) + (calendarReminderTime.get(Calendar.MINUTE) * 60 * 1000);
            calendarTime.set(Calendar.MILLISECOND, (int) totalMillis);
        } else {
            calendarTime.set(Calendar.MILLISECOND, (int) reminder.getReminderTimings());
        }

        long nextInjectionDateInMillis = calendarTime.getTimeInMillis();
        // shift when the latest logged injection falls on the next reminder day
        int itpDrugTypeId = getDrugTypeId(context);
        int noOfDays = ((reminder.getFrequency() == itpDrugTypeId) ? 7 : 14);
        MedicationConsumptionLogAccess dao = new MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire());
        // Rows whose Delete_Sync_Status is 1 are left out, and sorting by InjectedDate descending
        // puts the latest logged injection first.
        ArrayList<MedicationConsumptionLogData> consumptionLogDataArrayList = (ArrayList) dao.selectWhere("Delete_Sync_Status != 1", "InjectedDate DESC ");
        Calendar calendarNextReminder = Calendar.getInstance();
        calendarNextReminder.setTimeInMillis(nextInjectionDateInMillis);
        calendarNextReminder.set(Calendar.HOUR_OF_DAY, 0);
        calendarNextReminder.set(Calendar.MINUTE, 0);
        calendarNextReminder.set(Calendar.SECOND, 0);
        calendarNextReminder.set(Calendar.MILLISECOND, 0);

        Calendar calendarLastDoseTime = Calendar.getInstance();
        if (!consumptionLogDataArrayList.isEmpty()) {
            calendarLastDoseTime.setTimeInMillis(consumptionLogDataArrayList.get(0).getInjectedDate());
            boolean isLastFormTakenDateIsNextReminderDate = AppUtils.isSameCalendarDay(calendarLastDoseTime, calendarNextReminder);
            // When the latest logged injection is already on the computed reminder day, the series
            // starts one cycle later. For example, with a 14-day cycle a reminder due on the 10th
            // moves to the 24th.
            if (isLastFormTakenDateIsNextReminderDate) {
                nextInjectionDateInMillis = addDays(noOfDays, nextInjectionDateInMillis);
            }
        }

        // daysToAdd goes into the timeSpanInMillis parameter, which scheduleInjectionReminders
        // adds as a number of calendar days for each cycle.
        scheduleInjectionReminders(nextInjectionDateInMillis, daysToAdd, reminder.getMedicationTextOneDayBefore(), reminder.getMedicationTextThirtyMinutesBefore(),
                reminder.getMedicationTextOnTime(), reminder.getMedicationTextMissed(), context, isSendDataToAnalytics);
    }

    /**
     * Synchronized on the class, so overlapping runs started by scheduleRemindersAsync do not
     * interleave cancels and sets. Only the first stored reminder row is used. The global cancel
     * and the injection scheduling happen only when such a row exists. The monthly and custom
     * reminders run in every case and replace their own codes one at a time.
     */
    private static synchronized void rescheduleAll(Context context, final boolean isSendDataToAnalytics, final int citeFilterId) {
        BaseDao medicationReminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        ArrayList<MedicationReminderData> reminderList = (ArrayList) medicationReminderDao.selectAll("");
        if (reminderList != null && !reminderList.isEmpty()) {
            MedicationReminderData reminder = reminderList.get(0);
            cancelAllReminders(context);
            scheduleLoadingDoseReminders(context, reminder, citeFilterId);
            scheduleNextInjectionReminder(context, reminder, isSendDataToAnalytics);
        }

        scheduleRecurringReminders(context);

        scheduleTodayReminders(context);
    }

    /**
     * Builds the call-pharmacy text by turning "%@" into "%s" and formatting with three arguments:
     * the drug name, a second title string, then the drug name again. Unused arguments are
     * ignored. A template with more than three placeholders, or a stray "%" sequence, makes
     * String.format throw. It returns "" for a null message, a null context or a missing session.
     */
    private static String formatReminderMessage(String notificationMessage, Context context) {
        if (notificationMessage == null || context == null) {
            return "";
        }
        notificationMessage = notificationMessage.replaceAll("%@", "%s");
        if (ViewState.getInstance().getAppSession() == null) {
            return "";
        }
        String drugName = context.getString(R.string.COMM_MEDICATION_TITLE);
        if (ViewState.getInstance().getAppSession().isPreferredWording()) {
            drugName = context.getString(R.string.PREF_COMM_MEDICATION_TITLE);
        }
        return String.format(notificationMessage, drugName, context.getString(ViewState.getInstance().getAppSession().isPreferredWording() ? R.string.NOTIF_RISA_MESSAGE2_PREF : R.string.COMM_MEDICATION_TITLE),
                drugName);
    }

    /**
     * Cancels every request code this class gives the injection and loading-dose alarms: 1-10
     * (24-hour), 21-30 (on-time), 31-40 (missed), then 100-111 in four groups of three. It then
     * clears the monthly and custom ranges.
     */
    public static void cancelAllReminders(Context context) {
        for (int i = 1; i <= 10; i++) {
            cancelAlarm(context, i);
            cancelAlarm(context, i + 20);
            cancelAlarm(context, i + 30);
        }

        int reminderCode = 100;
        for (int i = 0; i <= 3; i++) {
            cancelAlarm(context, reminderCode);
            reminderCode++;
            cancelAlarm(context, reminderCode);
            reminderCode++;
            cancelAlarm(context, reminderCode);
            reminderCode++;
        }

        cancelRangeReminders(context);
    }

    /**
     * The loop bound is inclusive, so MAX_FOLLOW_UP_COUNT + 1 = 7 ids are cleared. Only the first
     * five today ids and the first five repeating ids are cleared.
     */
    private static void cancelRangeReminders(Context context) {
        for(int i = 0; i <= MAX_FOLLOW_UP_COUNT; i++) {
            cancelAlarm(context, MISSED_ID_START + i); //6000-6006 Follow up reminder
        }

        for(int i = 0; i < 5; i++) {
            cancelAlarm(context, TODAY_ID_START + i); //4000-4004 Today reminder
        }

        for(int i = 0; i < 5; i++) {
            cancelAlarm(context, RESCHEDULED_ID_START + i); //9000-9004 Frequency reminder
        }
    }

    /**
     * Cancels the AlarmManager alarm for this request code and logs it when a matching
     * PendingIntent exists. The PendingIntent itself is not cancelled here. A null context or an
     * unknown id does nothing.
     */
    public static void cancelAlarm(final Context context, final int id) {
        if (context == null) return;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent reminderIntent = new Intent(context, AlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, id, reminderIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (sender != null) {
            alarmManager.cancel(sender);
            Logger.log("Alarm cancelled " + id);
        }
    }

    /**
     * Fires one calendar day before the loading-dose time, with reminder type 345 and the
     * loading-dose id as the request code. A time that is not strictly after the trimmed "now" is
     * skipped.
     */
    private static void schedule24HourLoadingDose(long loadingDoseTimeInMillis, String reminderMessages24, Context context, int currentIndex, Calendar calendarTime) {
        Calendar calendarApt = Calendar.getInstance();
        calendarApt.setTimeInMillis(loadingDoseTimeInMillis);
        calendarApt.add(Calendar.DATE, -1);
        long apt24hrTimeInMillis = calendarApt.getTimeInMillis();

        if (apt24hrTimeInMillis > calendarTime.getTimeInMillis()) {
            scheduleAlarmWithType(currentIndex, apt24hrTimeInMillis, context, reminderMessages24, 345);
            Logger.log("24 hour Loading dose scheduled for: " + AppUtils.formatMillis(apt24hrTimeInMillis, "MM/dd/yyyy|h:mm a") + " with id: " + currentIndex);
        }
    }

    /**
     * Fires one day before cycle currentIndex, at injection + span*(currentIndex-1) days. For
     * example, a 14-day span and index 3 gives +28 days, then -1, so day 27. The request code is
     * currentIndex, from 1 to 10, which scheduleMessageAlarm maps to type 345.
     */
    private static void schedule24HourReminder(long injectionTimeInMillis, long timeSpanInMillis, String reminderMessages24, Context context, int currentIndex, Calendar calendarTime, boolean isSendDataToAnalytics) {
        Calendar calendarApt = Calendar.getInstance();
        calendarApt.setTimeInMillis(injectionTimeInMillis);
        calendarApt.add(Calendar.DATE, ((int) (timeSpanInMillis * (currentIndex - 1))));
        calendarApt.add(Calendar.DATE, -1);
        long apt24hrTimeInMillis = calendarApt.getTimeInMillis();

        if (apt24hrTimeInMillis > calendarTime.getTimeInMillis()) {
            scheduleMessageAlarm(currentIndex, apt24hrTimeInMillis, context, reminderMessages24);
            Logger.log("24 hour scheduled for: " + AppUtils.formatMillis(apt24hrTimeInMillis, "MM/dd/yyyy|h:mm a") + " with id: " + currentIndex);
        }
    }

    /**
     * On API 31 and above, exact alarms need the app's exact-alarm permission. Without it, the
     * alarm may fire anywhere in a 10-minute window (600,000 ms) that starts at the requested
     * time. On older versions an exact alarm is always set. RTC_WAKEUP wakes the device at a
     * wall-clock time.
     */
    private static void setAlarm(AlarmManager alarmManager, long reminderTime, PendingIntent pendingIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminderTime, pendingIntent);
            } else {
                int windowTimeAllowanceMs = 10 * 60 * 1000;
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, reminderTime, windowTimeAllowanceMs, pendingIntent);
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminderTime, pendingIntent);
        }
    }

    @SuppressLint("NewApi")
    private static void scheduleMessageAlarm(int alarmId, long timeInMillis, Context context, String notificationMsg) {
        // Maps a request code to its reminder type: 10 or below gives 345, 21 to 30 gives 347, and
        // 31 to 40 gives 348. Any other code is used as its own type.
        int alarmType = alarmId;
        if (alarmId <= 10) {
            alarmType = 345;
        } else if (alarmId <= 30 && alarmId > 20) {
            alarmType = 347;
        } else if (alarmId <= 40 && alarmId > 30) {
            alarmType = 348;
        }

        scheduleAlarmWithType(alarmId, timeInMillis, context, notificationMsg, alarmType);
    }

    /**
     * Schedules ten injection cycles, from index 1 to 10, each timeSpanInMillis calendar days
     * after the previous one. For each cycle it sets the 24-hour, on-time and missed alarms whose
     * stored text is non-null, non-empty and not "NA". The configured message text takes priority
     * over the stored one. This "NA" check does not trim, unlike the loading-dose path. A null
     * context does nothing.
     */
    public static void scheduleInjectionReminders(long injectionTimeInMillis, long timeSpanInMillis, String reminderMessages24,
                                                  String reminderMessages30, String reminderMsgGoOnTime, String reminderMsgMissed,
                                                  Context context, boolean isSendDataToAnalytics) {
        if (context == null) return;
        for (int currentIndex = 1; currentIndex <= 10; currentIndex++) {
            // "Now" is taken again for each cycle, with seconds and milliseconds zeroed, and
            // serves as the future-time cutoff for that cycle.
            Calendar calendarTime = Calendar.getInstance();
            calendarTime.set(Calendar.SECOND, 0);
            calendarTime.set(Calendar.MILLISECOND, 0);

            Calendar calendarApt = Calendar.getInstance();
            calendarApt.setTimeInMillis(injectionTimeInMillis);
            calendarApt.add(Calendar.DATE, ((int) (timeSpanInMillis * (currentIndex - 1))));
            long aptTimeInMillis = calendarApt.getTimeInMillis();

            //setup 24 hrs reminder
            if (reminderMessages24 != null && !reminderMessages24.isEmpty() && !"NA".equalsIgnoreCase(reminderMessages24)) {
                // 24 hrs before
                String reminderMessage24 = ConfigRepository.getReminderMessages().getHumiraReminderMessages().getTwentyFourHourMessage();
                if (reminderMessage24 == null || reminderMessage24.isEmpty()) {
                    reminderMessage24 = reminderMessages24;
                }
                schedule24HourReminder(injectionTimeInMillis, timeSpanInMillis, reminderMessage24, context, currentIndex, calendarTime, isSendDataToAnalytics);
            }

            //setup on time reminder
            if (reminderMsgGoOnTime != null && !reminderMsgGoOnTime.isEmpty() && !"NA".equalsIgnoreCase(reminderMsgGoOnTime)) {
                // on time reminder
                String reminderMessageOnTime = ConfigRepository.getReminderMessages().getHumiraReminderMessages().getOnTimeMessage();
                if (reminderMessageOnTime == null || reminderMessageOnTime.isEmpty()) {
                    reminderMessageOnTime = reminderMsgGoOnTime;
                }
                scheduleOnTimeReminder(reminderMessageOnTime, context, currentIndex, calendarTime, aptTimeInMillis, isSendDataToAnalytics);
            }

            //Setup Missed reminder
            if (reminderMsgMissed != null && !reminderMsgMissed.isEmpty() && !"NA".equalsIgnoreCase(reminderMsgMissed)) {
                // missed reminder
                String reminderMessageMissed = ConfigRepository.getReminderMessages().getHumiraReminderMessages().getMissedMessage();
                if (reminderMessageMissed == null || reminderMessageMissed.isEmpty()) {
                    reminderMessageMissed = reminderMsgMissed;
                }
                scheduleMissedReminder(injectionTimeInMillis, timeSpanInMillis, reminderMessageMissed, context, currentIndex, calendarTime, isSendDataToAnalytics);
            }
        }
    }

    /**
     * Missed loading-dose alert, DEFAULT_HOUR_OFFSET (8) hours after the dose time, type 348.
     * Subtracting the 8 hours again gives back the dose time, and that time is passed to
     * getFirstLogOnDate. The alarm is set only when that call returns null and the missed time is
     * still in the future.
     */
    private static void scheduleMissedLoadingDose(long aptTimeInMillis, String reminderMessageMissed, Context context, int currentIndex, Calendar calendarTime) {
        long missedTimeInMillis;
        Calendar calendarMissedTime = Calendar.getInstance();
        calendarMissedTime.setTimeInMillis(aptTimeInMillis);

        calendarMissedTime.add(Calendar.HOUR_OF_DAY, DEFAULT_HOUR_OFFSET);
        missedTimeInMillis = calendarMissedTime.getTimeInMillis();
        Calendar calendarDate = Calendar.getInstance();
        calendarDate.setTimeInMillis(missedTimeInMillis);
        calendarDate.add(Calendar.HOUR_OF_DAY, -DEFAULT_HOUR_OFFSET);
        if ((MedicationConsumptionLogAccess.getFirstLogOnDate(calendarDate.getTimeInMillis()) == null) && missedTimeInMillis > calendarTime.getTimeInMillis()) {
            scheduleAlarmWithType(currentIndex, missedTimeInMillis, context, reminderMessageMissed, 348);
            Logger.log("Missed Loading dose scheduled for: " + AppUtils.formatMillis(missedTimeInMillis, "MM/dd/yyyy|h:mm a") + " with id: " + currentIndex);
        }
    }

    /**
     * Missed alert for cycle currentIndex: the cycle date plus 8 hours, with request code 30 +
     * currentIndex (31 to 40), mapped to type 348. As for loading doses, it is skipped when
     * getFirstLogOnDate returns a log for the dose time, or when the time has passed.
     */
    private static void scheduleMissedReminder(long injectionTimeInMillis, long timeSpanInMillis, String reminderMsgMissed, Context context, int currentIndex, Calendar calendarTime, boolean isSendDataToAnalytics) {
        long missedTimeInMillis;
        Calendar calendarMissedTime = Calendar.getInstance();
        calendarMissedTime.setTimeInMillis(injectionTimeInMillis);
        calendarMissedTime.add(Calendar.DATE, ((int) (timeSpanInMillis * (currentIndex - 1))));

        int id = 30 + currentIndex;
        calendarMissedTime.add(Calendar.HOUR_OF_DAY, DEFAULT_HOUR_OFFSET);
        missedTimeInMillis = calendarMissedTime.getTimeInMillis();
        Calendar calendarDate = Calendar.getInstance();
        calendarDate.setTimeInMillis(missedTimeInMillis);
        calendarDate.add(Calendar.HOUR_OF_DAY, -DEFAULT_HOUR_OFFSET);
        if ((MedicationConsumptionLogAccess.getFirstLogOnDate(calendarDate.getTimeInMillis()) == null) && missedTimeInMillis > calendarTime.getTimeInMillis()) {
            scheduleMessageAlarm(id, missedTimeInMillis, context, reminderMsgMissed);
            Logger.log("Missed scheduled for: " + AppUtils.formatMillis(missedTimeInMillis, "MM/dd/yyyy|h:mm a") + " with id: " + id);
        }
    }

    /**
     * Sets the on-time loading-dose alarm, type 347, with the shared loading-dose id, only if it
     * is still in the future.
     */
    private static void scheduleOnTimeLoadingDose(String reminderMessageOnTime, Context context, int currentIndex,
                                                  Calendar calendarTime, long onTimeReminderTime) {
        if (onTimeReminderTime > calendarTime.getTimeInMillis()) {
            scheduleAlarmWithType(currentIndex, onTimeReminderTime, context, reminderMessageOnTime, 347);
            Logger.log("On time Loading Dose scheduled for: " + AppUtils.formatMillis(onTimeReminderTime, "MM/dd/yyyy|h:mm a") + " with id: " + currentIndex);
        }
    }

    /**
     * The on-time alarm for cycle currentIndex uses request code 20 + currentIndex (21 to 30),
     * which scheduleMessageAlarm maps to type 347.
     */
    private static void scheduleOnTimeReminder(String reminderMessageOnTime, Context context, int currentIndex, Calendar calendarTime, long onTimeReminderTime, boolean isSendDataToAnalytics) {
        int id = 20 + currentIndex;
        if (onTimeReminderTime > calendarTime.getTimeInMillis()) {
            scheduleMessageAlarm(id, onTimeReminderTime, context, reminderMessageOnTime);
            Logger.log("On time scheduled for: " + AppUtils.formatMillis(onTimeReminderTime, "MM/dd/yyyy|h:mm a") + " with id: " + id);
        }
    }

    @SuppressLint("NewApi")
    private static void scheduleSurveyAlarm(int reminderCode, long time, Context context, String surveyNotification) {
        //Reset the time stamp to 00 sec and 00 milliseconds
        Calendar calendarTime = Calendar.getInstance();
        calendarTime.setTimeInMillis(time);
        calendarTime.set(Calendar.SECOND, 0);
        calendarTime.set(Calendar.MILLISECOND, 0);
        time = calendarTime.getTimeInMillis();

        if (context == null) return;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent reminderIntent = new Intent(context, AlarmReceiver.class);
        reminderIntent.putExtra("REMINDER_ID", reminderCode);
        reminderIntent.putExtra("Notification_Message", surveyNotification);
        PendingIntent sender = PendingIntent.getBroadcast(context, reminderCode, reminderIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (sender != null) {
            alarmManager.cancel(sender);
        }

        reminderIntent = new Intent(context, AlarmReceiver.class);
        reminderIntent.putExtra("REMINDER_ID", reminderCode);
        reminderIntent.putExtra("Notification_Message", surveyNotification);
        sender = PendingIntent.getBroadcast(context, reminderCode, reminderIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        setAlarm(alarmManager, time, sender);
    }

    /**
     * Returns the next monthly occurrence at the reminder's start-time hour and minute, on the day
     * given by getSortOrder, clamped to the month's length. With isFirst, lastReminderDate counts
     * as "now". For example, on 20 March at 10:00, day 25 gives 25 March and day 15 gives 15
     * April. On the same day, the month moves on only when the time has already passed. Otherwise
     * the result is the month after lastReminderDate.
     */
    public static long computeReminderTime(RisaReminderMessagesData reminder, long lastReminderDate, boolean isFirst) {
        int dayOfMonth = reminder.getSortOrder(); //31(Jan) vs 28/29(Feb)
        String alarmTime = formatReminderTime(reminder); //04:00
        // formatReminderTime yields "HH:mm", so splitting on ":" gives the 24-hour hour and the
        // minute.
        String[] alarmTimes = alarmTime.split(":");
        int hour = Integer.parseInt(alarmTimes[0]);
        int minute = Integer.parseInt(alarmTimes[1]);

        // The month is read back as text, 1-based, for the month arithmetic below.
        String date = AppUtils.formatMillis(lastReminderDate, "MM/dd"); //02/28
        String[] dates = date.split("/");
        int month = Integer.parseInt(dates[0]);
        int day = Integer.parseInt(dates[1]);

        Calendar calendarTime = Calendar.getInstance();
        calendarTime.setTimeInMillis(lastReminderDate);
        if (!isFirst) {
            // Starting from day 1 keeps the later month change from rolling over. On the 31st,
            // moving a lenient Calendar to a 30-day month would otherwise land on the 1st of the
            // month after. The year comes from lastReminderDate.
            calendarTime.set(Calendar.DATE, 1);
        }
        calendarTime.set(Calendar.HOUR_OF_DAY, hour);
        calendarTime.set(Calendar.MINUTE, minute);
        calendarTime.set(Calendar.SECOND, 0);
        calendarTime.set(Calendar.MILLISECOND, 0);

        // "MM" is 1-based while Calendar.MONTH is 0-based, so "month - 1" is the same month and "month" the next one
        if (isFirst) {
            //reminder day is still ahead in this month
            if (dayOfMonth > day) {
                month = month - 1;
                calendarTime.set(Calendar.MONTH, month);
            } else if (dayOfMonth < day || calendarTime.getTimeInMillis() < lastReminderDate) {
                //reminder day has passed, or is today and its time has passed: next month
                calendarTime.set(Calendar.DATE, 1);
                calendarTime.set(Calendar.MONTH, month);
            }
        } else {
            // From December, "12" sets MONTH to 12; a lenient Calendar rolls this over to January
            // of the next year.
            calendarTime.set(Calendar.MONTH, month);
        }
        int maxDays = calendarTime.getActualMaximum(Calendar.DATE);
        if (dayOfMonth > maxDays) {
            // clamp to the last day of a shorter month (e.g. 31 -> 29 Feb)
            calendarTime.set(Calendar.DATE, maxDays);
        } else {
            calendarTime.set(Calendar.DATE, dayOfMonth);
        }
        return calendarTime.getTimeInMillis();
    }

    /**
     * Returns the default time zone's total UTC offset in milliseconds at the given instant,
     * daylight saving included.
     */
    public static int getOffset2(long referenceTimeInMillis) {
        TimeZone zone = TimeZone.getDefault();
        return zone.getOffset(referenceTimeInMillis);
    }

    /**
     * Returns the default zone's daylight-saving shift in whole hours, truncated, or 0 for zones
     * without daylight saving.
     */
    private static int getDstOffsetHours() {
        TimeZone zone = TimeZone.getDefault();
        return (int) TimeUnit.MILLISECONDS.toHours(zone.getDSTSavings());
    }

    /**
     * Returns the code id found for the WEEKLY_DOSE resource name, or 0 when the context is null.
     * A reminder frequency equal to this id selects the 7-day cycle.
     */
    public static int getDrugTypeId(Context context) {
        if (context != null) {
            return AppUtils.findCodeIdByName(context.getString(R.string.WEEKLY_DOSE));
        }
        return 0;
    }

    /**
     * Returns the DAO's active 14-day reminder. Its start time gives both the time of day for dose
     * alarms and the monthly series.
     */
    private static RisaReminderMessagesData getLatestRisaReminder() {
        new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
        return getRisaDao().getActiveReminder14Day();
    }

    /**
     * Adds whole calendar days, keeping the local time of day. A negative value moves backward.
     */
    private static long addDays(final int days, final long referenceTimeInMillis) {
        Calendar calendarTime = Calendar.getInstance();
        calendarTime.setTimeInMillis(referenceTimeInMillis);
        calendarTime.add(Calendar.DAY_OF_MONTH, days);
        return calendarTime.getTimeInMillis();
    }

    /**
     * Returns the default zone's UTC offset in milliseconds at the instant, as a long.
     */
    private static long getTimeZoneOffset(long referenceTimeInMillis) {
        TimeZone tz = TimeZone.getDefault();
        return tz.getOffset(referenceTimeInMillis);
    }

    /**
     * Runs the full reschedule on a new single-thread executor. shutdown lets the submitted task
     * finish but accepts no more tasks, and the caller returns at once. Each call creates its own
     * thread, so calls can overlap; rescheduleAll's lock serializes them.
     */
    public static void scheduleRemindersAsync(final Context context, final boolean isSendDataToAnalytics, final int citeFilterId) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> scheduleAllReminders(context, isSendDataToAnalytics, citeFilterId));
        executor.shutdown();
    }

    /**
     * Returns the text for a reminder message id, using the ids the code labels itself: 10807
     * on-time, 10811 24-hour, 10812 missed, 10813 call-pharmacy. The configured text wins. The
     * stored text is used only when it is set and not "NA" after trimming. With no stored reminder
     * row, or an unknown id, the result is "". A "%@" in the result is replaced with the
     * medication title, which needs a non-null context.
     */
    public static String getReminderMessage(int messageId, Context context) {
        BaseDao medicationReminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        String reminderMessage = "";
        ArrayList<MedicationReminderData> reminderList = (ArrayList) medicationReminderDao.selectAll("");
        if (reminderList != null && !reminderList.isEmpty()) {
            MedicationReminderData reminder = reminderList.get(0);
            if (messageId == 10807) {
                //on time
                reminderMessage = ConfigRepository.getReminderMessages().getHumiraReminderMessages().getOnTimeMessage();
                if (reminderMessage == null || reminderMessage.isEmpty()) {
                    if (reminder.getMedicationTextOnTime() != null && !reminder.getMedicationTextOnTime().isEmpty() && !"NA".equalsIgnoreCase(reminder.getMedicationTextOnTime().trim())) {
                        reminderMessage = reminder.getMedicationTextOnTime();
                    }
                }
            } else if (messageId == 10811) {
                //24 hrs
                reminderMessage = ConfigRepository.getReminderMessages().getHumiraReminderMessages().getTwentyFourHourMessage();
                if (reminderMessage == null || reminderMessage.isEmpty()) {
                    if (reminder.getMedicationTextOneDayBefore() != null && !reminder.getMedicationTextOneDayBefore().isEmpty() && !"NA".equalsIgnoreCase(reminder.getMedicationTextOneDayBefore().trim())) {
                        reminderMessage = reminder.getMedicationTextOneDayBefore();
                    }
                }
            } else if (messageId == 10812) {
                //missed
                reminderMessage = ConfigRepository.getReminderMessages().getHumiraReminderMessages().getMissedMessage();
                if (reminderMessage == null || reminderMessage.isEmpty()) {
                    if (reminder.getMedicationTextMissed() != null && !reminder.getMedicationTextMissed().isEmpty() && !"NA".equalsIgnoreCase(reminder.getMedicationTextMissed().trim())) {
                        reminderMessage = reminder.getMedicationTextMissed();
                    }
                }
            }  else if (messageId == 10813) {
                reminderMessage = formatReminderMessage(ConfigRepository.getReminderMessages().getHumiraReminderMessages().getCallPharmacyMessage(), context);
            }
        }

        if (reminderMessage == null) {
            reminderMessage = "";
        }
        if (reminderMessage.contains("%@")) {
            if (ViewState.getInstance().getAppSession() != null && ViewState.getInstance().getAppSession().isPreferredWording()) {
                reminderMessage = reminderMessage.replaceAll("%@", context.getString(R.string.PREF_COMM_MEDICATION_TITLE));
            } else {
                reminderMessage = reminderMessage.replaceAll("%@", context.getString(R.string.COMM_MEDICATION_TITLE));
            }
        }
        return reminderMessage;
    }

    private static String formatReminderTime(RisaReminderMessagesData risaReminderMessagesData) {
        return AppUtils.formatMillis(risaReminderMessagesData.getStartTime(), "HH:mm");
    }

    private static RisaReminderMessagesAccess getRisaDao() {
        return new RisaReminderMessagesAccess(DatabaseManager.getInstance().acquire());
    }

}
