package com.dorviza.kotlin.core.data.remote

import auth.AuditRequestBuilder
import com.dorviza.kotlin.core.domain.repository.BaseRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import java.net.HttpURLConnection

/**
 * On 401 the token is refreshed through RefreshTokenApi and the request is sent once more with the
 * new auth-Token.
 */
class RefreshTokenInterceptor(
    private val refreshTokenApi: RefreshTokenApi
) : Interceptor, BaseRepository {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code != HttpURLConnection.HTTP_UNAUTHORIZED ||
            !runBlocking { callRefreshTokenApi(refreshTokenApi) }
        ) {
            return response
        }
        response.close()
        return chain.proceed(
            chain.request().newBuilder().header("auth-Token", AuditRequestBuilder.getAuthToken()).build()
        )
    }
}
