package app.dormeto

import com.google.gson.annotations.SerializedName

/**
 * Reply of DeleteDormeTo: the ContentResult lists the logs the server deleted. The list stays null
 * when the key is absent.
 */
data class DeleteSymptomContentResult(
    @SerializedName("ContentResult")
    private var dormeToDetailsList: List<DormeToDetail>? = null
) {
    fun getDormeToDetailsList() = dormeToDetailsList
}
