package cardmodel

import com.squareup.moshi.Json

/**
 * The patient and the prescription whose savings card token is asked for. rxId is null when no
 * savings card is stored.
 */
data class CardRequestParams(
    @field:Json(name = "patientId") val patientId: String? = null,
    @field:Json(name = "rxId") val rxId: String? = null
)
