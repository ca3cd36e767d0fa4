package app.dormeto

import com.google.gson.annotations.SerializedName

/**
 * One server-side symptom log named by its id, sent in DeleteDormeTo and echoed back in its
 * result. The id is kept as the raw JSON string.
 */
data class DormeToDetail(
    @SerializedName("DormeToID")
    private var dormeToID: String? = null,
) {
    fun getSymptomIdText() = dormeToID
}
