package mapper

import app.db.entity.ReminderMessageEntity
import app.risa.constants.RisaConstants
import reminder.model.CustomReminder
import java.text.SimpleDateFormat
import java.util.Locale

class CustomReminderEntityMapper {

    fun map(reminder: CustomReminder): ReminderMessageEntity {
        val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        return ReminderMessageEntity(
            clientIdValue = reminder.id ?: 0,
            reminderIdValue = reminder.customReminderId,
            reminderMessageValue = reminder.customReminderMessage,
            syncStatus = 1,
            isActive = if (reminder.isReminderActive) 1 else 0,
            reminderType = RisaConstants.CUSTOM_REMINDER_TYPE,
            reminderDateValue = reminder.customReminderDate?.let { isoFormat.parse(it)?.time },
            reminderEndDateValue = reminder.customReminderEndDate?.takeIf { it.isNotEmpty() }?.let { isoFormat.parse(it)?.time },
            repeatFrequency = reminder.customReminderRepeatFrequency?.toIntOrNull()
        )
    }
}
