package cardmodel

import com.squareup.moshi.Json

/**
 * Answer of the copay card token service.
 */
data class CopayResponse(
    @field:Json(name = "cardResponse") val cardResponse: CardResponse? = null
)
