/*
 * Lets a caller choose a time of day and get it back as a formatted string through the
 * StringListener. Callers set the fragment, the 24-hour flag and the starting time through the
 * setters, then call openPicker. The stored time string gives the picker its starting hour and
 * minute. The chosen hour and minute are put onto today's date, formatted with timeFormat and
 * passed to the listener.
 */
package app.callbacks

import android.content.Context
import androidx.fragment.app.Fragment
import com.dorviza.patientapp.ui.common.TimePickerHelper
import com.dorviza.patientapp.utils.AppUtils
import java.util.Calendar

class ReminderTimePicker(
    private val context: Context?,
    private val timeSelectedListener: StringListener
) {


    /**
     * Passed to TimePickerHelper unchanged, so setFragment must run before openPicker or the
     * helper receives null.
     */
    private var fragment: Fragment? = null
    /**
     * Only the picker built for modes other than 1 receives this flag.
     */
    private var is24Hour = false
    /**
     * Keeps the latest helper so openPicker can refuse to build another while it is showing.
     */
    private var timePickerDialog: TimePickerHelper? = null
    private var timeFormat = "hh:mm a"
    private val defaultTime = "10:00 AM"
    /**
     * Must match hh:mm a to set the picker's starting hour and minute.
     */
    private var selectedTime: String? = defaultTime

    private fun formatTime(calendar: Calendar): String {
        val timeMillis = calendar.timeInMillis
        return AppUtils.formatMillis(timeMillis, timeFormat)
    }

    private fun showDefaultPicker() {
        val calendar = selectedCalendar
        // HOUR_OF_DAY runs from 0 to 23, so 10:00 AM gives hour 10 and 10:00 PM gives hour 22.
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]

        timePickerDialog = TimePickerHelper(
            fragment, hour, minute, AppUtils.is24HourFormat(context)
        ) { _, selectedHour, selectedMinute, _ ->
            val reminderCalendar = buildCalendar(selectedMinute, selectedHour)
            val time = formatTime(reminderCalendar)
            timeSelectedListener.onStringReceived(time)
        }
    }

    /**
     * Only mode 2 sets the boolean passed after the listener.
     */
    private fun showPickerWithMode(mode: Int) {
        val calendar = selectedCalendar
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]

        timePickerDialog = TimePickerHelper(
            fragment, hour, minute, AppUtils.is24HourFormat(context),
            { _, selectedHour, selectedMinute, _ ->
                val reminderCalendar = buildCalendar(selectedMinute, selectedHour)
                val time = formatTime(reminderCalendar)
                timeSelectedListener.onStringReceived(time)
            },
            mode == 2, is24Hour
        )
    }

    /**
     * Keeps today's date from getInstance and replaces only the time of day; with the hh:mm a
     * pattern, hour 14 and minute 5 format as 02:05 PM.
     */
    private fun buildCalendar(minute: Int, hour: Int): Calendar {
        val calendar = Calendar.getInstance()
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    private val selectedCalendar: Calendar
        get() {
            val parsedDate = AppUtils.parseDate(selectedTime, "hh:mm a")
            val calendar = Calendar.getInstance()
            // When parsing returns null, the calendar keeps the current time.
            if (parsedDate != null) {
                calendar.timeInMillis = parsedDate.time
            }
            return calendar
        }

    fun setFragment(fragment: Fragment?) {
        this.fragment = fragment
    }

    fun setIs24Hour(is24Hour: Boolean) {
        this.is24Hour = is24Hour
    }

    fun setSelectedTime(time: String) {
        selectedTime = time
    }

    fun openPicker(mode: Int) {
        // Building a new helper while the last one is still showing is skipped.
        if (timePickerDialog != null && timePickerDialog!!.isShowing) return

        // Parses the selected time; the result is discarded
        selectedCalendar

        if (mode == 1) {
            showDefaultPicker()
        } else {
            showPickerWithMode(mode)
        }
    }
}
