package com.dorviza.kotlin.core.di

import com.dorviza.kotlin.core.data.remote.AccountApi
import com.dorviza.kotlin.core.domain.repository.DataRepository
import com.dorviza.patientapp.service.userpreference.CreateUserPreferenceRepositoryImpl
import com.dorviza.patientapp.service.userpreference.SetUserPreferenceUseCase
import dagger.hilt.InstallIn

/**
 * Preference bindings: the repository wraps AccountApi, and the use case wraps that repository.
 */
@t7.h_2
@InstallIn(v7.f_2::class)
object UserPreferenceModule {
    @t7.i_2
    @C7.e_2
    fun provideUserPreferenceRepository(
        api: AccountApi
    ): DataRepository {
        // AccountApi comes from the brand Retrofit, so these calls pass through
        // RefreshTokenInterceptor.
        return CreateUserPreferenceRepositoryImpl(api)
    }

    @t7.i_2
    @C7.e_2
    fun provideUserPreferenceService(
        repository: DataRepository
    ): SetUserPreferenceUseCase {
        return SetUserPreferenceUseCase(repository)
    }
}
