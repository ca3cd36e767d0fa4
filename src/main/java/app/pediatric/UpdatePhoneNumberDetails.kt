/*
 * Carries a phone number and voice-mail permission for Moshi JSON mapping.
 */
package app.pediatric

import com.squareup.moshi.Json

/**
 * The Kotlin constructor defaults allowVoiceMail to false.
 */
data class UpdatePhoneNumberDetails(@field:Json(name = "PhoneNumber") private var phoneNumber: String?, @field:Json(name = "AllowVoiceMail") val allowVoiceMail: Boolean = false)
