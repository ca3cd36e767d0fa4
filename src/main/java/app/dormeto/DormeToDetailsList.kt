package app.dormeto

import com.google.gson.annotations.SerializedName

/**
 * Request body of DeleteDormeTo. Like DormeToList, the logs go under the JSON key "DormeTo".
 */
data class DormeToDetailsList(
    @SerializedName("DormeTo")
    private var dormeToDetails: MutableList<DormeToDetail>? = null
) {
    fun getDormeToDetails() = dormeToDetails
}
