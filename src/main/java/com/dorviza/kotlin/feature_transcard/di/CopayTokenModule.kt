package com.dorviza.kotlin.feature_transcard.di

import app.brand.AssessmentService
import app.brand.CardTokenService
import app.brand.CopayRepository
import network.service.RequestService
import copayrepository.RequestServiceImpl
import copayusecase.FetchCopayTokenUseCase
import dagger.hilt.InstallIn

/**
 * This chain goes CardTokenService to AssessmentService to RequestService to
 * FetchCopayTokenUseCase. Each provider consumes the binding returned just above it.
 */
@t7.h_2
@InstallIn(v7.f_2::class)
object CopayTokenModule {

    @t7.i_2
    @C7.e_2
    fun provideCopayTokenRemoteDataSource(copayTokenService: CardTokenService): AssessmentService =
        CopayRepository(copayTokenService)

    @t7.i_2
    @C7.e_2
    fun provideCopayTokenRepository(copayTokenRemoteDataSource: AssessmentService): RequestService =
        RequestServiceImpl(copayTokenRemoteDataSource)

    @t7.i_2
    @C7.e_2
    fun provideCopayTokenUseCase(copayTokenRepository: RequestService): FetchCopayTokenUseCase =
        FetchCopayTokenUseCase(copayTokenRepository)
}
