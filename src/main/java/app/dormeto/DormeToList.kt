package app.dormeto

import com.google.gson.annotations.SerializedName

/**
 * Gson fills this from the JSON key "DormeTo". The list stays null when that key is absent.
 */
data class DormeToList (
    @SerializedName("DormeTo")
    private var dormeTo: MutableList<DormeTo>? = null
) {
    fun getSymptomLogs() = dormeTo
    fun setSymptomLogs(value: MutableList<DormeTo>?) {
        dormeTo = value
    }
}
