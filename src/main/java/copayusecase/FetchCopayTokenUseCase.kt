/*
 * Passes the token, as send's domain argument, and the request to RequestService, then returns its
 * possibly null response.
 */
package copayusecase

import cardmodel.CardRequest
import cardmodel.CopayResponse
import network.service.RequestService

class FetchCopayTokenUseCase(private val copayTokenRepository: RequestService) {

    suspend fun fetchCopayToken(token: String, request: CardRequest): CopayResponse? =
        copayTokenRepository.send(token, request)
}
