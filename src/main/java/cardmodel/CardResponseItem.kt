package cardmodel

import com.squareup.moshi.Json

/**
 * One card of a CardResponse; errorMessage and errorCode are set when the card cannot be issued.
 */
data class CardResponseItem(
    @field:Json(name = "errorMessage") val errorMessage: String? = null,
    @field:Json(name = "errorCode") val errorCode: String? = null
)
