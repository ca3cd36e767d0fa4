/*
 * Groups three per-product chat settings, each read by Gson from its own key and null if absent.
 */
package livechat

import com.google.gson.annotations.SerializedName

data class LiveChat(
    @SerializedName("Humira")
    val humira: DrugLiveChat?,
    @SerializedName("Rinvoq")
    val rinvoq: DrugLiveChat?,
    @SerializedName("Skyrizi")
    val skyrizi: DrugLiveChat?,
)
