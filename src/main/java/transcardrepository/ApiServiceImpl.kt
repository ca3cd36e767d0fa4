/*
 * Implements ApiService by forwarding calls to PassportCardApi: fetchSession goes to fetchPassport
 * and fetchProfile goes to fetchCard. Their nullable results are returned unchanged.
 */
package transcardrepository

import app.data.remote.PassportCardApi
import app.model4.FetchCardImageResponse
import app.model4.JwtData
import app.network.api.ApiService

class ApiServiceImpl(
    private val transCardDataSource: PassportCardApi
) : ApiService {

    override suspend fun fetchSession(email: String): JwtData? = transCardDataSource.fetchPassport(email)

    override suspend fun fetchProfile(jwt: String): FetchCardImageResponse? = transCardDataSource.fetchCard(jwt)
}
