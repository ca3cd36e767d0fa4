package app.brand

import cardmodel.CardRequest
import cardmodel.CopayResponse

/**
 * Repository for copay/COPAY token retrieval. Returns a response from the copay token service.
 * @param copayTokenService the service used to obtain the copay/card token
 */
class CopayRepository(
    private val copayTokenService: CardTokenService
) : AssessmentService {

    // Fetch a card/copay token using brand headers built from the token and the request body
    override suspend fun fetchAssessment(token: String, request: CardRequest): CopayResponse? {
        // Headers are rebuilt per call, so each request gets new transaction and correlation IDs
        // and the currently selected drug.
        return copayTokenService.postCardToken(
            BrandHeaders.buildHeaders(token),
            request
        )
    }
}
