/*
 * Shows a DatePickerDialog opened on the selected date, which is the current time unless set, and
 * bounded by optional minimum and maximum dates. The chosen day reaches the listener as text: full
 * month name, two-digit day, comma and four-digit year.
 */
package app.callbacks

import android.app.DatePickerDialog
import android.content.Context
import app.listener.StringListener
import com.dorviza.patientapp.utils.AppUtils
import java.util.Calendar

class ReminderDatePicker(
    private val context: Context?,
    private val dateSelectedListener: StringListener
) {

    private val dateFormat = "MMMM dd, yyyy"
    private var selectedDate: Long = System.currentTimeMillis()
    private var minDate: Long? = null
    private var maxDate: Long? = null

    fun setSelectedDate(date: Long) {
        selectedDate = date
    }

    fun setMinDate(date: Long) {
        minDate = date
    }

    fun setMaxDate(date: Long) {
        maxDate = date
    }

    fun openPicker(mode: Int) {
        // When there is no context, no dialog appears and the listener is never called.
        val context = context ?: return
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = selectedDate
        DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                val picked = Calendar.getInstance()
                // Only the year, month and day are replaced, so the reported millis keep the
                // current time of day from getInstance.
                picked.set(year, month, dayOfMonth)
                dateSelectedListener.onValueChanged(AppUtils.formatMillis(picked.timeInMillis, dateFormat))
            },
            calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
        ).apply {
            // A bound is applied only after its setter has run; otherwise the picker keeps its
            // default range.
            minDate?.let { datePicker.minDate = it }
            maxDate?.let { datePicker.maxDate = it }
            show()
        }
    }
}
