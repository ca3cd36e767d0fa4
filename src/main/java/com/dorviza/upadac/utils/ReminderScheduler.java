/*
 * Builds and cancels local reminder alarms from the stored default and custom reminder rows.
 * rescheduleAll first cancels the fixed request-code ranges. For each enabled default reminder
 * (dose, goal, specialty pharmacy) it computes a start time into a static field, and
 * scheduleReminder sends the row to a series builder that reads that field. The builder fills the
 * notification body from remote config or a string resource and passes one ReminderRequest per
 * occurrence to setAlarm, which sets an AlarmManager broadcast to AlarmReceiver keyed by request
 * code. The static fields carry data from the compute step to the schedule step, so each compute
 * call must run before its schedule call.
 */
package com.dorviza.upadac.utils;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.reminders.ReminderRequest;
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess;
import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.receiver.AlarmReceiver;
import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.patientapp.utils.ConfigRepository;
import com.dorviza.patientapp.utils.ReminderNotifications;
import com.dorviza.patientapp.utils.SessionAccess;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;
import com.dorviza.upadac.R;
import com.dorviza.upadac.ui.fragments.reminders.GoalReminder;
import com.dorviza.upadac.ui.fragments.reminders.SpecialtyPharmacyReminder;
import app.util3.Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReminderScheduler {
    /**
     * The base request codes split the PendingIntent space: first dose series 7001–7015, second
     * 7501–7515, goal 5001–5006, specialty 8001–8007 (a first alarm plus six repeats), and daily
     * custom reminders counting up from 9001. cancelAll walks the same ranges.
     */
    private static final int RINVOQ_REMINDER_BASE_ID = 7001;
    private static final int RINVOQ_SECOND_BASE_ID = 7501;
    private static final int GOAL_REMINDER_BASE_ID = 5001;
    private static final int SPECIALTY_REMINDER_BASE_ID = 8001;
    public static final int DAILY_REMINDER_BASE_ID = 9001;
    private static final int GOAL_REMINDER_COUNT = 6;
    private static final int SPECIALTY_REMINDER_COUNT = 6;
    /**
     * Number of occurrences queued per dose series. With a frequency of 7 and no initial offset,
     * one series spans 15 alarms, the last 98 days after the first.
     */
    private static final int MAX_REPEAT_DAYS = 15;

    /**
     * Start times are computed in rescheduleAll and read by the series builders instead of being
     * passed as arguments. They are process-wide statics, so only the synchronized rescheduleAll
     * keeps concurrent reschedules from interleaving their writes.
     */
    private static long rinvoqNextTime;
    private static long rinvoqFirstTrigger;
    private static long goalTriggerTime;
    /**
     * The specialty builders advance this field as they walk the series, so after scheduling it
     * holds the last occurrence rather than the first.
     */
    private static long specialtyNextTime;
    /**
     * Written only by scheduleGoalReminders and read by setAlarm for every alarm. Dose and
     * specialty alarms therefore carry whichever goal frequency was last stored, or zero if none
     * was stored in this process.
     */
    private static int reminderFrequency;


    /**
     * The three title checks identify the fixed default reminders by exact title string; a null
     * title matches none of them.
     */
    private static boolean isSpecialtyPharmacy(RisaReminderMessagesData data) {
        return data.getTitle() != null && data.getTitle().equals("UPADAC_REMINDER_SPECIALTY_PHARMACY_ID");
    }

    private static boolean isGoal(RisaReminderMessagesData data) {
        return data.getTitle() != null && data.getTitle().equals("UPADAC_REMINDER_GOAL_ID");
    }

    private static boolean isRinvoqReminder(RisaReminderMessagesData data) {
        return data.getTitle() != null && data.getTitle().equals("UPADAC_REMINDER_RINVOQ_ID");
    }

    private static boolean isSpecialtyActive(RisaReminderMessagesData data) {
        return data.getEnabled();
    }

    private static boolean isGoalActive(RisaReminderMessagesData data) {
        return data.getEnabled();
    }

    private static boolean isRinvoqActive(RisaReminderMessagesData data) {
        return data.getEnabled();
    }

    /**
     * Zero or a negative value means no date and never counts as passed. A positive date counts as
     * passed only when it is below AppUtils.stripTime applied to the current time.
     */
    private static boolean isDosePassed(long nextDoseDateInMilliSeconds) {
        return nextDoseDateInMilliSeconds > 0 && AppUtils.stripTime(now()) > nextDoseDateInMilliSeconds;
    }

    private static boolean isWithinDays(long referenceDate) {
        // Compares against the date from MedicationConsumptionLogAccess.getLatestInjectedDate(2)
        // using AppUtils.isSameDay, so this is a single-day match, not a range.
        long baseDate = MedicationConsumptionLogAccess.getLatestInjectedDate(2);
        return AppUtils.isSameDay(baseDate, referenceDate);
    }

    private static boolean isSameDayAsNow(long referenceDate) {
        return AppUtils.isSameDay(now(), referenceDate);
    }

    /**
     * Inclusive: a trigger equal to the current millisecond still counts as upcoming.
     */
    private static boolean isTriggerInFuture(long trigger) {
        return trigger >= now();
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    public static boolean isSelectedTimeUpcoming(String selectedTime, long selectedDate) {
        // Converts a 12-hour string such as "07:30 PM" to "19:30", builds the trigger on
        // selectedDate, then compares it with the current clock, inclusive.
        String fmt = AppUtils.reformatTime(selectedTime, "hh:mm a", "HH:mm");
        return RisaReminderMessagesAccess.toTriggerMillis(new Date(selectedDate), fmt) >= System.currentTimeMillis();
    }

    private static String formatReminderTime(RisaReminderMessagesData data) {
        // Produces the row's clock time as "HH:mm", the format applyReminderTime parses.
        return AppUtils.formatMillis(data.getStartTime(), "HH:mm");
    }

    private static List<RisaReminderMessagesData> getDefaultReminders() {
        return RisaReminderMessagesAccess.findByType("DEFAULT_REMINDER");
    }

    private static List<RisaReminderMessagesData> getTodayReminders() {
        return RisaReminderMessagesAccess.findCustomFrom(System.currentTimeMillis());
    }

    /**
     * Returns the first row matched by both title and enabled flag. A disabled row is skipped, so
     * a later enabled duplicate would still be found; null means none.
     */
    private static RisaReminderMessagesData findSpecialtyReminder() {
        if (!getDefaultReminders().isEmpty()) {
            for (RisaReminderMessagesData r : getDefaultReminders()) {
                if (isSpecialtyPharmacy(r) && isSpecialtyActive(r)) return r;
            }
        }
        return null;
    }

    private static RisaReminderMessagesData findGoalReminder() {
        getDefaultReminders();
        if (!getDefaultReminders().isEmpty()) {
            for (RisaReminderMessagesData r : getDefaultReminders()) {
                if (isGoal(r) && isGoalActive(r)) return r;
            }
        }
        return null;
    }

    private static RisaReminderMessagesData findRinvoqReminder() {
        getDefaultReminders();
        if (!getDefaultReminders().isEmpty()) {
            for (RisaReminderMessagesData r : getDefaultReminders()) {
                if (isRinvoqReminder(r) && isRinvoqActive(r)) return r;
            }
        }
        return null;
    }

    /**
     * Builds the first dose trigger: the given date at the dose row's clock time, moved up to
     * today if the date is past, then one more day when it falls on the latest logged injection
     * day and there is no assessment profile. requireNonNull throws NullPointerException without
     * an enabled dose row. Example: a date three days back with time 08:00 becomes today 08:00, or
     * tomorrow 08:00 when today matches the last injection and hasProfile() is false.
     */
    private static long computeNextDoseDate(long nextDoseDateInMilliSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nextDoseDateInMilliSeconds);
        applyReminderTime(calendar, formatReminderTime(Objects.requireNonNull(findRinvoqReminder())));
        if (isDosePassed(nextDoseDateInMilliSeconds)) {
            advanceToFuture(calendar);
        }
        if (isWithinDays(calendar.getTimeInMillis()) && !AssessmentUtils.hasProfile()) {
            calendar.add(Calendar.DATE, 1);
        }
        return calendar.getTimeInMillis();
    }

    /**
     * With the helper flag disabled, the date comes from MedicationReminderDao.getNextDoseDate();
     * otherwise it is the dose row's own start time, or 0 when no enabled dose row exists. The
     * first branch also goes through computeNextDoseDate and so needs an enabled dose row.
     */
    private static long computeNextDoseTime() {
        if (AppHelperUtils.isFlagDisabled())
            return computeNextDoseDate(MedicationReminderDao.getNextDoseDate());
        else
            return findRinvoqReminder() != null ? computeNextDoseDate(findRinvoqReminder().getStartTime()) : 0;
    }

    /**
     * Start of the second dose series; returns 0 unless an enabled dose row with a positive start
     * time exists.
     */
    private static long computeRinvoqNextTime() {
        RisaReminderMessagesData rinvoqReminder = findRinvoqReminder();
        if (rinvoqReminder != null && rinvoqReminder.getStartTime() > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(rinvoqReminder.getStartTime());
            // With the flag disabled, the full start time, clock time included, is shifted by
            // AppUtils.daysBetweenDates(next dose date, stripped reminder day) days. Otherwise a
            // past date is rolled to today with the same clock time.
            if (AppHelperUtils.isFlagDisabled()) {
                long stripReminderDate = AppUtils.stripTime(rinvoqReminder.getStartTime());
                int daysBetween = AppUtils.daysBetweenDates(MedicationReminderDao.getNextDoseDate(), stripReminderDate);
                Calendar newCal = Calendar.getInstance();
                newCal.setTimeInMillis(rinvoqReminder.getStartTime());
                newCal.add(Calendar.DAY_OF_YEAR, daysBetween);
                return newCal.getTimeInMillis();
            } else {
                if (isDosePassed(rinvoqReminder.getStartTime())) {
                    advanceToFuture(calendar);
                }
                return calendar.getTimeInMillis();
            }
        }
        return 0;
    }

    // ─── Reschedule all ────────────────────────────────────────────────────────

    private static synchronized void rescheduleAll(Context context) {
        // Cancelling first means a reminder that has since been disabled loses its alarms, because
        // the branches below reschedule only enabled ones.
        cancelAll(context);

        if (findRinvoqReminder() != null) {
            // Both dose times must be stored before scheduleRinvoqReminder runs, since its series
            // builders read these fields.
            rinvoqFirstTrigger = computeNextDoseTime();
            rinvoqNextTime = computeRinvoqNextTime();
            scheduleRinvoqReminder(context);
        }
        if (findGoalReminder() != null) {
            new GoalReminder();
            goalTriggerTime = GoalReminder.getNextReminderTime();
            scheduleGoalReminder(context);
        }
        if (findSpecialtyReminder() != null) {
            // Must be set before scheduling; the builders then advance it occurrence by
            // occurrence.
            specialtyNextTime = new SpecialtyPharmacyReminder().getNextReminderTime();
            scheduleSpecialtyReminder(context);
        }
        getTodayReminders();
        if (!getTodayReminders().isEmpty()) {
            scheduleDailyReminders(context);
        }
    }

    // ─── Schedule core ─────────────────────────────────────────────────────────

    @SuppressLint("StringFormatInvalid")
    private static void scheduleReminder(RisaReminderMessagesData reminder, Context context) {
        // Dispatches on title and enabled flag; a row matching none of them, including a disabled
        // one, schedules nothing. For the dose reminder, a user with an assessment profile gets
        // two series and one without gets a single series with the alternate message.
        if (isRinvoqReminder(reminder) && isRinvoqActive(reminder)) {
            if (AssessmentUtils.hasProfile()) {
                scheduleRinvoqSeries(reminder, context);
            } else {
                scheduleRinvoqFallback(reminder, context);
            }
        } else if (isGoal(reminder) && isGoalActive(reminder)) {
            scheduleGoalReminders(reminder, context);
        } else if (isSpecialtyPharmacy(reminder) && isSpecialtyActive(reminder)) {
            // For specialty: with a profile and not unsure, sort order 45 selects a fixed-day
            // interval and any other sort order a monthly date. Without a profile the monthly form
            // is used. With a profile but unsure, nothing is scheduled.
            if (AssessmentUtils.hasProfile() && !AssessmentUtils.isUnsure() && reminder.getSortOrder() == 45) {
                scheduleSpecialtyRepeats(reminder, context);
            } else if (AssessmentUtils.hasProfile() && !AssessmentUtils.isUnsure() && reminder.getSortOrder() != 45) {
                scheduleSpecialtyReminders(reminder, context);
            } else if (!AssessmentUtils.hasProfile()) {
                scheduleSpecialtyReminders(reminder, context);
            }
        }
    }

    private static void scheduleNotification(ReminderRequest reminder) {
        // Moves the request's trigger forward by its repeat days before setting the alarm,
        // mutating the request in place. Example: a start of Monday 09:00 with offset 14 fires two
        // weeks later at 09:00.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(reminder.getTriggerTime());
        calendar.add(Calendar.DAY_OF_YEAR, reminder.getRepeatDays());
        reminder.setTriggerTime(calendar.getTimeInMillis());
        setAlarm(reminder);
    }

    private static void scheduleDailyReminders(Context context) {
        getTodayReminders();
        // Codes rise by one per enabled row only, so disabled rows leave no gaps in the sequence.
        int requestCode = DAILY_REMINDER_BASE_ID;
        for (RisaReminderMessagesData reminder : getTodayReminders()) {
            if (reminder.getEnabled()) {
                ReminderNotifications.scheduleAlarm(
                        requestCode, 0, reminder.getStartTime(), context, reminder.getBody(),
                        248, 248);
                requestCode++;
            }
        }
    }

    // ─── Rinvoq ────────────────────────────────────────────────────────────────

    private static void scheduleRinvoqReminder(Context context) {
        scheduleReminder(findRinvoqReminder(), context);
    }

    /**
     * Queues two 15-alarm series from the same row: codes 7001–7015 from the first-trigger field
     * and 7501–7515 from the next-time field, each step adding the row's frequency in days.
     * Example: frequency 7 with a first trigger earlier today that has passed starts the offset at
     * 7, giving +7, +14, … +105 days.
     */
    private static void scheduleRinvoqSeries(RisaReminderMessagesData reminder, Context context) {
        String msg;
        int repeatOffset = computeRepeatOffset(reminder, rinvoqFirstTrigger);

        // The config text is used only when every level of the chain is non-null; otherwise the
        // resource string is used. The body is written into the row, and setAlarm reads it from
        // the request as each alarm is set.
        msg = AssessmentUtils.hasProfile() && ConfigRepository.getReminderMessages() != null
                && ConfigRepository.getReminderMessages().getRinvoqReminderMessages() != null
                && ConfigRepository.getReminderMessages().getRinvoqReminderMessages().getOntime() != null
                ? ConfigRepository.getReminderMessages().getRinvoqReminderMessages().getOntime()
                : context.getResources().getString(R.string.rinvoq_reminder_message);

        if (msg != null) {
            reminder.setBody(msg);
            int code = RINVOQ_REMINDER_BASE_ID;
            for (int i = 0; i < MAX_REPEAT_DAYS; i++) {
                ReminderRequest req = new ReminderRequest(
                        reminder, code, rinvoqFirstTrigger, repeatOffset, 245, context);
                scheduleNotification(req);
                code++;
                repeatOffset += reminder.getFrequency();
            }
        }

        // The second series recomputes its offset from its own start time, because the first loop
        // left the running offset at its end value.
        repeatOffset = computeRepeatOffset(reminder, rinvoqNextTime);

        if (msg != null) {
            reminder.setBody(msg);
            int code = RINVOQ_SECOND_BASE_ID;
            for (int i = 0; i < MAX_REPEAT_DAYS; i++) {
                ReminderRequest req = new ReminderRequest(
                        reminder, code, rinvoqNextTime, repeatOffset, 245, context);
                scheduleNotification(req);
                code++;
                repeatOffset += reminder.getFrequency();
            }
        }
    }

    /**
     * Same selection as the first series body, but gated on AppHelperUtils.hasEligibleTask()
     * rather than the assessment profile; it only returns text.
     */
    private static String getRinvoqMessage(Context context) {
        String msg;
        msg = AppHelperUtils.hasEligibleTask() && ConfigRepository.getReminderMessages() != null
                && ConfigRepository.getReminderMessages().getRinvoqReminderMessages() != null
                && ConfigRepository.getReminderMessages().getRinvoqReminderMessages().getOntime() != null
                ? ConfigRepository.getReminderMessages().getRinvoqReminderMessages().getOntime()
                : context.getResources().getString(R.string.rinvoq_reminder_message);
        return msg;
    }

    /**
     * Single 15-alarm series, codes 7001–7015 from the first-trigger field, for users without an
     * assessment profile. The body uses the alternate config field, with the alternate resource
     * string as fallback.
     */
    private static void scheduleRinvoqFallback(RisaReminderMessagesData reminder, Context context) {
        String msg;
        int repeatOffset = computeRepeatOffset(reminder, rinvoqFirstTrigger);

        // The nested ontimeLq value itself is not null-checked here. A null value fails the msg !=
        // null test, so the row keeps its previous body while the alarms below are still queued.
        msg = ConfigRepository.getReminderMessages() != null && ConfigRepository.getReminderMessages().getRinvoqReminderMessages() != null
                ? ConfigRepository.getReminderMessages().getRinvoqReminderMessages().getOntimeLq()
                : context.getResources().getString(R.string.rinvoq_reminder_message_alt);

        if (msg != null) {
            // Config strings may use "%@" placeholders; rewriting them to "%s" lets String.format
            // fill in the label chosen below. "%@" contains no regex metacharacters, so replaceAll
            // matches it literally.
            msg = msg.replaceAll("%@", "%s");
            String userDisease = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked()
                    ? context.getString(2131952192)
                    : context.getString(2131952194);
            msg = String.format(msg, userDisease);
            reminder.setBody(msg);
        }

        int code = RINVOQ_REMINDER_BASE_ID;
        for (int i = 0; i < MAX_REPEAT_DAYS; i++) {
            ReminderRequest req = new ReminderRequest(
                    reminder, code, rinvoqFirstTrigger, repeatOffset, 245, context);
            scheduleNotification(req);
            code++;
            repeatOffset += reminder.getFrequency();
        }
    }

    /**
     * Returns the same text scheduleRinvoqFallback would set, or null when the config field is
     * null.
     */
    private static String getRinvoqMessageAlt(Context context) {
        String msg;
        msg = ConfigRepository.getReminderMessages() != null && ConfigRepository.getReminderMessages().getRinvoqReminderMessages() != null
                ? ConfigRepository.getReminderMessages().getRinvoqReminderMessages().getOntimeLq()
                : context.getResources().getString(R.string.rinvoq_reminder_message_alt);
        if (msg != null) {
            msg = msg.replaceAll("%@", "%s");
            String userDisease = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked()
                    ? context.getString(2131952192)
                    : context.getString(2131952194);
            msg = String.format(msg, userDisease);
        }
        return msg;
    }

    // ─── Goal ──────────────────────────────────────────────────────────────────

    private static void scheduleGoalReminder(Context context) {
        scheduleReminder(findGoalReminder(), context);
    }

    /**
     * Stores the row's frequency in the static that setAlarm reads, builds the body, then queues
     * six alarms at codes 5001–5006, each frequency days after the previous. Example: frequency 3
     * with a goal time tomorrow gives offsets 0, 3, … 15.
     */
    private static void scheduleGoalReminders(RisaReminderMessagesData reminder, Context context) {
        reminderFrequency = reminder.getFrequency();
        String msg;
        msg = ConfigRepository.getReminderMessages() != null && ConfigRepository.getReminderMessages().getRinvoqReminderMessages() != null
                && ConfigRepository.getReminderMessages().getRinvoqReminderMessages().getGoalCheckin() != null
                ? ConfigRepository.getReminderMessages().getRinvoqReminderMessages().getGoalCheckin()
                : context.getResources().getString(R.string.goal_reminder_message);

        // msg is non-null here, because each null config level falls back to the resource string.
        msg = msg.replaceAll("%@", "%s");
        String userDisease = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked()
                ? context.getString(R.string.both)
                : context.getString(R.string.uc);
        reminder.setBody(String.format(msg, userDisease));

        int repeatOffset = computeRepeatOffset(reminder, goalTriggerTime);
        int code = GOAL_REMINDER_BASE_ID;
        for (int i = 0; i < GOAL_REMINDER_COUNT; i++) {
            ReminderRequest req = new ReminderRequest(
                    reminder, code, goalTriggerTime, repeatOffset, 246, context);
            scheduleNotification(req);
            code++;
            repeatOffset += reminder.getFrequency();
        }
    }

    /**
     * Returns the same text as the goal body. It expects ConfigRepository.getReminderMessages() to
     * be non-null, since only the nested levels are checked.
     */
    public static String getGoalMessageText(Context context) {
        String msg = ConfigRepository.getReminderMessages().getRinvoqReminderMessages() != null
                && ConfigRepository.getReminderMessages().getRinvoqReminderMessages().getGoalCheckin() != null
                ? ConfigRepository.getReminderMessages().getRinvoqReminderMessages().getGoalCheckin()
                : context.getResources().getString(R.string.goal_reminder_message);
        msg = msg.replaceAll("%@", "%s");
        String userDisease = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked()
                ? context.getString(R.string.both)
                : context.getString(R.string.uc);
        return String.format(msg, userDisease);
    }

    public static String getReminderMessage(Context context) {
        // When hasEligibleTask() is true this returns the on-time dose message; when false, the
        // alternate message formatted with the disease label.
        return AppHelperUtils.hasEligibleTask() ? getRinvoqMessage(context) : getRinvoqMessageAlt(context);
    }

    public static String getReminderMessageAlt(Context context) {
        // Both branches produce the same string, since the two specialty helpers have identical
        // bodies.
        return AppHelperUtils.hasEligibleTask() ? getSpecialtyMessageAlt(context) : getSpecialtyMessage(context);
    }

    // ─── Specialty Pharmacy ────────────────────────────────────────────────────

    private static void scheduleSpecialtyReminder(Context context) {
        scheduleReminder(findSpecialtyReminder(), context);
    }

    /**
     * Interval series: one alarm at the specialty start time (code 8001) plus six more, each
     * sortOrder days after the previous (codes 8002–8007). Any occurrence not strictly in the
     * future is skipped but still advances the chain. Example: start Jan 1 09:00 with sort order
     * 45 gives Feb 15, then Apr 1 in a non-leap year.
     */
    private static void scheduleSpecialtyRepeats(RisaReminderMessagesData reminder, Context context) {
        String extra, userDisease;
        String msg;
        msg = ConfigRepository.getReminderMessages() != null && ConfigRepository.getReminderMessages().getRinvoqReminderMessages() != null
                && ConfigRepository.getReminderMessages().getRinvoqReminderMessages().getCallPharmacy() != null
                ? ConfigRepository.getReminderMessages().getRinvoqReminderMessages().getCallPharmacy()
                : context.getResources().getString(R.string.specialty_reminder_message);

        msg = msg.replaceAll("%@", "%s");
        userDisease = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked()
                ? context.getString(R.string.both)
                : context.getString(R.string.uc);

        extra = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked()
                ? context.getString(R.string.rinvoq_abrreviation)
                : context.getString(R.string.uc);
        // Two arguments are passed; String.format ignores the extra one when the message has only
        // one specifier.
        msg = String.format(msg, userDisease, extra);

        reminder.setBody(msg);

        int repeatDays = reminder.getSortOrder();
        long nextTrigger = specialtyNextTime;
        int code = SPECIALTY_REMINDER_BASE_ID;

        ReminderRequest first = new ReminderRequest(
                reminder, code, nextTrigger, repeatDays, 247, context);
        // setAlarm is called directly rather than through scheduleNotification, so the request's
        // repeat days are not added to the trigger again.
        if (nextTrigger > System.currentTimeMillis()) setAlarm(first);

        for (int i = 0; i < SPECIALTY_REMINDER_COUNT; i++) {
            code++;
            long nextRepeat = addDays(repeatDays, specialtyNextTime);
            ReminderRequest req = new ReminderRequest(
                    reminder, code, nextRepeat, repeatDays, 247, context);
            if (nextRepeat > System.currentTimeMillis()) setAlarm(req);
            // Writing back into the static both chains the next step and leaves the field at the
            // last occurrence.
            specialtyNextTime = nextRepeat;
        }
    }

    /**
     * Monthly series: one alarm at the specialty start time (code 8001), then six more (codes
     * 8002–8007). Each falls on day sortOrder of the following month at the start time's clock
     * time, and past ones are skipped.
     */
    private static void scheduleSpecialtyReminders(RisaReminderMessagesData reminder, Context context) {
        String extra, userDisease;
        String msg;
        msg = ConfigRepository.getReminderMessages() != null && ConfigRepository.getReminderMessages().getRinvoqReminderMessages() != null
                && ConfigRepository.getReminderMessages().getRinvoqReminderMessages().getCallPharmacy() != null
                ? ConfigRepository.getReminderMessages().getRinvoqReminderMessages().getCallPharmacy()
                : context.getResources().getString(R.string.specialty_reminder_message);
        msg = msg.replaceAll("%@", "%s");

        userDisease = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked()
                ? context.getString(R.string.both)
                : context.getString(R.string.uc);

        extra = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked()
                ? context.getString(R.string.rinvoq_abrreviation)
                : context.getString(R.string.uc);
        msg = String.format(msg, userDisease, extra);

        reminder.setBody(msg);

        int repeatDays = reminder.getSortOrder();
        long nextTrigger = specialtyNextTime;
        int code = SPECIALTY_REMINDER_BASE_ID;

        ReminderRequest first = new ReminderRequest(
                reminder, code, nextTrigger, repeatDays, 247, context);
        if (nextTrigger > System.currentTimeMillis()) setAlarm(first);

        // The clock time is read once, so every occurrence keeps the first one. "H:mm" without a
        // leading zero still parses with Integer.parseInt.
        String time = AppUtils.formatMillis(specialtyNextTime, "H:mm");
        for (int i = 0; i < SPECIALTY_REMINDER_COUNT; i++) {
            code++;
            // Example: a start of Mar 10 10:00 with sort order 31 gives Apr 30 (capped), then May
            // 31, then Jun 30.
            long nextMonthlyReminder = computeMonthlyTrigger(repeatDays, time, specialtyNextTime);
            ReminderRequest req = new ReminderRequest(
                    reminder, code, nextMonthlyReminder, repeatDays, 247, context);
            if (nextMonthlyReminder > System.currentTimeMillis()) setAlarm(req);
            specialtyNextTime = nextMonthlyReminder;
        }
    }

    /**
     * Like getGoalMessageText, this expects ConfigRepository.getReminderMessages() to be non-null.
     */
    private static String getSpecialtyMessage(Context context) {
        String msg;

        msg = ConfigRepository.getReminderMessages().getRinvoqReminderMessages() != null
                && ConfigRepository.getReminderMessages().getRinvoqReminderMessages().getCallPharmacy() != null
                ? ConfigRepository.getReminderMessages().getRinvoqReminderMessages().getCallPharmacy()
                : context.getResources().getString(R.string.specialty_reminder_message);

        msg = msg.replaceAll("%@", "%s");
        String userDisease = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked()
                ? context.getString(R.string.both)
                : context.getString(R.string.uc);

        String extra = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked()
                ? context.getString(R.string.rinvoq_abrreviation)
                : context.getString(R.string.uc);
        return String.format(msg, userDisease, extra);
    }

    private static String getSpecialtyMessageAlt(Context context) {
        String msg;

        msg = ConfigRepository.getReminderMessages().getRinvoqReminderMessages() != null
                && ConfigRepository.getReminderMessages().getRinvoqReminderMessages().getCallPharmacy() != null
                ? ConfigRepository.getReminderMessages().getRinvoqReminderMessages().getCallPharmacy()
                : context.getResources().getString(R.string.specialty_reminder_message);

        msg = msg.replaceAll("%@", "%s");
        String userDisease = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked()
                ? context.getString(R.string.both)
                : context.getString(R.string.uc);

        String extra = SessionAccess.hasSessionSettings() && SessionAccess.getSessionSettings().isLinked()
                ? context.getString(R.string.rinvoq_abrreviation)
                : context.getString(R.string.uc);
        return String.format(msg, userDisease, extra);
    }

    // ─── Alarm Management ──────────────────────────────────────────────────────

    public static void rescheduleAsync(Context context) {
        // Each call creates its own executor; rescheduleAll is synchronized, so overlapping calls
        // run one after another against the same static fields.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The executor gets only this one task; shutdown lets it finish and then ends the worker
        // thread.
        executor.execute(() -> rescheduleAll(context));
        executor.shutdown();
    }

    /**
     * Alarms are told apart by request code, because PendingIntent matching ignores extras and
     * every intent here targets AlarmReceiver the same way. The same code therefore addresses the
     * same alarm in setAlarm and cancelAlarm.
     */
    private static void setAlarm(ReminderRequest data) {
        Context context = data.getContext();
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent cancelIntent = new Intent(context, AlarmReceiver.class);
        // FLAG_NO_CREATE only looks up an existing PendingIntent and returns null when there is
        // none, so nothing is created just to be cancelled.
        PendingIntent cancelPi = PendingIntent.getBroadcast(context, data.getRequestCode(), cancelIntent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (cancelPi != null) Objects.requireNonNull(alarm).cancel(cancelPi);

        String timeDebug = AppUtils.formatMillis(data.getTriggerTime(), "MM/dd/yyyy|h:mm a");
        Logger.log(data.getNotificationId() + " scheduled for: " + timeDebug + " with id: " + data.getRequestCode());

        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        alarmIntent.putExtra("REMINDER_ID", data.getNotificationId());
        alarmIntent.putExtra("Notification_Message", data.getReminderMessagesData().getBody());
        alarmIntent.putExtra("REMINDER_TIME", data.getTriggerTime());
        // Carries the static goal frequency whatever kind of reminder this is.
        alarmIntent.putExtra("REMINDER_FREQUENCY", reminderFrequency);

        // FLAG_CANCEL_CURRENT replaces any PendingIntent with this code, so the new extras take
        // effect. FLAG_IMMUTABLE satisfies the mutability requirement for apps targeting API 31
        // and later.
        PendingIntent alarmPi = PendingIntent.getBroadcast(context, data.getRequestCode(), alarmIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (alarm != null) {
            // From API 31, exact alarms need the exact-alarm permission. Without it the alarm may
            // fire anywhere in a ten-minute window starting at the trigger.
            if (Build.VERSION.SDK_INT >= 31) {
                if (alarm.canScheduleExactAlarms()) {
                    alarm.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, data.getTriggerTime(), alarmPi);
                } else {
                    alarm.setWindow(AlarmManager.RTC_WAKEUP, data.getTriggerTime(), 10 * 60 * 1000, alarmPi);
                }
            } else {
                alarm.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, data.getTriggerTime(), alarmPi);
            }
        }
    }

    private static void applyReminderTime(Calendar calendar, String fmtTime) {
        // Expects "H:mm" or "HH:mm". A string without a colon throws
        // ArrayIndexOutOfBoundsException and non-digits throw NumberFormatException. Seconds and
        // milliseconds are cleared so triggers land on the minute.
        String[] parts = fmtTime.split(":");
        int hour = Integer.parseInt(parts[0].trim());
        int min = Integer.parseInt(parts[1].trim());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private static long addDays(int days, long referenceDate) {
        // A zero or negative reference means no date and yields 0, which the specialty builders
        // then fail the future-time check for.
        if (referenceDate > 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(referenceDate);
            // DAY_OF_YEAR addition rolls across month and year ends. Example: Dec 20 plus 45 days
            // gives Feb 3.
            cal.add(Calendar.DAY_OF_YEAR, days);
            return cal.getTimeInMillis();
        }
        return 0;
    }

    private static void advanceToFuture(Calendar calendar) {
        // Steps one day at a time until the date equals today, keeping the clock time. Callers use
        // it only after isDosePassed, when the date is before today. Example: a date three days
        // back takes three iterations and may still end before now if its clock time has passed.
        while (!AppUtils.isSameDay(now(), calendar.getTimeInMillis())) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
    }

    private static int computeRepeatOffset(RisaReminderMessagesData data, long firstTrigger) {
        // A start earlier today that has already passed is pushed one frequency step; a future
        // time today, or a start on any other day, gets no offset. Example: frequency 1, start
        // today 08:00, now 10:00 gives offset 1, so the first alarm is tomorrow 08:00.
        if (isSameDayAsNow(firstTrigger)) {
            return isTriggerInFuture(firstTrigger) ? 0 : data.getFrequency();
        }
        return 0;
    }

    // ─── Specialty cycle due date ──────────────────────────────────────────────

    /**
     * Returns day {@code daysPrior} (capped at the month's length) of the month after the month of
     * {@code reminderDate}, rolling into the next year after December, at {@code reminderTime}.
     */
    public static long computeMonthlyTrigger(int daysPrior, String reminderTime, long reminderDate) {
        String[] parts = reminderTime.split(":");
        int hour = Integer.parseInt(parts[0]);
        int minute = Integer.parseInt(parts[1]);

        // The 1-based "MM" text is set as Calendar's 0-based MONTH, which is what moves the date
        // into the following month. Example: Jan 31 with daysPrior 30 reads "01", sets February,
        // and caps the day at Feb 28 in a non-leap year.
        int month = Integer.parseInt(AppUtils.formatMillis(reminderDate, "MM/dd").split("/")[0]);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(reminderDate);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        cal.set(Calendar.MONTH, month);
        // Day 1 is set before the month's length is read; otherwise a source day such as 31 would
        // overflow a shorter target month into the one after when the Calendar recomputes.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.DAY_OF_MONTH, Math.min(daysPrior, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));

        return cal.getTimeInMillis();
    }

    /**
     * Reports the enabled flag of the first dose row found by title, so it returns false both when
     * that row is disabled and when no row exists. Later duplicates are not consulted.
     */
    public static boolean isRinvoqEnabled() {
        if (!getDefaultReminders().isEmpty()) {
            for (RisaReminderMessagesData r : getDefaultReminders()) {
                if (isRinvoqReminder(r)) return isRinvoqActive(r);
            }
        }
        return false;
    }

    public static boolean isGoalEnabled() {
        if (!getDefaultReminders().isEmpty()) {
            for (RisaReminderMessagesData r : getDefaultReminders()) {
                if (isGoal(r)) return isGoalActive(r);
            }
        }
        return false;
    }

    // ─── Cancel ────────────────────────────────────────────────────────────────

    public static void cancelAll(Context context) {
        // The ranges mirror the schedulers: 15 codes per dose series, 6 for goal, 7 for specialty
        // via <= (the first alarm plus six repeats), and the first 5 daily codes.
        for (int i = 0; i < MAX_REPEAT_DAYS; i++) cancelAlarm(context, RINVOQ_REMINDER_BASE_ID + i);
        for (int i = 0; i < MAX_REPEAT_DAYS; i++) cancelAlarm(context, RINVOQ_SECOND_BASE_ID + i);
        for (int i = 0; i < GOAL_REMINDER_COUNT; i++) cancelAlarm(context, GOAL_REMINDER_BASE_ID + i);
        for (int i = 0; i <= SPECIALTY_REMINDER_COUNT; i++) cancelAlarm(context, SPECIALTY_REMINDER_BASE_ID + i);
        for (int i = 0; i < 5; i++) cancelAlarm(context, DAILY_REMINDER_BASE_ID + i);
    }

    private static void cancelAlarm(final Context context, final int reminderId) {
        // A null context is ignored, and the log line is written only when a context is present.
        if (context != null) {
            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent cancelIntent = new Intent(context, AlarmReceiver.class);
            PendingIntent cancelPi = PendingIntent.getBroadcast(context, reminderId, cancelIntent,
                    PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            // requireNonNull throws when the alarm service is unavailable, but only if a matching
            // PendingIntent exists.
            if (cancelPi != null) Objects.requireNonNull(alarm).cancel(cancelPi);
            Logger.log("Reminder cancelled " + reminderId);
        }
    }
}
