package reminder

import android.content.Context
import android.content.Intent
import app.fcm.FcmMessage
import com.dorviza.patientapp.R
import com.dorviza.patientapp.receiver.AlarmReceiver
import com.dorviza.patientapp.utils.ReminderScheduler

/**
 * Shows and schedules the reminders that arrive by FCM, through the same AlarmReceiver and extras
 * as the local reminders (ReminderScheduler).
 */
object ReminderNotifier {
    /**
     * The reminder text configured for [notificationType], "%@" replaced with the medication title.
     */
    @JvmStatic
    fun buildMessage(notificationType: Int, context: Context): String {
        val text = MedicationRepository.getNotificationCode(notificationType)?.value ?: ""
        return text.replace("%@", context.getString(R.string.COMM_MEDICATION_TITLE))
    }

    /**
     * Sets an alarm for [timestamp] that shows the message then; the request code is the local
     * notification id when the type has one.
     */
    @JvmStatic
    fun scheduleReminder(context: Context, timestamp: Long, fcmMessage: FcmMessage) {
        val type = fcmMessage.notificationType.toInt()
        val requestCode = fcmMessage.localId ?: type
        ReminderScheduler.scheduleReminder(requestCode, 0, timestamp, context, fcmMessage.message, type, requestCode)
    }

    /**
     * Shows the reminder now: hands it to AlarmReceiver with the reminder time [time].
     */
    @JvmStatic
    fun notifyReminder(context: Context, timestamp: Long, fcmMessage: FcmMessage, time: Long) {
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.putExtra("REMINDER_ID", fcmMessage.notificationType.toInt())
        intent.putExtra("Notification_Message", fcmMessage.message)
        intent.putExtra("REMINDER_TIME", time)
        // The push's utilization log row (written before this call), so the receiver logs it once
        intent.putExtra("ClientId", timestamp)
        context.sendBroadcast(intent)
    }
}
