/*
 * Gson model of ID lists keyed by capitalized JSON names; a missing key leaves its list null.
 */
package app.model4

import com.google.gson.annotations.SerializedName

data class DebitCardGroupIds(
    @SerializedName("Humira") val humira: List<String>?,
    @SerializedName("Rinvoq") val rinvoq: List<String>?,
    @SerializedName("Skyrizi") val skyrizi: List<String>?
)
