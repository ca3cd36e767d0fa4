package reminder

import com.dorviza.patientapp.data.NotificationCode
import com.dorviza.patientapp.utils.ConfigRepository

/**
 * Reads the FCM reminder types from the stored configuration (ConfigRepository's
 * AndroidFcmPushReminderTypes).
 */
object MedicationRepository {
    /**
     * The configured reminder type whose code value id is [notificationType], or null when none is.
     */
    @JvmStatic
    fun getNotificationCode(notificationType: Int): NotificationCode? =
        ConfigRepository.getAndroidFcmReminderTypes()?.firstOrNull { it.codeValueId == notificationType }
}
