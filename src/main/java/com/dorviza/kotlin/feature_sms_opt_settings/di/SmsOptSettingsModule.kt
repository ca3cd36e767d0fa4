/*
 * Hilt bindings for the SMS opt settings feature, installed in the ViewModel component so that
 * each injected ViewModel gets its own instances. PatientDao feeds PatientDataRepositoryImpl,
 * which is exposed as ChatDataSource and wrapped by PatientDataUseCase. AccountApi feeds
 * UpdateSmsOptRepositoryImpl, which is exposed as ContentRepository and wrapped by
 * UpdateSmsOptSettingsUseCase. The two mappers are built with no dependencies.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.di

import com.dorviza.kotlin.core.data.local.dao.PatientDao
import com.dorviza.kotlin.core.data.remote.AccountApi
import com.dorviza.kotlin.feature_sms_opt_settings.data.repository.UpdateSmsOptRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped
import app.chat.ChatDataSource
import patientdataimpl.PatientDataRepositoryImpl
import patientusecase.PatientDataUseCase
import mapper.SmsOptInMapper
import mapper.SmsOptOutMapper
import app.repository2.ContentRepository
import smsoptusecase.UpdateSmsOptSettingsUseCase

@Module
@InstallIn(ViewModelComponent::class)
object SmsOptSettingsModule {

    /**
     * Binds the ChatDataSource interface to the DAO-backed implementation; because it is
     * ViewModelScoped, the use case below receives this same instance within one ViewModel.
     */
    @Provides
    @ViewModelScoped
    fun providePatientDataRepository(patientDao: PatientDao): ChatDataSource =
        PatientDataRepositoryImpl(patientDao)

    @Provides
    @ViewModelScoped
    fun provideFetchPatientDataUseCase(
        patientDataRepository: ChatDataSource,
    ): PatientDataUseCase = PatientDataUseCase(patientDataRepository)

    @Provides
    @ViewModelScoped
    fun provideTelviMexPreferences(): SmsOptInMapper {
        return SmsOptInMapper()
    }

    @Provides
    @ViewModelScoped
    fun provideTelviMexAnalytics(): SmsOptOutMapper {
        return SmsOptOutMapper()
    }

    /**
     * Any ContentRepository request in this scope resolves to the AccountApi-backed
     * implementation, which the update use case then calls.
     */
    @Provides
    @ViewModelScoped
    fun provideTelviMexRepository(
        api: AccountApi
    ): ContentRepository {
        return UpdateSmsOptRepositoryImpl(api)
    }

    @Provides
    @ViewModelScoped
    fun provideTelviMexUseCase(
        repository: ContentRepository
    ): UpdateSmsOptSettingsUseCase {
        return UpdateSmsOptSettingsUseCase(repository)
    }
}
