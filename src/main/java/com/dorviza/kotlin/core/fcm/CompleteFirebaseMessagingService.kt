/*
 * Receives Firebase Cloud Messaging messages and device tokens, turns each message's data payload
 * into an FcmMessage, and either skips it or matches it against shown notifications and submits a
 * utilization record. onMessageReceived hands off to handleFcmNotification, which works on a
 * background coroutine. That path calls dismissMatchingNotifications and then sendUtilizationLog,
 * which passes the service itself, as a TimestampListener, to UtilizationLogManager. onTimestamp
 * then either schedules a non-reminder or checks the reminder database before notifying. The
 * coroutines launched there run in one shared scope, which onDestroy cancels.
 */
package com.dorviza.kotlin.core.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import app.callbacks2.TimestampListener
import app.util3.Logger
import app.fcm.FcmMessage
import com.dorviza.kotlin.core.data.local.CompleteAppDatabase
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess
import com.dorviza.patientapp.data.RecordData
import com.dorviza.patientapp.manager.EncryptedPrefsManager
import com.dorviza.patientapp.manager.UtilizationLogManager
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.upadac.utils.AppHelperUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.util3.Logger as DiagnosticsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import reminder.MedicationRepository
import reminder.ReminderNotifier

/**
 * Handles FCM messages and tokens for the Complete app: logs incoming reminders, matches them
 * against active notifications and stores reminder notifications via [reminder.ReminderNotifier].
 */
class CompleteFirebaseMessagingService : FirebaseMessagingService(), TimestampListener {

    /**
     * SupervisorJob keeps one failing onTimestamp coroutine from cancelling its siblings in the
     * shared scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    @Suppress("DEPRECATION")
    private fun handleFcmNotification(remoteMessage: RemoteMessage) {
        // This coroutine runs in a scope of its own, not in the shared scope, so onDestroy's
        // scope.cancel() does not stop it.
        Dispatchers.Default.let { coroutineContext ->
            CoroutineScope(coroutineContext).launch {
                Logger.debug(message = "FCM notification type: " + remoteMessage.data["NotificationType"].toString())
                Logger.debug(message = "FCM notification date: " + remoteMessage.data["NotificationDate"].toString())
                Logger.debug(message = "FCM notification message: " + remoteMessage.data["Body"].toString())
                // The flag is compared to "yes" ignoring case. A missing key becomes "null" and
                // reads as false.
                val isInjectionReminder = remoteMessage.data["IsInjectionReminder"].toString().equals("yes", true)
                val isNonInjectionReminder = remoteMessage.data["IsNonInjectionReminder"].toString().equals("yes", true)
                // A missing key turns into the text "null" through toString(). A NotificationType
                // that does not parse as an Int gives no localId.
                val notificationType = remoteMessage.data["NotificationType"].toString()
                val notificationDate = remoteMessage.data["NotificationDate"].toString()
                // The data "Body" takes precedence over the notification body. If both are absent,
                // later toString() calls produce the text "null".
                val notificationMessage = if (remoteMessage.data["Body"] != null) remoteMessage.data["Body"] else remoteMessage.notification?.body
                if (notificationType == "10835" || notificationType == "10836") {
                    EncryptedPrefsManager.getInstance().putBoolean("IS_EIMP_NOTIFICATION_RECEIVED", true)
                }
                // localId is null when NotificationType is not numeric or when getNotificationCode
                // yields no localNotificationId. For example, "10809" is looked up as the Int
                // 10809.
                val fcmMessage =
                    FcmMessage(
                        notificationType,
                        notificationMessage.toString(),
                        notificationDate,
                        isInjectionReminder,
                        isNonInjectionReminder,
                        localId = notificationType.toIntOrNull()?.let { MedicationRepository.getNotificationCode(it) }?.localNotificationId
                    )
                delay(200)
                // The toInt() calls in the match functions throw NumberFormatException for
                // non-numeric types such as "null". They only run when isInjectionReminder is
                // true, because && short-circuits, and this catch swallows that failure.
                try {
                    // An injection reminder whose dose is already covered is only logged: nothing
                    // is matched and no utilization record is sent.
                    if (fcmMessage.isInjectionReminder && (matchesInjectionReminder(fcmMessage) || matchesDailyReminder(fcmMessage))) {
                        Logger.debug(message = "Already logged consumption not eligible fo reminder $fcmMessage")
                    } else {
                        dismissMatchingNotifications(notificationMessage.toString(), fcmMessage)
                        sendUtilizationLog(fcmMessage)
                    }
                } catch (e: Exception) {
                    e.message?.let { Logger.debug(message = it) }
                }
            }
        }
    }

    /**
     * && binds tighter than ||, so this reads as (10807 and today matches getLatestInjectedDate(0)) or
     * (10808 and today matches getLatestInjectedDate(1)).
     */
    private fun matchesDailyReminder(fcmMessage: FcmMessage) =
        10807 == fcmMessage.notificationType.toInt() &&
            AppUtils.stripTime(System.currentTimeMillis()) ==
            AppUtils.stripTime(MedicationConsumptionLogAccess.getLatestInjectedDate(0)) ||
            10808 == fcmMessage.notificationType.toInt() &&
            AppUtils.stripTime(System.currentTimeMillis()) ==
            AppUtils.stripTime(MedicationConsumptionLogAccess.getLatestInjectedDate(1))

    /**
     * This is 10809 and either a log exists today, or the flag is disabled and the launch date has
     * not passed yet (&& binds before ||).
     */
    private fun matchesInjectionReminder(fcmMessage: FcmMessage) =
        10809 == fcmMessage.notificationType.toInt() &&
            (
                MedicationConsumptionLogAccess.hasLogToday() ||
                    AppHelperUtils.isFlagDisabled() && !AppHelperUtils.isAfterLaunchDate()
                )

    private fun dismissMatchingNotifications(
        message: String,
        fcmMessage: FcmMessage,
    ) {
        // Reminders, except types 10818, 10821, 10814 and 10822, have their text rebuilt from the
        // type by ReminderNotifier.buildMessage. The rebuilt text is written back into
        // fcmMessage.message, so the record's source and later lookups use it. Any other message
        // keeps the given text.
        val fcmMessageText: String =
            if (fcmMessage.notificationType != "10818" &&
                fcmMessage.notificationType != "10821" &&
                fcmMessage.notificationType != "10814" &&
                fcmMessage.notificationType != "10822" &&
                (fcmMessage.isInjectionReminder || fcmMessage.isNonInjectionReminder)
            ) {
                ReminderNotifier.buildMessage(fcmMessage.notificationType.toInt(), this).also {
                    fcmMessage.message = it
                }
            } else {
                message
            }

        val mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        // Every active notification is checked. If several have the same text, the last one's id
        // wins. With no match, notificationId is left unchanged.
        val activeNotifications = mNotificationManager.activeNotifications
        for (notification in activeNotifications) {
            val extras = notification.notification.extras
            // Bundle.getString returns null when the extra is not a String, and a null text never
            // equals the message text.
            val text = extras.getString(Notification.EXTRA_TEXT)
            if (fcmMessageText == text) {
                fcmMessage.notificationId = notification.id
            }
            Logger.log("Complete FCM Notification", "${notification.id} - $text")
        }
    }

    private fun sendUtilizationLog(
        message: FcmMessage,
    ) {
        try {
            // The fields are filled as follows: description holds the type, code holds the message
            // date, and source holds the possibly rebuilt message text.
            val recordData = RecordData()
            recordData.description = message.notificationType
            recordData.status = ""
            recordData.code = message.date
            recordData.displayName = ""
            recordData.source = message.message
            recordData.unit = "false"

            val utilizationLogManager = UtilizationLogManager(this)
            utilizationLogManager.submitLogWithFcm(recordData, this, message)
        } catch (err: NumberFormatException) {
            Logger.debug(message = "Exception in sendMedicationReminderUtilizationLog : " + err.message)
        }
    }

    override fun onTimestamp(
        timestamp: Long,
        fcmMessage: FcmMessage,
    ) {
        // Messages flagged as neither kind of reminder are handed to scheduleReminder at the given
        // timestamp without any database check.
        if ((fcmMessage.isInjectionReminder || fcmMessage.isNonInjectionReminder).not()) {
            ReminderNotifier.scheduleReminder(this, timestamp, fcmMessage)
        } else {
            scope.launch {
                try {
                    // The parsed time in milliseconds serves both as the lookup key and as the
                    // time given to notifyReminder. A date that fails to parse ends in the catch
                    // below.
                    val time = AppUtils.parseDateLenient(fcmMessage.date, "yyyy-MM-dd'T'HH:mm:ssZ").time
                    val notificationList =
                        CompleteAppDatabase.getInstance()?.reminderNotificationDao()?.getNotificationsByMessageAndTime(
                            fcmMessage.message,
                            time,
                        )
                    // Only a reminder that has not been stored yet is shown
                    if (notificationList == null || notificationList.isNotEmpty()) {
                        // A null database or DAO also ends the coroutine without notifying.
                        return@launch
                    }
                    // AlarmReceiver stores the entry, keyed by message text and parsed time, as it
                    // shows it, so a repeat of the same pair is skipped above.
                    ReminderNotifier.notifyReminder(this@CompleteFirebaseMessagingService, timestamp, fcmMessage, time)
                } catch (e: Exception) {
                    DiagnosticsLogger.log(e.toString())
                }
            }
        }
    }

    /**
     * Cancelling the scope stops onTimestamp coroutines still pending, such as one waiting on the
     * database lookup.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        handleFcmNotification(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is stored encrypted under REGISTER_DEVICE_TOKEN, and each new token overwrites
        // the previous one.
        EncryptedPrefsManager.getInstance().putEncryptedString("REGISTER_DEVICE_TOKEN", token)
        Logger.debug(message = "FCM token received")
    }
}
