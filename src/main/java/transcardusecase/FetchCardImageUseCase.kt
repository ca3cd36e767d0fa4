/*
 * Forwards the authorization string to ApiService.fetchProfile and returns its nullable response
 * unchanged.
 */
package transcardusecase

import app.model4.FetchCardImageResponse
import app.network.api.ApiService

class FetchCardImageUseCase(private val repository: ApiService) {

    suspend fun fetchCardImage(authorization: String): FetchCardImageResponse? =
        repository.fetchProfile(authorization)
}
