/*
 * A Moshi model for a specialty pharmacy entry that maps PascalCase JSON keys to string
 * properties, each of which may be null.
 */
package app.pediatric

import com.squareup.moshi.Json

data class ConsumerSpecialtyPharmacy(
    @field:Json(name = "PharmacyId") val pharmacyId: String?,
    @field:Json(name = "PharmacySelection") val pharmacySelection: String?,
    @field:Json(name = "ProfilePharmacyPhoneNumber") val profilePharmacyPhoneNumber: String?,
    @field:Json(name = "ProfilePharmacyName") val profilePharmacyName: String?
)
