package com.dorviza.kotlin.feature_custom_reminder.domain.use_cases

import com.dorviza.patientapp.utils.AppUtils
import java.util.Calendar
import app.store.TherapyState

/**
 * This class holds state. Minute and hour persist between formatTime calls and are overwritten at
 * the start of each call.
 */
class GetFormattedTime {


    var minute: Int = 0

    var hour: Int = 0

    private var timeFormat: String = "hh:mm a"

    /**
     * Rounds up to the next quarter hour. For example, 9:07 becomes 9:15 and 10:50 becomes 11:00;
     * 0, 15, 30 and 45 stay as they are.
     */
    private fun roundMinutesToQuarterHour() {
        when (minute) {
            in 1..14 -> {
                minute = 15
            }

            in 16..29 -> {
                minute = 30
            }

            in 31..44 -> {
                minute = 45
            }

            in 46..59 -> {
                minute = 0
                hour += 1
            }

            else -> {
                // Other values stay unchanged
            }
        }
    }

    private fun clearCalendarDate(calendar: Calendar) {
        // Clear the date fields, seconds and milliseconds
        calendar.set(Calendar.DAY_OF_MONTH, 0)
        calendar.set(Calendar.MONTH, 0)
        calendar.set(Calendar.YEAR, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    /**
     * Passing 0 and 0, the defaults, means "now", so an explicit 00:00 is also replaced by the
     * current time.
     */
    private fun initTimeIfUnset(calendar: Calendar) {

        // Only initialize time if not already set
        if (minute == 0 && hour == 0) {
            minute = calendar.get(Calendar.MINUTE)
            hour = calendar.get(Calendar.HOUR_OF_DAY)

        }
    }

    /**
     * Besides returning text in hh:mm a form, each call writes the rounded time of day to
     * TherapyState.getInstance().convenientTime.
     */
    fun formatTime(
        minute: Int = 0,
        hour: Int = 0
    ): String {

        // Save the provided minute and hour
        this.minute = minute
        this.hour = hour

        // Get the current calendar instance
        val calendar = Calendar.getInstance()

        clearCalendarDate(calendar)

        initTimeIfUnset(calendar)

        // Round minute up to the next quarter of an hour
        roundMinutesToQuarterHour()

        // Set the rounded minute and hour to the calendar
        calendar.set(Calendar.MINUTE, this.minute)
        // For 9:40, rounding gives 9:45, so convenientTime is 9*3,600,000 + 45*60,000 = 35,100,000
        // ms from midnight.
        calendar.set(Calendar.HOUR_OF_DAY, this.hour)

        // Calculate the time in milliseconds from calendar fields
        val timeMillis =
            (calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000L) + (
                    calendar.get(Calendar.MINUTE) * 60 * 1000L
                    )

        // Store the calculated time in milliseconds in TherapyState
        TherapyState.getInstance().convenientTime = timeMillis

        // Return the formatted time string
        return AppUtils.formatMillis(
            calendar.timeInMillis,
            timeFormat
        )
    }

}
