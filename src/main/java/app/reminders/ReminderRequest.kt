package app.reminders

import android.content.Context
import com.dorviza.risa.data.RisaReminderMessagesData

/**
 * Holds the data of a single reminder.
 */
internal class ReminderRequest(
    val reminderMessagesData: RisaReminderMessagesData,
    val requestCode: Int,
    var triggerTime: Long,
    val repeatDays: Int,
    val notificationId: Int,
    val context: Context,
)
