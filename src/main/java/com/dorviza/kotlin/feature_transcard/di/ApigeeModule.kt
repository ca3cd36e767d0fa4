package com.dorviza.kotlin.feature_transcard.di

import app.auth.ApigeeTokenRepository
import app.auth.ConfigFetcher
import app.auth.OAuthTokenService
import apigeerepository.ApigeeRepository
import apigeerepository.ApigeeRepositoryImpl
import app.usecase.ApigeeUseCase
import dagger.hilt.InstallIn

/**
 * This chain goes OAuthTokenService to ConfigFetcher to ApigeeRepository to ApigeeUseCase. Each
 * provider's parameter type must match the previous one's return type.
 */
@t7.h_2
@InstallIn(v7.f_2::class)
object ApigeeModule {

    @t7.i_2
    @C7.e_2
    fun provideApigeeRemoteDataSource(apigeeService: OAuthTokenService): ConfigFetcher {
        return ApigeeTokenRepository(apigeeService)
    }

    @t7.i_2
    @C7.e_2
    fun provideApigeeRepository(apigeeRemoteDataSource: ConfigFetcher): ApigeeRepository {
        return ApigeeRepositoryImpl(apigeeRemoteDataSource)
    }

    @t7.i_2
    @C7.e_2
    fun provideApigeeUseCase(apigeeRepository: ApigeeRepository): ApigeeUseCase {
        return ApigeeUseCase(apigeeRepository)
    }
}
