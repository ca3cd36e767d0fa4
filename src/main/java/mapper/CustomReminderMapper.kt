package mapper

import app.db.entity.ReminderMessageEntity
import reminder.model.CustomReminder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CustomReminderMapper {

    fun map(entities: List<ReminderMessageEntity>): List<CustomReminder> {
        val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        return entities.map { entity ->
            CustomReminder(
                id = entity.clientId,
                customReminderId = entity.reminderId,
                customReminderDate = entity.reminderDate?.let { isoFormat.format(Date(it)) },
                isReminderActive = entity.isActive == 1,
                customReminderMessage = entity.reminderMessage,
                customReminderEndDate = entity.reminderEndDate?.let { isoFormat.format(Date(it)) },
                customReminderRepeatFrequency = entity.repeatFrequency?.toString()
            )
        }
    }
}
