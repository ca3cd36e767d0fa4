/*
 * Holds one reminder's fields, all mutable and defaulting to null, with the reminder inactive by
 * default.
 */
package reminder.model

data class CustomReminder(
    var id: Int? = null,
    var customReminderId: String? = null,
    var customReminderDate: String? = null,
    var isReminderActive: Boolean = false,
    var customReminderMessage: String? = null,
    var customReminderEndDate: String? = null,
    var customReminderRepeatFrequency: String? = null
)
