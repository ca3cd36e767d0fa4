/*
 * A Moshi model for a postal address that binds each PascalCase JSON key to a nullable string
 * property.
 */
package app.pediatric

import com.squareup.moshi.Json

data class UpdateAddressDetails(
    @field:Json(name = "State") val state: String?,
    @field:Json(name = "ZipCode") val zipCode: String?,
    @field:Json(name = "AddressLine1") val addressLine1: String?,
    @field:Json(name = "City") val city: String?,
    @field:Json(name = "AddressLine2") val addressLine2: String?
)
