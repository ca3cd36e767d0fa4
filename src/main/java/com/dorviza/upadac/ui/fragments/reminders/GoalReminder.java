/*
 * Looks up the enabled default reminder that carries the goal title and turns its start time into
 * the next time that lies ahead of now. The constructor does this only when the medication
 * reminder store returns a first reminder. It writes the result into a static field, so the static
 * getter returns the value from the most recently built instance, or 0 before any is built.
 */
package com.dorviza.upadac.ui.fragments.reminders;

import com.dorviza.patientapp.access.MedicationReminderDao;
import com.dorviza.patientapp.data.MedicationReminderData;
import com.dorviza.patientapp.manager.DatabaseManager;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

// Computes the next goal reminder time (epoch ms).
public class GoalReminder {

    /**
     * Shared by all instances; 0 means there was no medication reminder or no active goal
     * reminder.
     */
    private static long nextReminderTime;

    public GoalReminder() {
        nextReminderTime = resolveNextReminderTime();
    }

    private void advanceToFuture(Calendar calendar) {
        RisaReminderMessagesData reminderData = findGoalReminder();
        Objects.requireNonNull(reminderData);
        int frequencyMinutes = reminderData.getFrequency();
        // Adds the reminder's frequency as whole days on each step until the time is strictly
        // ahead of now; e.g. a start 10 days ago with frequency 7 moves to 3 days ago, then to 4
        // days ahead.
        while (System.currentTimeMillis() >= calendar.getTimeInMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, frequencyMinutes);
        }
    }

    private List<RisaReminderMessagesData> loadDefaultReminders() {
        return RisaReminderMessagesAccess.findByType("DEFAULT_REMINDER");
    }

    // Returns the stored goal time, advancing to the next future occurrence when it is in the past.
    private long calculateNextReminderTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getReminderTimeMillis());

        // With no active goal reminder the time is 0, which isPastDue rejects, so 0 is returned
        // and advanceToFuture, whose requireNonNull would throw, is never reached.
        if (isPastDue(getReminderTimeMillis())) {
            advanceToFuture(calendar);
        }

        return calendar.getTimeInMillis();
    }

    private RisaReminderMessagesData findGoalReminder() {
        if (!loadDefaultReminders().isEmpty()) {
            for (RisaReminderMessagesData reminder : loadDefaultReminders()) {
                // Returns the first entry that has the goal title and is also enabled, so list
                // order decides among duplicates.
                if (isGoalReminder(reminder) && isActive(reminder)) {
                    return reminder;
                }
            }
        }
        return null;
    }

    private long getReminderTimeMillis() {
        if (findGoalReminder() != null) {
            return findGoalReminder().getStartTime();
        }
        return 0L;
    }

    private MedicationReminderData getPatientData() {
        MedicationReminderDao reminderDao = new MedicationReminderDao(DatabaseManager.getInstance().acquire());
        return reminderDao.getFirstReminder();
    }

    public static long getNextReminderTime() {
        return nextReminderTime;
    }

    private long resolveNextReminderTime() {
        // Without a first medication reminder the goal time is not computed at all.
        if (getPatientData() != null) {
            return calculateNextReminderTime();
        }
        return 0L;
    }

    private static boolean isActive(RisaReminderMessagesData reminderMessagesData) {
        return reminderMessagesData.getEnabled();
    }

    private static boolean isGoalReminder(RisaReminderMessagesData riseReminderData) {
        String riseReminderTitle = null;
        if (riseReminderData.getTitle() != null) {
            riseReminderTitle = riseReminderData.getTitle();
        }
        if (riseReminderTitle != null) {
            return riseReminderTitle.equals("UPADAC_REMINDER_GOAL_ID");
        }
        return false;
    }

    private static boolean isPastDue(long nextReminderDate) {
        // Zero or negative times never count as past due, and neither does a time equal to now.
        return nextReminderDate > 0 && System.currentTimeMillis() > nextReminderDate;
    }
}
