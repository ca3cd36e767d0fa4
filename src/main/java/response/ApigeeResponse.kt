package response

import com.squareup.moshi.Json

/**
 * The OAuth token answer of the federation server (POST token.oauth2).
 */
data class ApigeeResponse(
    @field:Json(name = "access_token") val token: String? = null,
    @field:Json(name = "token_type") val tokenType: String? = null,
    @field:Json(name = "expires_in") val expiresIn: Long? = null
)
