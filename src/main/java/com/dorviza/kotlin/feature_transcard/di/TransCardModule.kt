package com.dorviza.kotlin.feature_transcard.di

import dagger.hilt.InstallIn
import app.data.remote.ApiRepository
import app.data.remote.AuthorizedApi
import app.data.remote.PassportCardApi
import app.network.api.ApiService
import transcardrepository.ApiServiceImpl
import transcardusecase.FetchCardImageUseCase
import transcardusecase.FetchPassJwtUseCase

/**
 * AuthorizedApi is wrapped as PassportCardApi, then as ApiService. Both use cases share that
 * single ApiService binding.
 */
@t7.h_2
@InstallIn(v7.f_2::class)
object TransCardModule {

    @t7.i_2
    @C7.e_2
    fun provideTransCardUseCase(repository: ApiService): FetchCardImageUseCase =
        FetchCardImageUseCase(repository)

    @t7.i_2
    @C7.e_2
    fun provideTransCardViewUseCase(repository: ApiService): FetchPassJwtUseCase =
        FetchPassJwtUseCase(repository)


    @t7.i_2
    @C7.e_2
    fun provideTransCardDataSource(transCardService: AuthorizedApi): PassportCardApi =
        ApiRepository(transCardService)

    @t7.i_2
    @C7.e_2
    fun provideTransCardRepository(transCardDataSource: PassportCardApi): ApiService =
        ApiServiceImpl(transCardDataSource)
}
