package com.dorviza.kotlin.core.data.remote

import audit.AuditRequestBuilder
import com.dorviza.kotlin.core.domain.repository.BaseRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * When a brand API response carries a token-expired code (12011 to 12014), refreshes the token
 * through RefreshTokenApi and sends the request again with the new auth-Token. If the refresh
 * fails, the first response is returned as it was.
 */
class RefreshTokenInterceptor(private val refreshTokenApi: RefreshTokenApi) : Interceptor, BaseRepository {

    private val expiredCodes = listOf(
        RemoteConstants.ERROR_CODE_BASE, RemoteConstants.ERROR_CODE_VERSION,
        RemoteConstants.ERROR_CODE_TOKEN, RemoteConstants.ERROR_CODE_SESSION
    ).joinToString("|")

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.peekBody(Long.MAX_VALUE).string()
        if (!Regex("\"ErrorCode\"\\s*:\\s*\"?($expiredCodes)\\b").containsMatchIn(body) ||
            !runBlocking { callRefreshTokenApi(refreshTokenApi) }
        ) {
            return response
        }
        response.close()
        return chain.proceed(chain.request().newBuilder().header("auth-Token", AuditRequestBuilder.getAuthToken()).build())
    }
}
