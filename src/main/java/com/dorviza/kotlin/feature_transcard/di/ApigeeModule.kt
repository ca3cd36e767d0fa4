/*
 * Wires the token flow for a ViewModel: the OAuthTokenService built in NetworkModule feeds
 * ApigeeTokenRepository, exposed as ConfigFetcher, which backs ApigeeRepositoryImpl, which in turn
 * backs ApigeeUseCase. Every binding is ViewModel-scoped, so one ViewModel shares a single chain
 * while separate ViewModels get their own.
 */
package com.dorviza.kotlin.feature_transcard.di

import app.auth.ApigeeTokenRepository
import app.auth.ConfigFetcher
import app.auth.OAuthTokenService
import apigeerepository.ApigeeRepository
import apigeerepository.ApigeeRepositoryImpl
import app.usecase.ApigeeUseCase
import dagger.hilt.InstallIn

@dagger.Module
@InstallIn(dagger.hilt.android.components.ViewModelComponent::class)
object ApigeeModule {

    @dagger.Provides
    @dagger.hilt.android.scopes.ViewModelScoped
    fun provideApigeeRemoteDataSource(apigeeService: OAuthTokenService): ConfigFetcher {
        return ApigeeTokenRepository(apigeeService)
    }

    @dagger.Provides
    @dagger.hilt.android.scopes.ViewModelScoped
    fun provideApigeeRepository(apigeeRemoteDataSource: ConfigFetcher): ApigeeRepository {
        return ApigeeRepositoryImpl(apigeeRemoteDataSource)
    }

    @dagger.Provides
    @dagger.hilt.android.scopes.ViewModelScoped
    fun provideApigeeUseCase(apigeeRepository: ApigeeRepository): ApigeeUseCase {
        return ApigeeUseCase(apigeeRepository)
    }
}
