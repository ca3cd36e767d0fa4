/*
 * A Moshi model that pairs a doctor's name with a phone number, both nullable.
 */
package app.pediatric

import com.squareup.moshi.Json

data class UpdateDoctorDetails(
    @field:Json(name = "DoctorName") val doctorName: String?,
    @field:Json(name = "DoctorPhoneNumber") val doctorPhoneNumber: String?
)
