package token

import com.squareup.moshi.Json

/**
 * Body of api/Authorization/RefreshToken: the token to replace.
 */
data class RefreshTokenRequest(
    @field:Json(name = "oldToken")
    val oldToken: String?
)
