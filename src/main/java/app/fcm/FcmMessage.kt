package app.fcm

/**
 * A reminder push as CompleteFirebaseMessagingService reads it. message is replaced by the rebuilt
 * reminder text, and notificationId by the id of the shown notification with the same text.
 */
data class FcmMessage(
    val notificationType: String,
    var message: String,
    val date: String,
    val isInjectionReminder: Boolean,
    val isNonInjectionReminder: Boolean,
    var notificationId: Int = 0,
    val localId: Int? = null,
)
