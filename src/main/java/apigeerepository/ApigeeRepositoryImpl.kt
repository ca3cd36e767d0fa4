/*
 * Hands the fetch straight to the ConfigFetcher's fetchConfig, with no caching or mapping added.
 */
package apigeerepository

import app.auth.ConfigFetcher
import response.ApigeeResponse

class ApigeeRepositoryImpl(
    private val apigeeRemoteDataSource: ConfigFetcher
) : ApigeeRepository {

    override suspend fun fetchApigeeData(): ApigeeResponse? = apigeeRemoteDataSource.fetchConfig()
}
