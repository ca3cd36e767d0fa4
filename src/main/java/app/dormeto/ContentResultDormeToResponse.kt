package app.dormeto

import com.google.gson.annotations.SerializedName

/**
 * Reply of CreateSymptomsLog: the ContentResult holds one DormeToResponse per stored log. The list
 * stays null when the key is absent.
 */
data class ContentResultDormeToResponse(
    @SerializedName("ContentResult")
    private var dormeToList: List<DormeToResponse>? = null
) {
    fun getDormeToList() = dormeToList
}
