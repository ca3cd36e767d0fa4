/*
 * Builds two separate HTTP stacks that share one base URL. The refresh stack puts the logging
 * client behind its own Retrofit to produce RefreshTokenApi. That API feeds
 * RefreshTokenInterceptor, the only interceptor on the brand client behind AccountApi. Keeping
 * refresh calls off the brand client keeps the Dagger graph free of a cycle, since the interceptor
 * cannot depend on a client that contains it. Qualifier annotations keep Dagger from mixing up the
 * two clients and the two Retrofit instances.
 */
package com.dorviza.kotlin.core.di

import com.dorviza.kotlin.core.data.remote.AccountApi
import com.dorviza.kotlin.core.data.remote.NetworkQualifier
import com.dorviza.kotlin.core.data.remote.RefreshTokenApi
import com.dorviza.kotlin.core.data.remote.RefreshTokenInterceptor
import dagger.hilt.InstallIn
import java.util.concurrent.TimeUnit
import app.util3.Logger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@dagger.Module
@InstallIn(dagger.hilt.components.SingletonComponent::class)
object NetworkModule {
    /**
     * Used for the connect, write and read timeouts on both clients, so each phase may take up to
     * a minute.
     */
    private const val TIMEOUT_SECONDS = 60L
    private const val LOG_TAG = "BrandAPI"

    /**
     * This and logInterceptorDetail both end in the same Logger.log call under LOG_TAG, so output
     * from either logging interceptor shares one tag.
     */
    private fun logInterceptorMessage(message: String) {
        Logger.log(LOG_TAG, message)
    }

    private fun logInterceptorDetail(message: String) {
        Logger.log(LOG_TAG, message)
    }

    @dagger.Provides
    fun provideBaseUrl(): String {
        // This is not scoped, so the system property is read again on each injection, and the
        // fixed default is used when the property is unset. Retrofit rejects a base URL whose path
        // does not end in a slash.
        return System.getProperty("patientapp.url.gateway", "https://gateway.example/BrandAPIGateway/")
    }

    @dagger.Provides
    @javax.inject.Singleton
    fun provideRefreshTokenInterceptor(
        refreshTokenApi: RefreshTokenApi
    ): RefreshTokenInterceptor {
        // The interceptor receives the refresh API, which is built on the logging client, not on
        // the brand client that this interceptor is added to.
        return RefreshTokenInterceptor(refreshTokenApi)
    }

    @dagger.Provides
    @javax.inject.Singleton
    @NetworkQualifier.BrandRetrofit
    fun provideBrandRetrofit(
        @NetworkQualifier.BrandOkHttp okHttpClient: OkHttpClient,
        baseUrl: String
    ): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create())
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .build()
    }

    @dagger.Provides
    @javax.inject.Singleton
    fun provideBrandApi(
        @NetworkQualifier.BrandRetrofit retrofit: Retrofit
    ): AccountApi {
        return retrofit.create(AccountApi::class.java)
    }

    @dagger.Provides
    @javax.inject.Singleton
    fun provideBrandLoggingInterceptor(): Interceptor {
        return HttpLoggingInterceptor { message -> logInterceptorMessage(message) }
            .setLevel(HttpLoggingInterceptor.Level.BASIC)
    }

    @dagger.Provides
    @javax.inject.Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor { message -> logInterceptorDetail(message) }
            .setLevel(HttpLoggingInterceptor.Level.BASIC)
    }

    @dagger.Provides
    @javax.inject.Singleton
    @NetworkQualifier.BrandOkHttp
    fun provideBrandOkHttpClient(
        brandApiHttpInterceptor: RefreshTokenInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder().apply {
            // OkHttp will not silently retry a failed connection, so such errors reach the caller
            // directly.
            retryOnConnectionFailure(false)
            addInterceptor(brandApiHttpInterceptor)
            connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        }.build()
    }

    @dagger.Provides
    @javax.inject.Singleton
    @NetworkQualifier.LoggingOkHttp
    fun provideLoggingOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder().apply {
            retryOnConnectionFailure(false)
            addInterceptor(loggingInterceptor)
            connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        }.build()
    }

    @dagger.Provides
    @javax.inject.Singleton
    @NetworkQualifier.RefreshRetrofit
    fun provideRefreshRetrofit(
        @NetworkQualifier.LoggingOkHttp okHttpClient: OkHttpClient,
        baseUrl: String
    ): Retrofit {
        // Same converter and base URL as the brand Retrofit; only the client differs, so refresh
        // requests skip RefreshTokenInterceptor.
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create())
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .build()
    }

    @dagger.Provides
    @javax.inject.Singleton
    fun provideRefreshTokenApi(
        @NetworkQualifier.RefreshRetrofit retrofit: Retrofit
    ): RefreshTokenApi {
        return retrofit.create(RefreshTokenApi::class.java)
    }

}
