/*
 * Forwards the authorization string to ApiService.fetchSession, returning its nullable JwtData
 * unchanged.
 */
package transcardusecase

import app.model4.JwtData
import app.network.api.ApiService

class FetchPassJwtUseCase(private val repository: ApiService) {

    suspend fun fetchPassJwt(authorization: String): JwtData? = repository.fetchSession(authorization)
}
