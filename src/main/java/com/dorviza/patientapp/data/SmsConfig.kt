/*
 * SMS texts, links and codes that Gson reads from JSON under the keys named in each
 * @SerializedName, with every field marked @Expose.
 */
package com.dorviza.patientapp.data

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class SmsConfig {
    @Expose
    @SerializedName("TelviMexText")
    var telviMexText: String? = null

    @Expose
    @SerializedName("GastroSMS_Link")
    var gastroSmsLink: String? = null

    @Expose
    @SerializedName("NonGastroSMS_Link")
    var nonGastroSmsLink: String? = null

    @Expose
    @SerializedName("TelviMexTextHome")
    var telviMexTextHome: String? = null

    /**
     * The two code fields start as empty strings rather than null, so they stay empty when the
     * JSON lacks the key.
     */
    @Expose
    @SerializedName("GastroSMS_Code")
    var gastroSmsCode: String = ""

    @Expose
    @SerializedName("NonGastroSMS_Code")
    var nonGastroSmsCode: String = ""
}
