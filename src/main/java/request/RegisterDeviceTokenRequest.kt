package request

import com.squareup.moshi.Json

/**
 * Body of POST api/Account/RegisterDeviceToken: the FCM token of this device, its platform, whether
 * notifications are allowed, and the device's time zone code.
 */
data class RegisterDeviceTokenRequest(
    @field:Json(name = "DeviceToken") val deviceToken: String?,
    @field:Json(name = "DeviceType") val deviceType: String?,
    @field:Json(name = "IsNotificationEnabled") val isNotificationEnabled: Boolean,
    @field:Json(name = "TimeZone") val timeZone: Int
)
