package app.dormeto

import com.google.gson.annotations.SerializedName

/**
 * One symptom log sent in CreateSymptomsLog (inside DormeToList). The date is sent as text in the
 * same "yyyy-MM-dd'T'HH:mm:ssZ" form the response's SymptomDate is read back in.
 */
data class DormeTo(
    @SerializedName("SymptomDate")
    var symptomDate: String? = null,

    @SerializedName("DrugType")
    var drugType: Int = 0,
)
