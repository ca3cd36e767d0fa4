/*
 * Holds a DormeTo ID and symptom date that Gson maps from the JSON keys "DormeToID" and
 * "SymptomDate"; each stays null when absent.
 */
package app.dormeto

import com.google.gson.annotations.SerializedName

data class DormeToResponse(
    @SerializedName("DormeToID")
    private var dormeToID: String? = null,

    @SerializedName("SymptomDate")
    private var symptomDate: String? = null,
) {
    fun getDormeToIdString() = dormeToID
    fun getSymptomDateString() = symptomDate
    fun setSymptomDateString(value: String?) {
        symptomDate = value
    }
    fun setDormeToIdString(value: String?) {
        dormeToID = value
    }
}
