/*
 * Moshi model of a card image fetch result in which every field defaults to null, so absent keys
 * parse without error. The error fields appear twice, under lower-case and under capitalized JSON
 * names, so a reader has to check both pairs.
 */
package app.model4

import com.squareup.moshi.Json

data class FetchCardImageResponse(
    @field:Json(name = "image") val image: String? = null,
    @field:Json(name = "errorFound") val errorFound: Boolean? = null,
    @field:Json(name = "errorMessage") val errorMessage: String? = null,
    @field:Json(name = "errorCode") val errorCode: String? = null,
    @field:Json(name = "logReferenceId") val logReferenceId: String? = null,
    // Same fields under capitalized JSON names
    @field:Json(name = "ErrorFound") val errorFoundCaps: Boolean? = null,
    @field:Json(name = "ErrorMessage") val errorMessageCaps: String? = null,
    @field:Json(name = "ErrorCode") val errorCodeCaps: String? = null,
    @field:Json(name = "LogReferenceId") val logReferenceIdCaps: String? = null
)
