package cardmodel

import com.squareup.moshi.Json

/**
 * Error details of a savings card call (token, image or wallet pass), as the server sends them in
 * an error body or as the view model builds them from a response.
 */
data class CardDetails(
    @field:Json(name = "errorMessage") val errorMessage: String? = null,
    @field:Json(name = "errorCode") val errorCode: String? = null,
    @field:Json(name = "logReferenceId") val logReferenceId: String? = null,
    @field:Json(name = "extras") val extras: Map<String, String>? = null
)
