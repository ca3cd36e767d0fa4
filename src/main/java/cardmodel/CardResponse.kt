package cardmodel

import com.squareup.moshi.Json

/**
 * The card part of a CopayResponse: the access token for the card image and wallet pass calls, a
 * message on success, and the card items, whose first one carries any card-level error.
 */
data class CardResponse(
    @field:Json(name = "accessToken") val accessToken: String? = null,
    @field:Json(name = "message") val message: String? = null,
    @field:Json(name = "cards") val cards: List<CardResponseItem>? = null
)
