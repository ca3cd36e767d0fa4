/*
 * Holds a pediatric patient's name, birth date and gender, mapped by Moshi to the capitalized JSON
 * keys in each annotation.
 */
package app.pediatric

import com.squareup.moshi.Json

/**
 * Every field is nullable, and the birth date stays a plain string.
 */
data class UpdatePediatricPatient(

    @field:Json(name = "PatientFirstName")
    val patientFirstName: String?,
    @field:Json(name = "PatientDateOfBirth")
    val patientDateOfBirth: String?,
    @field:Json(name = "PatientGender")
    val patientGender: String?,
    @field:Json(name = "PatientLastName")
    val patientLastName: String?
)
