package app.dormeto

import com.google.gson.annotations.SerializedName

/**
 * ContentResult of DeleteDormeTo: the logs the server deleted, under the key the request uses.
 * Null when the key is absent.
 */
class DeleteSymptomContentResult {
    @SerializedName("DormeTo")
    var dormeToDetailsList: List<DormeToDetail>? = null
}
