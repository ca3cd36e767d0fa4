package mapper

import com.dorviza.kotlin.feature_custom_reminder.data.model.CustomReminderUiState
import com.dorviza.kotlin.feature_custom_reminder.domain.use_cases.GetFormattedTime
import com.dorviza.patientapp.utils.ReminderScheduler
import reminder.model.CustomReminder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CustomReminderUiMapper(private val getFormattedTime: GetFormattedTime) {

    fun map(reminders: List<CustomReminder>): List<CustomReminderUiState> {
        val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        val dateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.US)
        return reminders.map { reminder ->
            val calendar = Calendar.getInstance()
            reminder.customReminderDate?.let { isoFormat.parse(it) }?.let { calendar.time = it }
            CustomReminderUiState(
                id = reminder.id,
                customReminderId = reminder.customReminderId,
                customReminderTime = getFormattedTime.formatTime(
                    calendar.get(Calendar.MINUTE),
                    calendar.get(Calendar.HOUR_OF_DAY)
                ),
                customReminderDate = dateFormat.format(calendar.time),
                customReminderMessage = reminder.customReminderMessage,
                isReminderActive = reminder.isReminderActive,
                customReminderEndDate = reminder.customReminderEndDate,
                customReminderRepeatFrequency = reminder.customReminderRepeatFrequency,
                // The list row shows the frequency as its option label (the stored value is the option's position).
                displayCustomReminderRepeatFrequency = ReminderScheduler.getFrequencyOptions()
                    .getOrNull(reminder.customReminderRepeatFrequency?.toIntOrNull() ?: 0) ?: ""
            )
        }
    }
}
