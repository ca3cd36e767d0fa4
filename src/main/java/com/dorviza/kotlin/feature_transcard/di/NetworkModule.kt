/*
 * Supplies app-wide networking: one OkHttpClient is shared by three Retrofit instances, for the
 * federation, copay and provisioning hosts, and each instance is turned into its API interface.
 * The qualifier annotations keep the three Retrofit bindings and the three base URL String
 * bindings apart; without them Dagger reports duplicate bindings. Clients and services are
 * singletons, so each base URL is read once, when its Retrofit is first built.
 */
package com.dorviza.kotlin.feature_transcard.di

import app.auth.OAuthTokenService
import com.dorviza.kotlin.core.data.remote.NetworkQualifier.CopayBaseUrl
import com.dorviza.kotlin.core.data.remote.NetworkQualifier.CopayRetrofit
import com.dorviza.kotlin.core.data.remote.NetworkQualifier.FederationBaseUrl
import com.dorviza.kotlin.core.data.remote.NetworkQualifier.FederationRetrofit
import com.dorviza.kotlin.core.data.remote.NetworkQualifier.HttpClient
import com.dorviza.kotlin.core.data.remote.NetworkQualifier.ProvisioningBaseUrl
import com.dorviza.kotlin.core.data.remote.NetworkQualifier.TransCardRetrofit
import app.brand.CardTokenService
import dagger.hilt.InstallIn
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import app.data.remote.AuthorizedApi
import java.util.concurrent.TimeUnit

@dagger.Module
@InstallIn(dagger.hilt.components.SingletonComponent::class)
object NetworkModule {
    /**
     * Used for the connect, write and read timeouts alike.
     */
    private const val DEFAULT_TIMEOUT_SECONDS = 60L

    @javax.inject.Singleton
    @dagger.Provides
    @FederationRetrofit
    fun provideFederationRetrofit(
        @HttpClient okHttpClient: OkHttpClient,
        @FederationBaseUrl baseUrl: String
    ): Retrofit = Retrofit
        .Builder()
        .addConverterFactory(MoshiConverterFactory.create())
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .build()

    /**
     * Consumed by ApigeeModule, which wraps it in ApigeeTokenRepository.
     */
    @javax.inject.Singleton
    @dagger.Provides
    fun provideFederationApi(
        @FederationRetrofit retrofit: Retrofit
    ): OAuthTokenService = retrofit.create(OAuthTokenService::class.java)


    /**
     * Read from a JVM system property with a built-in default; an override must end in a slash,
     * since Retrofit's baseUrl rejects a URL whose path does not.
     */
    @dagger.Provides
    @FederationBaseUrl
    fun provideFederationBaseUrl(): String = System.getProperty("patientapp.url.federation", "https://federation.example/as/")


    @javax.inject.Singleton
    @dagger.Provides
    @CopayRetrofit
    fun provideCopayRetrofit(
        @HttpClient okHttpClient: OkHttpClient,
        @CopayBaseUrl baseUrl: String
    ): Retrofit = Retrofit
        .Builder()
        .addConverterFactory(MoshiConverterFactory.create())
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .build()

    /**
     * Consumed by CopayTokenModule's CopayRepository.
     */
    @javax.inject.Singleton
    @dagger.Provides
    fun provideCopayTokenService(
        @CopayRetrofit retrofit: Retrofit
    ): CardTokenService = retrofit.create(CardTokenService::class.java)


    @dagger.Provides
    @CopayBaseUrl
    fun provideCopayBaseUrl(): String = System.getProperty("patientapp.url.patientrm", "https://api.example/patientrm/")


    /**
     * Connection failures are not retried, and each timeout is 60 seconds; the injected logging
     * interceptor sees every request from all three Retrofit instances.
     */
    @javax.inject.Singleton
    @dagger.Provides
    @HttpClient
    fun provideHttpClient(loggingInterceptor: HttpLoggingInterceptor) = OkHttpClient.Builder()
        .retryOnConnectionFailure(false)
        .addInterceptor(loggingInterceptor)
        .connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .build()


    @javax.inject.Singleton
    @dagger.Provides
    @TransCardRetrofit
    fun provideTransCardRetrofit(
        @HttpClient okHttpClient: OkHttpClient,
        @ProvisioningBaseUrl baseUrl: String
    ): Retrofit = Retrofit
        .Builder()
        .addConverterFactory(MoshiConverterFactory.create())
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .build()

    /**
     * Feeds TransCardModule, which wraps this service in ApiRepository.
     */
    @javax.inject.Singleton
    @dagger.Provides
    fun provideTransCardService(
        @TransCardRetrofit retrofit: Retrofit
    ): AuthorizedApi = retrofit.create(AuthorizedApi::class.java)


    /**
     * Follows the same property-with-default and trailing-slash rule as the federation URL.
     */
    @dagger.Provides
    @ProvisioningBaseUrl
    fun provideProvisioningBaseUrl(): String = System.getProperty("patientapp.url.provisioning", "https://provisioningapi.paynuver.com/")

}
