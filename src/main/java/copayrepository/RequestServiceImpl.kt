/*
 * Implements RequestService by passing the domain and card request straight to
 * AssessmentService.fetchAssessment and returning its result unchanged, including null.
 */
package copayrepository

import app.brand.AssessmentService
import cardmodel.CardRequest
import cardmodel.CopayResponse
import network.service.RequestService

class RequestServiceImpl(
    private val copayTokenRemoteDataSource: AssessmentService
) : RequestService {

    override suspend fun send(domain: String, request: CardRequest): CopayResponse? =
        copayTokenRemoteDataSource.fetchAssessment(domain, request)
}
