/*
 * Builds the card chain per ViewModel: ApiRepository wraps AuthorizedApi from NetworkModule as
 * PassportCardApi, and ApiServiceImpl wraps that as ApiService. Because both bindings are
 * ViewModel-scoped, FetchCardImageUseCase and FetchPassJwtUseCase in the same ViewModel receive
 * the same ApiService instance.
 */
package com.dorviza.kotlin.feature_transcard.di

import dagger.hilt.InstallIn
import app.data.remote.ApiRepository
import app.data.remote.AuthorizedApi
import app.data.remote.PassportCardApi
import app.network.api.ApiService
import transcardrepository.ApiServiceImpl
import transcardusecase.FetchCardImageUseCase
import transcardusecase.FetchPassJwtUseCase

@dagger.Module
@InstallIn(dagger.hilt.android.components.ViewModelComponent::class)
object TransCardModule {

    /**
     * The order of providers in the object does not matter; Dagger builds ApiService first from
     * the providers below.
     */
    @dagger.Provides
    @dagger.hilt.android.scopes.ViewModelScoped
    fun provideTransCardUseCase(repository: ApiService): FetchCardImageUseCase =
        FetchCardImageUseCase(repository)

    @dagger.Provides
    @dagger.hilt.android.scopes.ViewModelScoped
    fun provideTransCardViewUseCase(repository: ApiService): FetchPassJwtUseCase =
        FetchPassJwtUseCase(repository)


    @dagger.Provides
    @dagger.hilt.android.scopes.ViewModelScoped
    fun provideTransCardDataSource(transCardService: AuthorizedApi): PassportCardApi =
        ApiRepository(transCardService)

    @dagger.Provides
    @dagger.hilt.android.scopes.ViewModelScoped
    fun provideTransCardRepository(transCardDataSource: PassportCardApi): ApiService =
        ApiServiceImpl(transCardDataSource)
}
