package app.model4

import com.squareup.moshi.Json

/**
 * The wallet pass (passport) answer: the JWT, or an error under lower- or capitalized JSON names.
 */
data class JwtData(
    @field:Json(name = "token") val token: String? = null,
    @field:Json(name = "errorMessage") val errorMessage: String? = null,
    @field:Json(name = "errorCode") val errorCode: String? = null,
    @field:Json(name = "logReferenceId") val logReferenceId: String? = null,
    // Same fields under capitalized JSON names
    @field:Json(name = "ErrorMessage") val errorMessageCaps: String? = null,
    @field:Json(name = "ErrorCode") val errorCodeCaps: String? = null,
    @field:Json(name = "LogReferenceId") val logReferenceIdCaps: String? = null
)
