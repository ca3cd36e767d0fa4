/*
 * Holds one API error entry decoded by Moshi from PascalCase JSON keys; the same type nests in
 * lists under feature-specific keys, so errors can form a tree.
 */
package api.model

import com.squareup.moshi.Json

/**
 * Every field, list and list element is nullable, so any key may be missing or null.
 */
data class ApiErrorData(
    @field:Json(name = "ErrorCode")
    val errorCode: String?,
    @field:Json(name = "ErrorMessage")
    val errorMessage: String?,
    @field:Json(name = "AmbassadorError")
    val ambassadorError: List<ApiErrorData?>?,
    @field:Json(name = "CopayError")
    val copayError: List<ApiErrorData?>?,
    @field:Json(name = "OrderSupplyError")
    val orderSupplyError: List<ApiErrorData?>?,
    @field:Json(name = "MedicationReminderError")
    val medicationReminderError: List<ApiErrorData?>?,
    @field:Json(name = "UpdateProfileError")
    val updateProfileError: List<ApiErrorData?>?
)
