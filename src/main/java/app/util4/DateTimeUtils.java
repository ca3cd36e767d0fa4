/*
 * Static date helpers built on java.text formatters and Calendar. They extract the month or year,
 * parse strings into a Date with fallbacks, format clock times, and compare the age implied by a
 * birth timestamp against limits. Parse failures are logged through Logger and replaced by
 * fallback values rather than thrown. Each call builds its own formatter or Calendar, so no
 * mutable formatter state is shared between calls.
 */
package app.util4;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.dorviza.patientapp.utils.AppUtils;

import app.util3.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    public static final String DATE_PATTERN = "MM/dd/yyyy";

    @SuppressLint("SimpleDateFormat")
    public static int getMonth(Date date) {
        // Formats the date as two-digit month text and parses it back to an int, in the default
        // time zone. For example, a March date gives "03" and then 3.
        return Integer.parseInt(new SimpleDateFormat("MM").format(date));
    }

    @SuppressLint("SimpleDateFormat")
    public static int getYear(Date date) {
        // Works the same way as getMonth, but with the yyyy pattern. A date in 2024 returns 2024.
        return Integer.parseInt(new SimpleDateFormat("yyyy").format(date));
    }

    private static long toMillis(final Date date) {
        // A null date is treated as the current time, not as an error.
        return date != null ? date.getTime() : new Date().getTime();
    }

    /**
     * Returns -1 as the failure result for both a null string and a string that does not match the
     * pattern. For example, "03/15/2024" with MM/dd/yyyy gives local midnight of that day in
     * millis.
     */
    private static long parseToMillis(final String date, final String pattern) {
        if (date != null) {
            try {
                final SimpleDateFormat format = new SimpleDateFormat(pattern);
                final Date d = format.parse(date);
                return toMillis(d);
            } catch (ParseException e) {
                Logger.log(e.getMessage());
            }
        }
        return -1;
    }

    @NonNull
    public static Date dateOrDefault(Date outDate, String preference) {
        if (outDate == null) {
            final long millis = DateTimeUtils.parseToMillis(preference, DATE_PATTERN);
            outDate = millis != -1 ? new Date(millis) : new Date();
        }
        return outDate;
    }

    @SuppressLint("SimpleDateFormat")
    public static Date parseDate(Date outDate, String dateStr, String dateFormat){
        DateFormat sdf;
        // The three keywords are matched case-insensitively and select the locale's default date,
        // time or date-time formatter. Any other value is taken as a SimpleDateFormat pattern.
        if ("DefaultDate".equalsIgnoreCase(dateFormat)) {
            sdf = DateFormat.getDateInstance();
        } else if ("DefaultTime".equalsIgnoreCase(dateFormat)) {
            sdf = DateFormat.getTimeInstance();
        } else if ("DefaultDateTime".equalsIgnoreCase(dateFormat)) {
            sdf = DateFormat.getDateTimeInstance();
        } else {
            sdf = new SimpleDateFormat(dateFormat);
        }
        try {
            outDate = sdf.parse(dateStr);
        } catch (ParseException e) {
            // When parsing fails, the outDate passed in is returned unchanged, so callers use it
            // as the default result.
            Logger.log(e.getMessage());
        }
        return outDate;
    }

    public static String formatTime(long mMilSec) {
        final String displayedText;
        // Produces three colon-separated parts, for example 14:05 becoming "02:05:PM". The split
        // below relies on there being exactly these three pieces.
        displayedText = new SimpleDateFormat("hh:mm:a", Locale.getDefault())
               .format(new Date(mMilSec));
        final String[] hourMinuteStrings = displayedText.split(":");
        // The parts are rebuilt as hour:minute, a space, and the marker. For example, "02:05:PM"
        // becomes "02:05 PM".
        return buildTimeString(hourMinuteStrings[0],
               hourMinuteStrings[1], hourMinuteStrings[2]).toString();
    }

    @NonNull
    private static StringBuilder buildTimeString(String hour, String minute,
            String houMidday) {
        return new StringBuilder().append(AppUtils.padTwoDigits(hour)).append(":")
               .append(AppUtils.padTwoDigits(minute)).append(" ").append(houMidday);
    }

    public static String formatTimeUs(Date time) {
        // Locale.US keeps the AM/PM markers in English whatever the device language is. For
        // example, 9:30 in the evening gives "09:30 PM".
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm aa", Locale.US);
        return formatter.format(time);
    }

    public static Boolean isAtLeastAge(long selectedMilli, final int minAge) {
        Date selectDate = new Date(selectedMilli);
        Calendar dob = Calendar.getInstance();
        dob.setTime(selectDate);
        Calendar today = Calendar.getInstance();
        // Starts from the year difference and subtracts one if this year's birthday has not yet
        // arrived, judged by an earlier month or the same month with an earlier day. For example,
        // a birth date of 20 Jun 2000 checked on 10 Jun 2024 gives 24-1=23.
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)) {
            age--;
        } else if (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age >= minAge;

    }

    public static Boolean isAtLeastAgeDayAligned(long selectedMilli, final int minAge) {
        Date selectDate = new Date(selectedMilli);

        Calendar dob = Calendar.getInstance();
        dob.setTime(selectDate);

        Calendar today = Calendar.getInstance();
        // Today's day-of-month is forced to the birth day, so the day test below can never
        // subtract and only the month decides. With the example above, the result is 24, not 23.
        // Calendar is lenient, so day 31 set in a 30-day month rolls over into the next month.
        today.set(Calendar.DAY_OF_MONTH,dob.get(Calendar.DAY_OF_MONTH));

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)) {
            age--;
        } else if (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }

        return age >= minAge;

    }

    public static Boolean isAgeInRange(long selectedMilli, final int minAge, final int maxAge) {
        Date selectDate = new Date(selectedMilli);
        Calendar dob = Calendar.getInstance();
        dob.setTime(selectDate);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)) {
            age--;
        } else if (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        // Both bounds are inclusive. If minAge is greater than maxAge, the result is always false.
        return age >= minAge && age <= maxAge;
    }
}
