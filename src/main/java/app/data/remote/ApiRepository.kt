/*
 * Implements PassportCardApi by passing each passport or card fetch by id straight to the
 * AuthorizedApi service.
 */
package app.data.remote

import app.model4.FetchCardImageResponse
import app.model4.JwtData

class ApiRepository(private val service: AuthorizedApi) : PassportCardApi {
    override suspend fun fetchPassport(id: String): JwtData? = service.fetchPassportData(id)
    override suspend fun fetchCard(id: String): FetchCardImageResponse? = service.fetchCardImage(id)
}
