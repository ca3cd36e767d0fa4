package app.dormeto

import com.google.gson.annotations.SerializedName

/**
 * One locally recorded symptom log as it is uploaded (CreateSymptomsLog, inside DormeToList). The
 * date is sent as the raw string it was stored with; it is null when unknown.
 */
data class DormeTo(
    @SerializedName("SymptomDate")
    private var symptomDate: String? = null,
) {
    fun getSymptomDateString() = symptomDate
    fun setSymptomDateString(value: String?) {
        symptomDate = value
    }
}
