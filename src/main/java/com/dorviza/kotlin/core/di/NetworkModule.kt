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

@t7.h_2
@InstallIn(E7.a_2::class)
object NetworkModule {
    /**
     * Passed with TimeUnit.SECONDS to three builder calls in each client, so both clients share
     * one value.
     */
    private const val TIMEOUT_SECONDS = 60L
    private const val LOG_TAG = "BrandAPI"

    private fun logInterceptorMessage(message: String) {
        Logger.instance.log(LOG_TAG, message)
    }

    private fun logInterceptorDetail(message: String) {
        Logger.instance.log(LOG_TAG, message)
    }

    @t7.i_2
    fun provideBaseUrl(): String {
        // Retrofit rejects a base URL that does not end in '/', so keep the trailing slash.
        return System.getProperty("patientapp.url.gateway", "https://gateway.example/BrandAPIGateway/")
    }

    @t7.i_2
    @X7.f_2
    fun provideRefreshTokenInterceptor(
        refreshTokenApi: RefreshTokenApi
    ): RefreshTokenInterceptor {
        // RefreshTokenApi is built on the logging client. Building it on the brand client would
        // make this interceptor depend on itself and break the graph.
        return RefreshTokenInterceptor(refreshTokenApi)
    }

    /**
     * Both Retrofit instances share the base URL. Only the qualifier and the client differ.
     */
    @t7.i_2
    @X7.f_2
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

    @t7.i_2
    @X7.f_2
    fun provideBrandApi(
        @NetworkQualifier.BrandRetrofit retrofit: Retrofit
    ): AccountApi {
        return retrofit.create(AccountApi::class.java)
    }

    @t7.i_2
    @X7.f_2
    fun provideBrandLoggingInterceptor(): Interceptor {
        // BASIC logs request and response lines only, never headers or bodies.
        return HttpLoggingInterceptor { message -> logInterceptorMessage(message) }
            .setLevel(HttpLoggingInterceptor.Level.BASIC)
    }

    @t7.i_2
    @X7.f_2
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor { message -> logInterceptorDetail(message) }
            .setLevel(HttpLoggingInterceptor.Level.BASIC)
    }

    @t7.i_2
    @X7.f_2
    @NetworkQualifier.BrandOkHttp
    fun provideBrandOkHttpClient(
        brandApiHttpInterceptor: RefreshTokenInterceptor
    ): OkHttpClient {
        // Every AccountApi call goes through this client and so through RefreshTokenInterceptor.
        return OkHttpClient.Builder().apply {
            l0(false)
            c(brandApiHttpInterceptor)
            k(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            R0(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            j0(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        }.build()
    }

    @t7.i_2
    @X7.f_2
    @NetworkQualifier.LoggingOkHttp
    fun provideLoggingOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder().apply {
            l0(false)
            c(loggingInterceptor)
            k(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            R0(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            j0(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        }.build()
    }

    @t7.i_2
    @X7.f_2
    @NetworkQualifier.RefreshRetrofit
    fun provideRefreshRetrofit(
        @NetworkQualifier.LoggingOkHttp okHttpClient: OkHttpClient,
        baseUrl: String
    ): Retrofit {
        // Refresh calls use the logging client, so a refresh never passes through
        // RefreshTokenInterceptor itself.
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create())
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .build()
    }

    @t7.i_2
    @X7.f_2
    fun provideRefreshTokenApi(
        @NetworkQualifier.RefreshRetrofit retrofit: Retrofit
    ): RefreshTokenApi {
        return retrofit.create(RefreshTokenApi::class.java)
    }

}
