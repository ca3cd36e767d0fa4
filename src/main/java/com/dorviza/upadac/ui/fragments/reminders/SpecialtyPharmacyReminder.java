/*
 * Finds the enabled default reminder that carries the specialty-pharmacy title and derives its
 * next time in one of two ways. When a profile exists and the reminder's sort order is 45, its
 * start time moves forward in 45-day steps until it is past now. Otherwise the sort order is taken
 * as a day of the current month and combined with the start time's hour and minute. The
 * constructor stores the result in a static field that getNextReminderTime reads, so every
 * instance returns the value of the latest one built.
 */
package com.dorviza.upadac.ui.fragments.reminders;

import com.dorviza.patientapp.utils.AppUtils;
import com.dorviza.risa.access.RisaReminderMessagesAccess;
import com.dorviza.risa.data.RisaReminderMessagesData;
import com.dorviza.upadac.utils.AssessmentUtils;

import java.util.Calendar;
import java.util.List;

// Computes the next specialty-pharmacy reminder time (epoch ms).
public class SpecialtyPharmacyReminder {

    private static long nextReminderTime;

    public SpecialtyPharmacyReminder() {
        nextReminderTime = AssessmentUtils.hasProfile() && hasPharmacyReminder() ? nextReminderDateAfterNow() : calculateNextReminderTime();
    }

    private long calculateNextReminderTime() {
        if (findSpecialtyPharmacyReminder() != null) {
            // The sort order is reused here as a day of the month.
            int daysBefore = findSpecialtyPharmacyReminder().getSortOrder();
            String timeOfDay = formatReminderTime();
            return computeReminderMillis(daysBefore, timeOfDay);
        }
        return 0L;
    }

    private RisaReminderMessagesData findSpecialtyPharmacyReminder() {
        if (!loadDefaultReminders().isEmpty()) {
            for (RisaReminderMessagesData reminder : loadDefaultReminders()) {
                if (isSpecialtyPharmacy(reminder) && isActive(reminder)) {
                    return reminder;
                }
            }
        }
        return null;
    }

    private List<RisaReminderMessagesData> loadDefaultReminders() {
        return RisaReminderMessagesAccess.findByType("DEFAULT_REMINDER");
    }

    private long getReminderTimeMillis() {
        if (findSpecialtyPharmacyReminder() != null) {
            return findSpecialtyPharmacyReminder().getStartTime();
        }
        return 0L;
    }

    private String formatReminderTime() {
        // "H:mm" gives 24-hour time without a leading zero, e.g. 9:30 or 18:05, which
        // computeReminderMillis splits on the colon.
        return AppUtils.formatMillis(getReminderTimeMillis(), "H:mm");
    }

    // Steps forward by 45 days until the time is ahead of now.
    private long nextReminderDateAfterNow() {
        if (findSpecialtyPharmacyReminder() != null) {
            long reminderTimestamp = findSpecialtyPharmacyReminder().getStartTime();
            // A start time still ahead of now is returned unchanged.
            if (System.currentTimeMillis() < reminderTimestamp) {
                return reminderTimestamp;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(reminderTimestamp);
            // E.g. a start 100 days ago becomes 55 days ago, then 10 days ago, then 35 days ahead.
            while (System.currentTimeMillis() >= calendar.getTimeInMillis()) {
                calendar.add(Calendar.DATE, 45);
            }
            return calendar.getTimeInMillis();
        }
        return 0L;
    }

    private static boolean isActive(RisaReminderMessagesData risaReminderMessagesData) {
        return risaReminderMessagesData.getEnabled();
    }

    private static boolean isSpecialtyPharmacy(RisaReminderMessagesData riseReminderData) {
        String riseReminderTitle = null;
        if (riseReminderData.getTitle() != null) {
            riseReminderTitle = riseReminderData.getTitle();
        }
        if (riseReminderTitle != null) {
            return riseReminderTitle.equals("UPADAC_REMINDER_SPECIALTY_PHARMACY_ID");
        }
        return false;
    }

    public long computeReminderMillis(int reminderDays, String time) {
        // time must be "hour:minute" with integer parts; any other form throws from the array
        // indexing or from parseInt.
        String[] parts = time.split(":");
        int hour = Integer.parseInt(parts[0]);
        int minute = Integer.parseInt(parts[1]);

        long currentTimeMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Clamps the day to the current month's length, e.g. 31 in a 30-day month becomes 30; the
        // month itself is never moved.
        int maxDay = calendar.getActualMaximum(Calendar.DATE);
        int day = Math.min(reminderDays, maxDay);

        calendar.set(Calendar.DATE, day);
        return calendar.getTimeInMillis();
    }

    public long getNextReminderTime() {
        return nextReminderTime;
    }

    public boolean hasPharmacyReminder() {
        // A sort order of exactly 45 selects the 45-day cycle used by nextReminderDateAfterNow.
        return findSpecialtyPharmacyReminder() != null && findSpecialtyPharmacyReminder().getSortOrder() == 45;
    }
}
