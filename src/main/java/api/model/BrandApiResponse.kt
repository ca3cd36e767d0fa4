package api.model

import com.squareup.moshi.Json

/**
 * BrandApiResponse, wraps an api response, contains any response object along with its error
 * information.
 * @param <T> response Model
 */
data class BrandApiResponse<T>(
    @field:Json(name = "IsStatusSuccessful")
    val isStatusSuccessful: Boolean?,
    @field:Json(name = "ContentResult")
    val contentResult: T?,
    @field:Json(name = "ErrorResponseMessageList")
    var errorResponseMessageList: List<ApiErrorData?>?
)
