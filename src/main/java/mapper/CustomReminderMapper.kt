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
                id = entity.clientIdValue,
                customReminderId = entity.reminderIdValue,
                customReminderDate = entity.reminderDateValue?.let { isoFormat.format(Date(it)) },
                isReminderActive = entity.isActive == 1,
                customReminderMessage = entity.reminderMessageValue,
                customReminderEndDate = entity.reminderEndDateValue?.let { isoFormat.format(Date(it)) },
                customReminderRepeatFrequency = entity.repeatFrequency?.toString()
            )
        }
    }
}
