package app.dormeto

import com.google.gson.annotations.SerializedName

/**
 * One symptom log to delete on the server (DeleteDormeTo), named by the server-issued id that
 * CreateSymptomsLog returned. The id is kept as the raw JSON string; it is null when absent.
 */
data class DormeToDetail(
    @SerializedName("DormeToID")
    private var dormeToID: String? = null,
) {
    fun getSymptomIdText() = dormeToID
    fun setSymptomIdText(value: String?) {
        dormeToID = value
    }
}
