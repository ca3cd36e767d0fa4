package cardmodel

import com.squareup.moshi.Json

/**
 * Body of the copay card token request (POST getcardtoken/).
 */
data class CardRequest(
    @field:Json(name = "params") val params: CardRequestParams? = null
)
