package app.dormeto

import com.google.gson.annotations.SerializedName

/**
 * One entry of the configuration's "PushTimeZones" list: a time zone name and the code value id
 * the server knows it by. Gson fills it; a missing key leaves null or 0.
 */
class PushTimeZonesPeriodData {
    @SerializedName("Value")
    var timeZoneNameText: String? = null

    @SerializedName("CodeValueId")
    var codeValueIdText: Int = 0
}
