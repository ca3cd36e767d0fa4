package com.dorviza.patientapp.receiver

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import app.callbacks2.TimeListener
import app.db.entity.ReminderNotificationEntity
import com.dorviza.kotlin.core.data.local.CompleteAppDatabase
import com.dorviza.patientapp.R
import com.dorviza.patientapp.access.MedicationConsumptionLogAccess
import com.dorviza.patientapp.access.MedicationReminderDao
import com.dorviza.patientapp.access.PatientDao
import com.dorviza.patientapp.data.MedicationConsumptionLogData
import com.dorviza.patientapp.data.MedicationReminderData
import com.dorviza.patientapp.data.PrescriptionDetails
import com.dorviza.patientapp.data.RecordData
import com.dorviza.patientapp.data.ViewState
import com.dorviza.patientapp.manager.DatabaseManager
import com.dorviza.patientapp.manager.EncryptedPrefsManager
import com.dorviza.patientapp.manager.UtilizationLogManager
import com.dorviza.patientapp.ui.activity.TransparentActivity
import com.dorviza.patientapp.utils.AnalyticsTracker
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.patientapp.utils.ReminderNotifications
import com.dorviza.patientapp.utils.ReminderScheduler
import com.dorviza.risa.ui.activity.TransparentRisaActivity
import com.dorviza.upadac.ui.activity.UpadacNotificationHandlerActivity
import app.util3.Logger
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.sqlcipher.database.SQLiteDatabase

class AlarmReceiver : BroadcastReceiver(), TimeListener {

    private var reminderId: Int = 0
    private var requestCode: Int = 0
    private var reminderTime: Long = 0
    private var loggedId: Long = 0
    lateinit var mContext: Context
    private var notificationMessage: String = ""
    private var intent: Intent? = null
    companion object{
        private const val TIME_KEY: String = "time"
    }
    private var reminderFrequency : Int = 0

    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    override fun onReceive(context: Context, intent: Intent) {
        this.mContext = context

        ensureManagerInitialized()

        if ("RISA".equals(
                EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""),
                ignoreCase = true
            ) && EncryptedPrefsManager.getInstance()
                .getBooleanObject("RISA_REMINDER_ENABLE_STATUS", false)
        ) {
            // reminderId is reset because readReminderIds keeps the old value when the extra is
            // missing or 0. requestCode is not reset here.
            reminderId = 0
            this.intent = null
            this.intent = Intent(context, TransparentRisaActivity::class.java)

            readReminderIds(intent)     //reading the reminder id, requestcode and notification message
            readNotificationMessage(intent)
            readReminderTime(intent)

            // For ids 347 and 100, a dose date that falls on today ends the broadcast with no log
            // and no notification. Each id is compared with its own dose-date slot, 0 or 1.
            if (isReminderForToday(reminderId)) {
                return
            }
            this.intent?.putExtra("REMINDER_ID", reminderId)
            this.intent?.putExtra("notification_received_time", reminderTime)
            this.intent?.putExtra("notification_message", notificationMessage)
            // A unique action makes each delivery a distinct PendingIntent, since extras are not
            // part of Intent matching.
            this.intent?.action = System.currentTimeMillis().toString()
            Handler(Looper.getMainLooper()).postDelayed({
                sendReminderData()
            }, 1000)
        } else if (isUpadacDrug() && isUpadacReminderEnabled()) {
            reminderId = 0

            readReminderIds(intent)     //reading the reminder id, requestcode and notification message
            readNotificationMessage(intent)
            readReminderTime(intent)
            readReminderFrequency(intent)

            this.intent = null
            this.intent = Intent(context, UpadacNotificationHandlerActivity::class.java).apply {
                putExtra("REMINDER_ID", reminderId)
            }
            this.intent?.putExtra("notification_received_time", reminderTime)
            this.intent?.putExtra("notification_message", notificationMessage)
            this.intent?.action = System.currentTimeMillis().toString()

            Handler(Looper.getMainLooper()).postDelayed({
                sendReminderData()
            }, 1000)
        } else if ("HUMIRA".equals(
                EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""),
                ignoreCase = true
            ) && EncryptedPrefsManager.getInstance()
                .getBoolean("ReminderStatus", true)
        ) {

            // first_name is refreshed from the patient table because formatNotificationMessage
            // substitutes it for "%@".
            Handler(Looper.getMainLooper()).postDelayed({
                loadUserName()
            }, 1000)

            reminderId = 0
            this.intent = null
            this.intent = Intent(context, TransparentActivity::class.java)

            readReminderIds(intent)     //reading the reminder id, requestcode and notification message
            readNotificationMessage(intent)
            readReminderTime(intent)

            if (isReminderForToday(reminderId)) {
                return
            }
            this.intent?.putExtra("REMINDER_ID", reminderId)
            this.intent?.putExtra("notification_received_time", reminderTime)
            this.intent?.putExtra("notification_message", notificationMessage)

            // 345 and 350 only log. 4000, 9000 and 9001 reschedule first, then log. 347 and 348
            // log only when no injection is recorded for the relevant day. Every other id posts
            // the notification directly, without a log or the ClientId extra.
            when (reminderId) {
                345 -> {
                    sendReminderData()
                    AnalyticsTracker().trackScreenState(
                        "notifications",
                        "injection flow",
                        "one day"
                    )
                }
                350 -> {
                    sendReminderData()
                }

                4000, 9000, 9001 -> {
                    // Rescheduling receives the incoming broadcast intent, not the activity intent
                    // built above.
                    ReminderNotifications.onAlarmReceived(context, intent)
                    Handler(Looper.getMainLooper()).postDelayed({
                        sendReminderData()
                    }, 1000)
                }

                347 -> {
                    handleOnTimeInjection()
                }

                348 -> {
                    handleMissedInjection(context)
                }

                else -> {
                    Thread {
                        if (reminderId != 345) {
                            showNotificationIfEnabled()
                        }
                    }.start()
                }
            }
        }
    }

    /**
     * Reads the reminder frequency from the given intent.
     *
     * @param intent The intent containing the reminder data.
     */

    private fun readReminderFrequency(intent: Intent) {
        // A frequency of 0 counts as absent and leaves the earlier value in place.
        if (intent.hasExtra("REMINDER_FREQUENCY")) {
            if (intent.getIntExtra("REMINDER_FREQUENCY", 0) != 0) {
                reminderFrequency = intent.getIntExtra("REMINDER_FREQUENCY", 0)
            }
        }
    }

    /**
     * Reads the reminder IDs and request code from the given intent.
     *
     * @param intent The intent containing the reminder data.
     */
    private fun readReminderIds(intent: Intent) {
        // A value of 0 counts as absent, so an extra of 0 cannot overwrite an earlier id or
        // request code.
        if (intent.getIntExtra("REMINDER_ID", 0) != 0) {
            reminderId = intent.getIntExtra("REMINDER_ID", 0)
        }
        if (intent.getIntExtra("REMINDER_REQUEST_CODE", 0) != 0) {
            requestCode = intent.getIntExtra("REMINDER_REQUEST_CODE", 0)
        }
        // A push comes with the utilization log row its service already wrote
        loggedId = intent.getLongExtra("ClientId", 0)
    }

    /**
     * Reads the notification message from the given intent.
     *
     * @param intent The intent containing the reminder data.
     */
    private fun readNotificationMessage(intent: Intent) {
        if (intent.getStringExtra("Notification_Message") != null) {
            notificationMessage = intent.getStringExtra("Notification_Message").toString()
        }
    }

    /**
     * Reads the alarm time from the given intent.
     *
     * @param i The intent containing the reminder data.
     */
    private fun readReminderTime(i: Intent) {
        if (i.getStringExtra("Notification_Message") != null) {
            reminderTime = i.getLongExtra("REMINDER_TIME", 0)
        }
    }

    /**
     * Retrieves the next reminder time based on the specified reminder frequency.
     *
     * @param context The context from which this method is called.
     * @return The next reminder time in milliseconds since the epoch.
     */
    private fun getNextReminderTime(context: Context): Long {
        // Only the first reminder row is used, and an empty table returns 0.
        val db = MedicationReminderDao(DatabaseManager.getInstance().acquire())
        val list: ArrayList<MedicationReminderData?> =
            db.selectAll("") as ArrayList<MedicationReminderData?>
        var frequency = 0L

        if (list.isEmpty()) return frequency

        val reminder = list[0]

        reminder?.let {
            val nextReminderMillis = AppUtils.nextDoseDateByFrequency(
                System.currentTimeMillis(),
                it.frequency,
                ReminderScheduler.getDrugTypeId(context)
            )
            // The result is that reminder's reminderTimings added to the next dose date computed
            // from now and its frequency.
            frequency = it.reminderTimings + nextReminderMillis
        }

        return frequency
    }

    /**
     * Ensures that the DatabaseManager instance is initialized.
     */
    private fun ensureManagerInitialized() {
        if (DatabaseManager.getInstance() == null) {
            DatabaseManager.initializeInstance2()
        }
    }

    /**
     * Checks if the reminder falls on the same day as the stored date for its ID.
     *
     * @param reminderId The ID of the reminder to check.
     * @return `true` if the reminder is for today, `false` otherwise.
     */
    private fun isReminderForToday(reminderId: Int): Boolean {
        // Days are compared after stripTime, so the time of day is ignored. Any id other than 347
        // or 100 returns false.
        return (347 == reminderId &&
                AppUtils.stripTime(System.currentTimeMillis()) ==
                AppUtils.stripTime(MedicationConsumptionLogAccess.getLatestInjectedDate(0))) ||
                (100 == reminderId &&
                        AppUtils.stripTime(System.currentTimeMillis()) ==
                        AppUtils.stripTime(MedicationConsumptionLogAccess.getLatestInjectedDate(1)))
    }

    /**
     * Checks if the reminder time has already passed.
     *
     * @return `true` if the reminder time is in the past, `false` otherwise.
     */
    private fun isReminderInPast(): Boolean {
        // Only whole days are compared, so a reminder from earlier today does not count as past.
        return AppUtils.stripTime(reminderTime) < AppUtils.stripTime(
            System.currentTimeMillis()
        )
    }

    /**
     * Checks if an event has not been logged for a specific day.
     *
     * @param timeStamp The timestamp to compare against logged events.
     * @return `true` if no event has been logged on the same day, `false` otherwise.
     */
    private fun isNotLoggedOnDay(timeStamp: Long): Boolean {
        val mcldDB = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire())
        // Logs flagged with Delete_Sync_Status 1 are excluded. Newest InjectedDate comes first,
        // and only that newest log is compared.
        val mcld: ArrayList<MedicationConsumptionLogData?> =
            mcldDB.selectWhere("Delete_Sync_Status != 1", "InjectedDate DESC ") as ArrayList<MedicationConsumptionLogData?>
        val calendarCurrent = Calendar.getInstance()
        calendarCurrent.timeInMillis = timeStamp
        val cal: Calendar = Calendar.getInstance()
        calendarCurrent[Calendar.HOUR] = 0
        calendarCurrent[Calendar.MINUTE] = 0
        calendarCurrent[Calendar.SECOND] = 0

        // With no logs at all, every day counts as not logged.
        return if (mcld.isEmpty()) {
            true
        } else {
            val medicationConsumptionLogData: MedicationConsumptionLogData? = mcld[0]
            // If the newest log has no injectedDate, cal keeps the current time, so the check
            // compares against today.
            if (medicationConsumptionLogData?.injectedDate != null) {
                cal.timeInMillis = medicationConsumptionLogData.injectedDate
            }
            !AppUtils.isSameCalendarDay(cal, calendarCurrent)
        }
    }

    /**
     * Checks if the app is using the Upadac drug based on stored preferences.
     *
     * @return `true` if the drug is Upadac, `false` otherwise.
     */
    private fun isUpadacDrug() : Boolean{
        return "UPADAC".equals(EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""),
            ignoreCase = true
        )
    }

    /**
     * Checks if Upadac reminders are enabled based on stored preferences.
     *
     * @return `true` if Upadac reminders are enabled, `false` otherwise.
     */
    private fun isUpadacReminderEnabled() : Boolean{
        return EncryptedPrefsManager.getInstance().getBooleanObject("UPADAC_REMINDER_ENABLE_STATUS", false)
    }

    /**
     * Retrieves and sets the username from the database to shared preferences.
     */
    private fun loadUserName() {
        if (DatabaseManager.getInstance() == null) {
            // SQLCipher needs its native libraries loaded before the database can be opened in a
            // process started by this alarm.
            SQLiteDatabase.loadLibs(mContext)
            DatabaseManager.initializeInstance2()
        }
        if (DatabaseManager.getInstance() != null) {
            val lstUsers: ArrayList<PrescriptionDetails?> =
                PatientDao(DatabaseManager.getInstance().acquire()).selectAll("") as ArrayList<PrescriptionDetails?>

            if (!lstUsers.isEmpty()) {
                // Only the first patient row becomes the session user.
                ViewState.getInstance()?.setAppSession(lstUsers[0])
                EncryptedPrefsManager.getInstance().putEncryptedString(
                    "first_name",
                    ViewState.getInstance()?.getAppSession()?.firstName
                )
            }
        }
    }

    /**
     * Sends reminder data to the UtilizationLogManager.
     */
    private fun sendReminderData() {
        if (loggedId != 0L) {
            // already logged (a push): it goes on as a logged reminder does
            onTimeChanged(loggedId)
            return
        }
        val recordData = RecordData()
        // Ids with no entry here, such as 9001, and id 246 with a frequency other than 7 or 30,
        // leave description unset.
        val reminderDescription: String? = when (reminderId) {
            345 -> "24 Hours"
            347, 100 -> "On Time"
            348 -> "Missed Dose"
            350, 114, 247 -> "Pharmacy Days"
            102 -> "Doctor Days"
            245 -> "Track Dose"
            246 -> when (reminderFrequency) {
                7 -> "Weekly Goal"
                30 -> "Monthly Goal"
                else -> null
            }
            3000 -> "Risa Custom Reminder"
            4000, 9000 -> "Humira Custom Reminder"
            248 -> "Rinvoq Custom Reminder"
            else -> {
                null
            }
        }

        reminderDescription?.let {
            recordData.description = AppUtils.findCodeIdByNameH(it).toString()
        }
        recordData.status = ""
        // The code field holds the send time with a numeric zone offset, for example 14:05:09+0000
        // after the date part.
        recordData.code = AppUtils.formatDate(
            Date(System.currentTimeMillis()),
            "yyyy-MM-dd'T'HH:mm:ssZ"
        )
        recordData.displayName = ""
        // The raw message is logged, before any "%@" substitution.
        recordData.source = notificationMessage
        recordData.unit = "false"
        // This receiver is handed over as the TimeListener, and the flow continues in
        // onSaveTaskCompleted, which builds the notification.
        UtilizationLogManager(mContext).submitLog(recordData, this)
    }

    /**
     * Handles the missed injection reminder.
     *
     * @param context The context from which this method is called.
     */
    private fun handleMissedInjection(context: Context) {
        Thread {
            val cal = Calendar.getInstance()
            cal.timeInMillis = reminderTime
            val currTime = Calendar.getInstance()
            currTime[Calendar.SECOND] = 0
            currTime[Calendar.MILLISECOND] = 0

            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            // Calendar is lenient by default, so an HOUR_OF_DAY of -8 rolls back into the previous
            // day. For example, a reminderTime at 09:30 on one day becomes 16:00 on the day
            // before, and that earlier day is what isNotLoggedOnDay checks.
            cal[Calendar.HOUR_OF_DAY] = -8

            if (isNotLoggedOnDay(cal.timeInMillis)) {
                // The next reminder time is stored under "time" only when the day checked above
                // has no logged injection.
                saveReminderTime(getNextReminderTime(context))
                sendReminderData()
            }
        }.start()
        // This analytics event fires straight away, whatever the background check decides.
        AnalyticsTracker().trackScreenState(
            "local notifications",
            "missed injection flow",
            ""
        )
    }

    /**
     * Handles the on-time injection reminder.
     */
    private fun handleOnTimeInjection() {
        Thread {
            if (isNotLoggedOnDay(reminderTime)) {
                // The extra goes onto this.intent before logging, so a notification built after
                // the save callback carries it.
                intent?.putExtra("DOSE_MISSED_FOR_THIS_DAY", 1)
                sendReminderData()
            }
        }.start()
        AnalyticsTracker().trackScreenState(
            "notifications",
            "injection flow",
            "on time"
        )
    }

    /**
     * Shows the notification if it is set to be displayed.
     */
    private fun showNotificationIfEnabled() {
        // Id 349 is skipped only when AdditionalNotificationStatus is stored as false; it defaults
        // to true.
        if (reminderId == 349 &&
            !EncryptedPrefsManager.getInstance().getBoolean("AdditionalNotificationStatus", true)
        ) return

        Logger.log("AlarmReceiver.class: $reminderId")

        // reminderId serves as both the PendingIntent request code and the notification id. A
        // later alarm with the same id updates the extras of the earlier PendingIntent and
        // replaces its notification.
        val pendingIntent = PendingIntent.getActivity(
            mContext, reminderId,
            intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The channel id passed here is overridden on Android O and above.
        val b = NotificationCompat.Builder(mContext, reminderId.toString())
        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val myLogo = BitmapFactory.decodeResource(
            mContext.resources,
            R.drawable.icon
        )
        b.setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(mContext.resources.getString(R.string.app_name))
            .setLargeIcon(myLogo).setContentText(formatNotificationMessage(notificationMessage))
        b.setContentIntent(pendingIntent)
        b.setAutoCancel(true)

        val bigText = NotificationCompat.BigTextStyle(b)
        bigText.bigText(formatNotificationMessage(notificationMessage))
        bigText.setBigContentTitle(mContext.resources.getString(R.string.app_name))

        b.setStyle(bigText)
        b.setSound(alarmSound)
        b.setPriority(NotificationCompat.PRIORITY_MAX)

        val notificationMgr: NotificationManager =
            mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // On Android O and above, a channel with this id must exist before notify, or the system
        // does not display the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = mContext.getString(R.string.notification_channel_id)
            b.setChannelId(channelId)
        }
        val notification = b.build()
        notificationMgr.notify(reminderId, notification)
    }

    /**
     * Shows the notification using NotificationCompat.
     */
    private fun showNotification() {
        Logger.log("AlarmReceiver.class: $reminderId")

        val pendingIntent = PendingIntent.getActivity(
            mContext, reminderId,
            intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val b = NotificationCompat.Builder(mContext, reminderId.toString())
        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val myLogo = BitmapFactory.decodeResource(
            mContext.resources,
            R.drawable.icon
        )
        b.setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(mContext.resources.getString(R.string.app_name))
            .setLargeIcon(myLogo).setContentText(formatNotificationMessage(notificationMessage))
        b.setContentIntent(pendingIntent)
        b.setAutoCancel(true)

        val bigText = NotificationCompat.BigTextStyle(b)
        bigText.bigText(formatNotificationMessage(notificationMessage))
        bigText.setBigContentTitle(mContext.resources.getString(R.string.app_name))

        b.setStyle(bigText)
        b.setSound(alarmSound)
        b.setPriority(NotificationCompat.PRIORITY_MAX)

        val notificationMgr: NotificationManager =
            mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = mContext.getString(R.string.notification_channel_id)
            b.setChannelId(channelId)
        }
        val notification = b.build()
        notificationMgr.notify(reminderId, notification)
    }

    /**
     * Formats the notification message by replacing placeholders with actual values.
     *
     * @param string The message string containing placeholders.
     * @return The formatted message string.
     */
    private fun formatNotificationMessage(string: String?): String {
        val firstName = EncryptedPrefsManager.getInstance().getDecryptedString("first_name", "")
        // Every "%@" in the message is replaced by the stored first name.
        return string?.replace("%@", firstName!!).toString()
    }

    /**
     * Saves the reminder time to encrypted SharedPreferences.
     *
     * @param timeInMill The time to save in milliseconds.
     */
    private fun saveReminderTime(timeInMill : Long){
        EncryptedPrefsManager.getInstance().putLong(TIME_KEY, timeInMill)
    }

    /**
     * Callback method invoked when saving a task is completed.
     *
     * @param rowID The ID of the saved reminder entity.
     */
    override fun onTimeChanged(rowID: Long) {
        // The row id from the saved log is attached as ClientId before the PendingIntent is built
        // from this.intent.
        this.intent?.putExtra("ClientId", rowID)
        if ("RISA".equals(
                EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""),
                ignoreCase = true
            )
        ) {
            // Custom reminder ids are handed to ReminderNotifications, and every other id is
            // posted as a notification here.
            if (reminderId == 3000) {
                saveReminderEntity {
                    sendCustomReminder()
                }
            } else {
                saveReminderEntity {
                    showNotification()
                }
            }
        } else if (isUpadacDrug()) {
            if (reminderId == 248) {
                saveReminderEntity {
                    sendCustomReminder()
                }
            } else {
                // For the non-custom reminders in this branch, a reminder dated before today is
                // stored in neither the table nor as a notification.
                if (!isReminderInPast()) {
                    saveReminderEntity {
                        showNotification()
                    }
                }
            }
        } else {
            if ("HUMIRA".equals(
                    EncryptedPrefsManager.getInstance().getDecryptedString("LOGIN_DRUG", ""),
                    ignoreCase = true
                ) &&
                (reminderId == 4000 ||
                        reminderId == 9000)
            ) {
                saveReminderEntity {
                    sendCustomReminder()
                }
            } else {
                saveReminderEntity {
                    showNotificationIfEnabled()
                }
            }
        }
    }

    /**
     * Hands the custom reminder over to ReminderNotifications.
     */
    private fun sendCustomReminder() {
        // requestCode is passed here rather than reminderId.
        ReminderNotifications.showCustomReminderNotification(
            this.mContext,
            requestCode,
            intent,
            notificationMessage
        )
    }

    /**
     * Saves the reminder entity to the database using a coroutine, unless a notification
     * with the same message and time is already stored.
     *
     * @param value A lambda function to be executed after the reminder is saved.
     */
    private fun saveReminderEntity(value: () -> Unit) {
        scope.launch(Dispatchers.Default) {
            try {
                val reminderNotificationEntity = ReminderNotificationEntity(
                    0,
                    true,
                    notificationMessage,
                    reminderTime,
                    0,
                    reminderId
                )
                val database = CompleteAppDatabase.getInstance()
                // The stored table removes duplicates: the same message at the same reminderTime
                // is saved and shown at most once.
                val hasMessage = database?.reminderNotificationDao()?.getNotificationsByMessageAndTime(
                    notificationMessage,
                    reminderTime
                )

                // The entity is inserted and the follow-up lambda runs only when the DAO returned
                // an empty list for this message and time. If the database is null, or the pair is
                // already stored, nothing is shown; a thrown exception is only logged.
                if (hasMessage != null && hasMessage.isEmpty()) {
                    CompleteAppDatabase.getInstance()?.reminderNotificationDao()
                        ?.insertNotification(reminderNotificationEntity)
                    value()
                }
            } catch (exception: Exception) {
                Logger.log(exception.toString())
            }
        }.invokeOnCompletion { scope.cancel() }
    }
}
