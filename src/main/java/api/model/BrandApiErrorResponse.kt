package api.model

import com.squareup.moshi.Json

/**
 * BrandApiErrorResponse, contains information of an error api response
 */
data class BrandApiErrorResponse(
    @field:Json(name = "IsStatusSuccessful")
    val isStatusSuccessful: Boolean?,
    @field:Json(name = "ErrorResponseMessageList")
    var errorResponseMessageList: List<ApiErrorData?>?
)
