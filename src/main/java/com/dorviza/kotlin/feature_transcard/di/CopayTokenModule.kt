/*
 * Builds the copay token chain per ViewModel: CardTokenService from NetworkModule goes into
 * CopayRepository, bound as AssessmentService, then into RequestServiceImpl, bound as
 * RequestService, then into FetchCopayTokenUseCase. Dagger resolves each provider from the one
 * before it by return type, so changing one return type breaks the next step.
 */
package com.dorviza.kotlin.feature_transcard.di

import app.brand.AssessmentService
import app.brand.CardTokenService
import app.brand.CopayRepository
import network.service.RequestService
import copayrepository.RequestServiceImpl
import copayusecase.FetchCopayTokenUseCase
import dagger.hilt.InstallIn

@dagger.Module
@InstallIn(dagger.hilt.android.components.ViewModelComponent::class)
object CopayTokenModule {

    @dagger.Provides
    @dagger.hilt.android.scopes.ViewModelScoped
    fun provideCopayTokenRemoteDataSource(copayTokenService: CardTokenService): AssessmentService =
        CopayRepository(copayTokenService)

    @dagger.Provides
    @dagger.hilt.android.scopes.ViewModelScoped
    fun provideCopayTokenRepository(copayTokenRemoteDataSource: AssessmentService): RequestService =
        RequestServiceImpl(copayTokenRemoteDataSource)

    @dagger.Provides
    @dagger.hilt.android.scopes.ViewModelScoped
    fun provideCopayTokenUseCase(copayTokenRepository: RequestService): FetchCopayTokenUseCase =
        FetchCopayTokenUseCase(copayTokenRepository)
}
