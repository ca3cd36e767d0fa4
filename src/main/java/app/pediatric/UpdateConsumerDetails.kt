/*
 * A Moshi model for consumer name, gender and birth date; MiddleName is private, so only code
 * inside the class can read it.
 */
package app.pediatric

import com.squareup.moshi.Json

data class UpdateConsumerDetails(
    @field:Json(name = "DateOfBirth") val dateOfBirth: String?,
    @field:Json(name = "MiddleName") private val middleName: String?,
    @field:Json(name = "Gender") val gender: String?,
    @field:Json(name = "FirstName") val firstName: String?,
    @field:Json(name = "LastName") val lastName: String?
)
