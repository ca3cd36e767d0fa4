/*
 * Gives every implementing repository a default token refresh. It sends the current auth token to
 * RefreshTokenApi, stores the returned token, and reports success as a Boolean so callers can
 * decide whether to retry their request.
 */
package com.dorviza.kotlin.core.domain.repository

import token.RefreshTokenRequest
import com.dorviza.kotlin.core.data.remote.ApiHeaders
import com.dorviza.kotlin.core.data.remote.RefreshTokenApi
import com.dorviza.patientapp.service.AuthTokenStore
import audit.AuditRequestBuilder

interface BaseRepository {
    suspend fun callRefreshTokenApi(
        refreshTokenApi: RefreshTokenApi
    ): Boolean {
        val headers = ApiHeaders.INSTANCE.getBrandHeaders(1, 2)
        val request = RefreshTokenRequest(AuditRequestBuilder.getAuthToken())
        // The response is nullable; a null response fails the safe-call check below and returns
        // false.
        val response = refreshTokenApi.refreshToken(headers, request)

        // The token is stored only for a successful response without errors and with a non-blank result
        if (response?.isStatusSuccessful == true &&
            (response.errorResponseMessageList.isNullOrEmpty() == true) &&
            response.contentResult.isNullOrBlank() == false
        ) {
            AuthTokenStore.saveAuthToken(response.contentResult)
            return true
        }
        // Any failing condition returns false and leaves the stored token unchanged.
        return false
    }
}
