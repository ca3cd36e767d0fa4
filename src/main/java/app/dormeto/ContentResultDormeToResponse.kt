package app.dormeto

import com.google.gson.annotations.SerializedName

/**
 * ContentResult of CreateSymptomsLog: the logs the server stored, each with its new id and date,
 * under the same "DormeTo" key the request list uses. Null when the key is absent.
 */
class ContentResultDormeToResponse {
    @SerializedName("DormeTo")
    var dormeToList: List<DormeToResponse>? = null
}
