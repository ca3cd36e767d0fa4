package app.auth

import response.ApigeeResponse

// Repository that provides the ApigeeResponse.
// Actual HTTP is delegated to the injected OAuthTokenService.
class ApigeeTokenRepository(
    private val apigeeService: OAuthTokenService
) : ConfigFetcher {

    override suspend fun fetchConfig(): ApigeeResponse? {
        // Build headers and params for the token request
        val headers = TokenRequestFactory.getTokenRequestHeaders()
        // Params are rebuilt on every fetch, so the client credentials are read again each time.
        val params = TokenRequestFactory.getTokenRequestParams()

        // HTTP call delegated to the service
        return apigeeService.requestToken(headers, params)
    }
}
