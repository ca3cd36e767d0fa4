/*
 * Builds the header and form-parameter maps for a client-credentials token request. Credentials
 * come from the production entry of ConfigRepository's authorization config and are read again on
 * every call to getTokenRequestParams, so config changes show up in the next request.
 */
package app.auth

import com.dorviza.patientapp.utils.ConfigRepository

object TokenRequestFactory {

    // Returns a prebuilt headers map for the API Gee token request
    fun getTokenRequestHeaders(): Map<String, String> =
        buildMap<String, String> {
            this["Content-Type"] = CONTENT_TYPE_FORM
        }

    // Returns a prebuilt params map for the API Gee token request
    fun getTokenRequestParams(): Map<String, String> {
        // Resolved before the map is built so both client fields come from the same credentials
        // object.
        val credentials: ClientData = getDefaultCredentials()
        return buildMap<String, String> {
            this["grant_type"] = GRANT_TYPE_CLIENT_CREDENTIALS
            this["client_id"] = credentials.clientId
            this["client_secret"] = credentials.clientSecret
        }
    }
    private fun getDefaultCredentials(): ClientData {
        val environment = ConfigRepository.getApiGeeAuthorization()
        return toCredentials(environment.production)
    }

    private fun toCredentials(credentials: Credentials?): ClientData {
        val clientId = credentials?.clientId
        val clientSecret = credentials?.clientSecret
        // Credentials are used only as a pair: if either value is null, both fields fall back to
        // empty strings rather than mixing one real value with a blank.
        return if (clientId != null && clientSecret != null) {
            ClientData(clientId, clientSecret)
        } else {
            ClientData("", "")
        }
    }

    private const val GRANT_TYPE_CLIENT_CREDENTIALS = "client_credentials"
    private const val CONTENT_TYPE_FORM = "application/x-www-form-urlencoded"
    private const val ENVIRONMENT_PROD = "environmentProd"
    private const val ENVIRONMENT_AWS_QA = "environmentAWSQA"

    // DTO for client credentials
    data class ClientData(val clientId: String, val clientSecret: String)
}
