/*
 * Passes a data fetch straight to the repository and returns its nullable response unchanged.
 */
package app.usecase

import response.ApigeeResponse
import apigeerepository.ApigeeRepository

class ApigeeUseCase(private val apigeeRepository: ApigeeRepository) {

    suspend fun fetchApigeeData(): ApigeeResponse? {
        return apigeeRepository.fetchApigeeData()
    }
}
