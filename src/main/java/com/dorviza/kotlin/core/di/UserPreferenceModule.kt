/*
 * Builds the user-preference chain for ViewModels. AccountApi feeds
 * CreateUserPreferenceRepositoryImpl, which is bound as DataRepository, and that repository feeds
 * SetUserPreferenceUseCase. Scoping to the ViewModel gives each ViewModel its own repository and
 * use case, shared only within that ViewModel.
 */
package com.dorviza.kotlin.core.di

import com.dorviza.kotlin.core.data.remote.AccountApi
import com.dorviza.kotlin.core.domain.repository.DataRepository
import com.dorviza.patientapp.service.userpreference.CreateUserPreferenceRepositoryImpl
import com.dorviza.patientapp.service.userpreference.SetUserPreferenceUseCase
import dagger.hilt.InstallIn

@dagger.Module
@InstallIn(dagger.hilt.android.components.ViewModelComponent::class)
object UserPreferenceModule {
    @dagger.Provides
    @dagger.hilt.android.scopes.ViewModelScoped
    fun provideUserPreferenceRepository(
        api: AccountApi
    ): DataRepository {
        return CreateUserPreferenceRepositoryImpl(api)
    }

    @dagger.Provides
    @dagger.hilt.android.scopes.ViewModelScoped
    fun provideUserPreferenceService(
        repository: DataRepository
    ): SetUserPreferenceUseCase {
        return SetUserPreferenceUseCase(repository)
    }
}
