/*
 * Schedules and cancels reminder alarms, each built as a broadcast to AlarmReceiver identified by
 * an integer request code. scheduleRemindersAsync runs rescheduleAllReminders on a background
 * thread. That method cancels every known request code, then schedules default reminders from
 * stored "DEFAULT_REMINDER" messages, then custom ongoing reminders. Default reminders cover
 * loading doses plus a three-dose series 56 or 84 days apart, chosen by treatment status. Request
 * codes sit in blocks starting at 1000 (loading doses), 2000 (dose series) and 3000 (ongoing),
 * plus 1999 for the start-day reminder, and cancellation walks the same blocks. Message text comes
 * from configured templates whose "%@" markers become "%s" and are filled with localized strings,
 * with resource strings as fallbacks when a template is absent.
 */
package com.dorviza.risa.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dorviza.patientapp.R;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.access.LoadingDoseAccess;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.data.LoadingDoseData;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.patientapp.receiver.AlarmReceiver;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.ReminderNotifications;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util3.Logger;

public class ReminderScheduler {

    /**
     * Start of the loading-dose request codes; cancelAllReminders clears 1000 through 1008.
     */
    private static final int loadingReminderBaseId = 1000;
    /**
     * Start of the dose-series request codes. Each default reminder message takes three
     * consecutive codes, so the 2000–2008 range cleared on cancel covers three messages.
     */
    private static final int defaultReminderBaseId = 2000;
    /**
     * Start of the ongoing-reminder codes, counted up by scheduleDueReminders; cancelAllReminders
     * clears 3000 through 3004.
     */
    public static final int ongoingReminderBaseId = 3000;

    private ReminderScheduler() {
    }

    /**
     * Cancels every request code in the three fixed blocks plus the single start-day code 1999.
     * Codes with no registered alarm are skipped quietly by cancelReminder, so calling this
     * repeatedly is harmless.
     */
    public static void cancelAllReminders(Context context) {
        int defaultReminderCount = 9;
        for (int i = 0; i < defaultReminderCount; i++) {
            cancelReminder(context, defaultReminderBaseId + i);
        }
        cancelReminder(context, 1999);

        int ongoingReminderCount = 5;
        for (int i = 0; i < ongoingReminderCount; i++) {
            cancelReminder(context, ongoingReminderBaseId + i);
        }

        int loadingDoseCount = 9;
        for (int i = 0; i < loadingDoseCount; i++) {
            cancelReminder(context, loadingReminderBaseId + i);
        }
    }

    /**
     * Rebuilds an intent equal to the scheduled one except for extras. Extras are not part of
     * PendingIntent matching, so the request code alone selects the alarm. A null context does
     * nothing.
     */
    private static void cancelReminder(final Context context, final int reminderId) {
        if (context != null) {
            final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            final Intent intentReminder = new Intent(context, AlarmReceiver.class);
            // Only looks up an already registered alarm; nothing is created here.
            final PendingIntent reminderReceiverIntent =
                    PendingIntent.getBroadcast(
                            context, reminderId, intentReminder, PendingIntent.FLAG_NO_CREATE|PendingIntent.FLAG_IMMUTABLE);

            // FLAG_NO_CREATE yields null when nothing is registered for this code, so only alarms
            // that exist are cancelled and logged.
            if (reminderReceiverIntent != null) {
                am.cancel(reminderReceiverIntent);
                Logger.log("Reminder cancelled "+ reminderId);
            }
        }
    }

    /**
     * Builds the call-doctor reminder text. When the first stored PatientDao row has status 2 or
     * 4, the CD template's two placeholders are filled with messageBody and dayData. Those strings
     * are chosen by whether SessionAccess reports dosing answered. Otherwise it returns the plain
     * call-doctor text, and a resource string when either template is null.
     */
    public static String getReminderMessage2Day(Context context){
        String messageBody = null;
        String prefix = "";
        String dayData = "";
        if(PatientStatusUtils.hasStatusTypeTwoOrFour()) {
            if (PatientStatusUtils.hasAnsweredDosing()) {
                prefix = context.getString(R.string.common_the_dosing_day);
                dayData = context.getString(R.string.common_dosing_interval_14_days);
                messageBody = context.getString(R.string.common_even_if_dosing_is_ongoing);
            } else {
                prefix = context.getString(R.string.common_day);
                dayData = context.getString(R.string.common_away);
                messageBody = context.getString(R.string.common_away);
            }
        }

        if (PatientStatusUtils.hasStatusTypeTwoOrFour()) {
            // Swapping "%@" for "%s" lets String.format fill the template in argument order; for
            // example, "Call %@ in %@" becomes "Call %s in %s" filled with messageBody then
            // dayData.
            return ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getCallDoctorCd() != null ?
                String.format(ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getCallDoctorCd().replaceAll("%@", "%s"), messageBody, dayData) : context.getString(R.string.common_use_the_skyrizi_app);
        }else{
            return ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getCallDoctor() != null ?
                ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getCallDoctor() : context.getString(R.string.common_use_the_skyrizi_app);
        }
    }

    /**
     * Reads the first medication reminder's next injection date and moves it forward in 84-day
     * steps until it is after today. Returns 0 when no reminder row exists, and 0 is passed
     * through advanceToNextDose unchanged.
     */
    public static long getNextDoseTime() {
        MedicationReminderDao mObj = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        MedicationReminderData data = mObj.getFirstReminder();
        long injectionNextDate = 0;
        if (data != null) {
            injectionNextDate = data.getInjectionNextDate();
            injectionNextDate = advanceToNextDose(injectionNextDate);
        }
        return injectionNextDate;
    }

    /**
     * Builds the on-time reminder text in the same way as the other message builders, but takes
     * the answered flag from the first stored row. When the CD template is used, it receives
     * prefix, dayData and dayData. String.format ignores arguments beyond the template's
     * placeholders.
     */
    public static String getReminderMessageOt(Context context){
        String messageBody = null;
        String prefix = "";
        String dayData = "";
        if(PatientStatusUtils.hasStatusTypeTwoOrFour()) {
            if (PatientStatusUtils.hasAnsweredDosingForFirst()) {
                prefix = context.getString(R.string.common_the_dosing_day);
                dayData = context.getString(R.string.common_dosing_interval_14_days);
                messageBody = context.getString(R.string.common_even_if_dosing_is_ongoing);
            } else {
                prefix = context.getString(R.string.common_day);
                dayData = context.getString(R.string.common_away);
                messageBody = context.getString(R.string.common_away);
            }
        }

        if (PatientStatusUtils.hasStatusTypeTwoOrFour()) {
            return ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getTreatmentCd() != null ?
                    String.format(ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getTreatmentCd().replaceAll("%@", "%s"), prefix, dayData, dayData) : context.getString(R.string.common_reminder_openup_task);
        }else{
            return ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getOntime() != null ?
                    ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getOntime() : context.getString(R.string.common_use_the_skyrizi_app);
        }
    }

    /**
     * Builds the call-pharmacy reminder text. The CD template receives messageBody, dayData and
     * dayData in that order, under the same status and fallback rules as getReminderMessage2Day.
     */
    public static String getReminderMessage14Day(Context context){
        String messageBody = null;
        String prefix = "";
        String dayData = "";
        if(PatientStatusUtils.hasStatusTypeTwoOrFour()) {
            if (PatientStatusUtils.hasAnsweredDosing()) {
                prefix = context.getString(R.string.common_the_dosing_day);
                dayData = context.getString(R.string.common_dosing_interval_14_days);
                messageBody = context.getString(R.string.common_even_if_dosing_is_ongoing);
            } else {
                prefix = context.getString(R.string.common_day);
                dayData = context.getString(R.string.common_away);
                messageBody = context.getString(R.string.common_away);
            }
        }

        if (PatientStatusUtils.hasStatusTypeTwoOrFour()) {
            return ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getCallPharmacyCd() != null ?
                    String.format(ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getCallPharmacyCd().replaceAll("%@", "%s"), messageBody, dayData, dayData) : context.getString(R.string.common_use_the_skyrizi_app);
        }else{
            return ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getCallPharmacy() != null ?
                    ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getCallPharmacy() : context.getString(R.string.common_use_the_skyrizi_app);
        }
    }

    /**
     * Keeps the calendar day of timeInMillis in the default time zone and replaces its time with
     * the "HH:mm" value, zeroing seconds and milliseconds. For example, a timestamp at 15:42:10
     * with "08:30" becomes 08:30:00.000 on the same day. Input without a colon or with non-numeric
     * parts throws.
     */
    public static long toTimeOfDayMillis(long timeInMillis, String time24h) {
        Calendar calendarObj = Calendar.getInstance();
        calendarObj.setTimeInMillis(timeInMillis);
        String timeData[] = time24h.split(":");
        int hour = Integer.parseInt(timeData[0].trim());
        int mins = Integer.parseInt(timeData[1].trim());
        calendarObj.set(Calendar.HOUR_OF_DAY, hour);
        calendarObj.set(Calendar.MINUTE, mins);
        calendarObj.set(Calendar.SECOND, 0);
        calendarObj.set(Calendar.MILLISECOND, 0);
        return calendarObj.getTimeInMillis();
    }

    /**
     * Positive dates earlier than the value AppUtils.stripTime gives for now move forward in
     * 84-day steps until they pass it. For example, a date 100 days back becomes 16 days back,
     * then 68 days ahead. Zero, a date equal to that value and later dates are returned as given.
     */
    private static long advanceToNextDose(long injectionNextDate) {
        Calendar calendarIntervalObj = Calendar.getInstance();
        calendarIntervalObj.setTimeInMillis(injectionNextDate);
        if (injectionNextDate > 0 && AppUtils.stripTime(System.currentTimeMillis()) > injectionNextDate) {
            while (AppUtils.stripTime(System.currentTimeMillis()) >= calendarIntervalObj.getTimeInMillis()) {
                calendarIntervalObj.add(Calendar.DAY_OF_YEAR, 84);
            }
        }
        return calendarIntervalObj.getTimeInMillis();
    }

    /**
     * Cancelling comes first so that alarms left from an earlier state are cleared before new ones
     * reuse the same request codes. Ongoing reminders are scheduled last, after the default ones.
     */
    private static void rescheduleAllReminders(Context context) {
        cancelAllReminders(context);
        scheduleDefaultReminders(context);
        scheduleDueReminders(context);
    }

    /**
     * reminderId is the request code that identifies the alarm, while notificationId only travels
     * to AlarmReceiver as the "REMINDER_ID" extra. Any alarm already registered under reminderId
     * is cancelled, along with its PendingIntent, before the new one is set.
     */
    private static void scheduleReminder(int reminderId, long reminderTime, Context context, String message, int notificationId) {
        if (context != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intentReminder = new Intent(context, AlarmReceiver.class);
            PendingIntent pendingReminderCancel = PendingIntent.getBroadcast(context, reminderId, intentReminder, PendingIntent.FLAG_NO_CREATE|PendingIntent.FLAG_IMMUTABLE);
            if (pendingReminderCancel != null) {
                alarmManager.cancel(pendingReminderCancel);
                pendingReminderCancel.cancel();
            }

            Logger.log((notificationId + " scheduled") + " for: " + AppUtils.formatMillis(reminderTime, "MM/dd/yyyy|h:mm a") + " with id: " + reminderId);
            intentReminder = new Intent(context, AlarmReceiver.class);
            intentReminder.putExtra("REMINDER_ID", notificationId);
            intentReminder.putExtra("Notification_Message", message);
            intentReminder.putExtra("REMINDER_TIME", reminderTime);
            // FLAG_CANCEL_CURRENT drops any existing PendingIntent for this code and makes a new
            // one. This ensures the receiver gets this call's message and time, since extras alone
            // do not distinguish intents.
            PendingIntent pendingReminder =
                    PendingIntent.getBroadcast(
                            context, reminderId, intentReminder, PendingIntent.FLAG_CANCEL_CURRENT|PendingIntent.FLAG_IMMUTABLE);

            if (alarmManager != null) {
                // From API 31 (S), exact alarms depend on canScheduleExactAlarms. Without that
                // permission, the alarm may fire anywhere in a 10-minute window starting at
                // reminderTime.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if(alarmManager.canScheduleExactAlarms()){
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminderTime, pendingReminder);
                    }else{
                        // Ten minutes: 10 × 60 × 1000 = 600000 ms.
                        long toleranceWindowMillis = 10 * 60 * 1000;
                        alarmManager.setWindow(AlarmManager.RTC_WAKEUP, reminderTime, toleranceWindowMillis, pendingReminder);
                    }
                }else{
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminderTime, pendingReminder);
                }
            }
        }
    }

    /**
     * Reads custom reminders from now onward and hands each one to
     * ReminderNotifications.scheduleAlarm with its start time and body. The first id argument
     * counts up from 3000 per reminder, so the third reminder gets 3002, while the last two
     * arguments stay fixed at 3000.
     */
    private static void scheduleDueReminders(Context context) {
        List<RisaReminderMessagesData> ongoingReminders =
                RisaReminderMessagesAccess.findCustomFrom(System.currentTimeMillis());
        if (ongoingReminders != null && !ongoingReminders.isEmpty()) {
            int lNotificationId = ongoingReminderBaseId;
            for (RisaReminderMessagesData rems : ongoingReminders) {
                ReminderNotifications.scheduleAlarm(
                        lNotificationId, 0, rems.getStartTime(),
                        context,
                        rems.getBody(),
                        ongoingReminderBaseId, ongoingReminderBaseId);
                lNotificationId++;
            }
        }
    }

    /**
     * On treatment, meaning session status 2 or 4, with "Unsure" not selected: schedules
     * loading-dose, start-day and 56-day series reminders. Off treatment: schedules loading-dose
     * and 84-day series reminders. On treatment with "Unsure" selected schedules no default
     * reminders. A null or empty message list schedules nothing.
     */
    private static void scheduleDefaultReminders(Context context) {
        List<RisaReminderMessagesData> defaultReminders = RisaReminderMessagesAccess.findByType("DEFAULT_REMINDER");
        if (defaultReminders != null && !defaultReminders.isEmpty()) {
            if(PatientStatusUtils.isOnTreatment()) {
                if(!PatientStatusUtils.isUnsureSelected()) {
                    scheduleLoadingDoseReminders(defaultReminders, context);
                    scheduleTodayReminders(defaultReminders, context);
                    scheduleDoseSeriesReminders56(defaultReminders, context);
                }
            }else{
                scheduleLoadingDoseReminders(defaultReminders, context);
                scheduleDoseSeriesReminders84(defaultReminders, context);
            }
        }
    }

    /**
     * Each default message is placed on the injection start date at that message's own time of
     * day. All of them share request code 1999, so each later scheduled alarm replaces the
     * previous one.
     */
    private static void scheduleTodayReminders(List<RisaReminderMessagesData> defaultReminders, Context context) {
        long timeOfDayMillis;
        for (RisaReminderMessagesData reminders : defaultReminders) {
            String timeOfDay = AppUtils.formatMillis(reminders.getStartTime(), "HH:mm");
            timeOfDayMillis = toTimeOfDayMillis(MedicationReminderDao.getInjectionStartDate(), timeOfDay);
            Calendar calendarObj = Calendar.getInstance();
            calendarObj.setTimeInMillis(timeOfDayMillis);
            scheduleReminderForType(reminders, calendarObj.getTimeInMillis(), 1999, context);
        }
    }

    /**
     * For each default message, three occurrences 56 days apart start from getNextDoseTime at the
     * message's time of day. For a next dose on day D, they fall on D, D+56 and D+112. The first
     * message uses codes 2000–2002, the second 2003–2005.
     */
    private static void scheduleDoseSeriesReminders56(List<RisaReminderMessagesData> defaultReminders, Context context) {
        long timeOfDayMillis;
        int lNotificationId = defaultReminderBaseId;
        for (RisaReminderMessagesData reminders : defaultReminders) {
            String timeOfDay = AppUtils.formatMillis(reminders.getStartTime(), "HH:mm");
            timeOfDayMillis = toTimeOfDayMillis(getNextDoseTime(), timeOfDay);
            Calendar calendarObj = Calendar.getInstance();
            calendarObj.setTimeInMillis(timeOfDayMillis);
            scheduleReminderForType(reminders, calendarObj.getTimeInMillis(), lNotificationId, context);
            calendarObj.add(Calendar.DAY_OF_YEAR, 56);
            scheduleReminderForType(reminders, calendarObj.getTimeInMillis(), lNotificationId + 1, context);
            calendarObj.add(Calendar.DAY_OF_YEAR, 56);
            scheduleReminderForType(reminders, calendarObj.getTimeInMillis(), lNotificationId + 2, context);
            lNotificationId += 3;
        }
    }

    /**
     * Chooses the trigger time and text by the message title. "REMINDER_MESSAGE_14D" and
     * "REMINDER_MESSAGE_2D" fire sortOrder days before the dose time, and "REMINDER_MESSAGE_OT"
     * fires at the dose time. Only future times are scheduled, and other titles are ignored. For
     * example, a dose on day D at 09:00 with a 14D message of sortOrder 14 fires on D−14 at 09:00.
     * The values 114, 102 and 100 become the receiver's REMINDER_ID.
     */
    private static void scheduleReminderForType(RisaReminderMessagesData reminderMessagesData,
                                                long startingDoseWithTime, int reminderStartId, Context context) {
        String messageBody = "";
        String prefix = "";
        String dayData = "";
        // Treatment status here comes from the ViewState session, while the public
        // getReminderMessage methods take it from the stored PatientDao row. The answered flag
        // still comes from SessionAccess.
        if(PatientStatusUtils.isOnTreatment()) {
            if (PatientStatusUtils.hasAnsweredDosing()) {
                prefix = context.getString(R.string.common_the_dosing_day);
                dayData = context.getString(R.string.common_dosing_interval_14_days);
                messageBody = context.getString(R.string.common_even_if_dosing_is_ongoing);
            } else {
                prefix = context.getString(R.string.common_day);
                dayData = context.getString(R.string.common_away);
                messageBody = context.getString(R.string.common_away);
            }
        }

        if("REMINDER_MESSAGE_14D".equalsIgnoreCase(reminderMessagesData.getTitle())) {
            Calendar calendarObj = Calendar.getInstance();
            calendarObj.setTimeInMillis(startingDoseWithTime);
            // sortOrder is read as a day count, and subtracting it moves the trigger that many
            // days before the dose.
            calendarObj.add(Calendar.DAY_OF_YEAR, -reminderMessagesData.getSortOrder());
            if(System.currentTimeMillis() < calendarObj.getTimeInMillis()) {
                String message;
                if (PatientStatusUtils.isOnTreatment()) {
                    message = ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getCallPharmacyCd() != null ?
                            String.format(ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getCallPharmacyCd().replaceAll("%@", "%s"), messageBody, dayData, dayData) : context.getString(R.string.common_use_the_skyrizi_app);
                } else {
                    message = ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getCallPharmacy() != null ?
                                ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getCallPharmacy() : context.getString(R.string.common_use_the_skyrizi_app);
                }
                scheduleReminder(reminderStartId, calendarObj.getTimeInMillis(), context, message, 114);
            }
        }else if("REMINDER_MESSAGE_2D".equalsIgnoreCase(reminderMessagesData.getTitle())){
            Calendar calendarObj = Calendar.getInstance();
            calendarObj.setTimeInMillis(startingDoseWithTime);
            calendarObj.add(Calendar.DAY_OF_YEAR, -reminderMessagesData.getSortOrder());
            if(System.currentTimeMillis() < calendarObj.getTimeInMillis()) {
                String message;
                if (PatientStatusUtils.isOnTreatment()) {
                    message = ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getCallDoctorCd() != null ?
                        String.format(ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getCallDoctorCd().replaceAll("%@", "%s"), messageBody, dayData) : context.getString(R.string.common_use_the_skyrizi_app);
                } else {
                    message = ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getCallDoctor() != null ?
                        ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getCallDoctor() : context.getString(R.string.common_use_the_skyrizi_app);
                }
                scheduleReminder(reminderStartId, calendarObj.getTimeInMillis(), context, message, 102);
            }
        }else if("REMINDER_MESSAGE_OT".equalsIgnoreCase(reminderMessagesData.getTitle())){
            Calendar calendarObj = Calendar.getInstance();
            calendarObj.setTimeInMillis(startingDoseWithTime);
            if(System.currentTimeMillis() < calendarObj.getTimeInMillis()) {
                String message;
                if (PatientStatusUtils.isOnTreatment()) {
                    message = ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getTreatmentCd() != null ?
                            String.format(ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getTreatmentCd().replaceAll("%@", "%s"), prefix, dayData, dayData) : context.getString(R.string.common_reminder_openup_task);
                } else {
                    message = ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getOntime() != null ?
                                    ConfigRepository.getReminderMessages().getSkyriziReminderMessages().getOntime() : context.getString(R.string.common_use_the_skyrizi_app);
                }
                scheduleReminder(reminderStartId, calendarObj.getTimeInMillis(), context, message, 100);
            }
        }
    }

    /**
     * Returns at once; the rescheduling runs on a new single-thread executor, and shutdown lets
     * that one queued task finish before the thread ends. Each call creates its own executor, so
     * two quick calls are not ordered against each other.
     */
    public static void scheduleRemindersAsync(Context context) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> rescheduleAllReminders(context));
        executor.shutdown();
    }

    /**
     * Same layout as the 56-day series but 84 days apart: for a next dose on day D, the
     * occurrences fall on D, D+84 and D+168, using three consecutive codes per message from 2000.
     */
    private static void scheduleDoseSeriesReminders84(List<RisaReminderMessagesData> defaultReminders, Context context) {
        long timeOfDayMillis;
        int lNotificationId = defaultReminderBaseId;
        for (RisaReminderMessagesData reminders : defaultReminders) {
            String timeOfDay = AppUtils.formatMillis(reminders.getStartTime(), "HH:mm");
            timeOfDayMillis = toTimeOfDayMillis(getNextDoseTime(), timeOfDay);
            Calendar calendarObj = Calendar.getInstance();
            calendarObj.setTimeInMillis(timeOfDayMillis);
            scheduleReminderForType(reminders, calendarObj.getTimeInMillis(), lNotificationId, context);
            calendarObj.add(Calendar.DAY_OF_YEAR, 84);
            scheduleReminderForType(reminders, calendarObj.getTimeInMillis(), lNotificationId + 1, context);
            calendarObj.add(Calendar.DAY_OF_YEAR, 84);
            scheduleReminderForType(reminders, calendarObj.getTimeInMillis(), lNotificationId + 2, context);
            lNotificationId += 3;
        }
    }

    /**
     * Schedules one reminder for each pair of default message and loading dose, at the dose's date
     * with the message's time of day. The dose list is walked again for every message, and codes
     * rise by one per pair from 1000. For example, 3 messages × 2 doses use codes 1000–1005.
     */
    private static void scheduleLoadingDoseReminders(List<RisaReminderMessagesData> defaultReminders, Context context) {
        List<LoadingDoseData> loadingReminders = LoadingDoseAccess.getDosesAfter(1);
        int lNotificationId = loadingReminderBaseId;
        long timeOfDayMillis;
        for (RisaReminderMessagesData reminders : defaultReminders) {
            Iterator<LoadingDoseData> iterator = loadingReminders.iterator();
            while (iterator.hasNext()) {
                LoadingDoseData loadingDoseData = iterator.next();
                String timeOfDay = AppUtils.formatMillis(reminders.getStartTime(), "HH:mm");
                timeOfDayMillis = toTimeOfDayMillis(loadingDoseData.getTimestamp(), timeOfDay);
                scheduleReminderForType(reminders, timeOfDayMillis, lNotificationId, context);
                lNotificationId++;
            }
        }
    }
}
