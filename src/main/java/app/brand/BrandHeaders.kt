package app.brand

import com.dorviza.patientapp.manager.EncryptedPrefsManager
import app.util3.Logger
import java.util.UUID

object BrandHeaders {
    private const val CHANNEL_NAME = "COMPLETEAPP"

    // Public constants for drug values sent in the drug header
    const val DRUG_RINVOQ = "RINVOQ"
    const val DRUG_SKYRIZI = "SKYRIZI"
    const val DRUG_HUMIRA = "HUMIRA"

    /**
     * Creates the required headers for a brand API call.
     * @param token the bearer token to include in the Authorization header
     */
    fun buildHeaders(token: String): Map<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["Authorization"] = "Bearer " + token
        // PREF_IS_UPADAC is checked first, so RINVOQ wins if both flags are set; with neither,
        // HUMIRA is sent.
        headers["drug"] = getSelectedDrug()
        headers["channel"] = CHANNEL_NAME
        headers["transactionId"] = generateTransactionId()
        // A separate call, so correlationId and transactionId are distinct random UUIDs.
        headers["correlationId"] = generateTransactionId()
        // Authorization is left out of the logged copy, so the bearer token is not written to the
        // log.
        Logger.log("Brand API Header - ${headers - "Authorization"}")
        return headers
    }

    // determine the drug from shared preferences
    private fun getSelectedDrug(): String =
        if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_UPADAC", false)) {
            DRUG_RINVOQ
        } else {
            if (EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)) {
                DRUG_SKYRIZI
            } else {
                DRUG_HUMIRA
            }
        }


    private fun generateTransactionId(): String = UUID.randomUUID().toString()
}
