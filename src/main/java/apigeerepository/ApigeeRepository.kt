/*
 * A single suspending fetch of ApigeeResponse whose declared result may be null.
 */
package apigeerepository

import response.ApigeeResponse

interface ApigeeRepository {
    suspend fun fetchApigeeData(): ApigeeResponse?
}
