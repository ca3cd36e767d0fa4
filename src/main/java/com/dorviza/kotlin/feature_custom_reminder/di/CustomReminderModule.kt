/*
 * Wires the custom reminder feature into Hilt's app-wide singleton component. The ReminderDao
 * becomes one PatientRepositoryImpl, exposed as PatientRepository and shared by the get and save
 * use cases. The mappers and GetFormattedTime are built with no arguments. GetFormattedTime is
 * then passed into CustomReminderUiMapper. Dagger orders creation by dependencies, not by where
 * each method is declared.
 */
package com.dorviza.kotlin.feature_custom_reminder.di

import com.dorviza.kotlin.feature_custom_reminder.data.local.dao.ReminderDao
import com.dorviza.kotlin.feature_custom_reminder.domain.use_cases.GetCustomReminderUseCase
import com.dorviza.kotlin.feature_custom_reminder.domain.use_cases.GetFormattedTime
import com.dorviza.kotlin.feature_custom_reminder.domain.use_cases.SaveCustomReminderUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import data.PatientRepositoryImpl
import javax.inject.Singleton
import mapper.CustomReminderEntityMapper
import mapper.CustomReminderMapper
import mapper.CustomReminderUiMapper
import app.repository.PatientRepository

// Dagger Hilt module - provides CustomReminder dependencies
@Module
@InstallIn(SingletonComponent::class)  // Singleton scope
object CustomReminderModule {

    // Provide PatientRepository implementation
    @Provides
    @Singleton
    fun provideCustomReminderRepository(
        customReminderDao: ReminderDao
    ): PatientRepository {
        // Because of @Singleton, reads in GetCustomReminderUseCase and inserts, updates and
        // deletes in SaveCustomReminderUseCase all go through this one instance and its DAO.
        return PatientRepositoryImpl(customReminderDao)  // Creates repository with DAO
    }

    // Provide GetCustomReminderUseCase
    @Provides
    @Singleton
    fun provideGetCustomReminderUseCase(
        repository: PatientRepository,  // Injects repository
        customReminderMapper: CustomReminderMapper
    ): GetCustomReminderUseCase {
        // CustomReminderMapper turns the ReminderMessageEntity list from getAll into
        // CustomReminder models; a null from getAll throws at the use case's !!.
        return GetCustomReminderUseCase(repository, customReminderMapper)
    }

    // Provide SaveCustomReminderUseCase
    @Provides
    @Singleton
    fun provideSaveCustomReminderUseCase(
        repository: PatientRepository,
        customReminderEntityMapper: CustomReminderEntityMapper // Injects mapper
    ): SaveCustomReminderUseCase {
        // The entity mapper runs the other way, turning CustomReminder into ReminderMessageEntity
        // before each repository write.
        return SaveCustomReminderUseCase(repository, customReminderEntityMapper)
    }

    // Provide CustomReminderEntityMapper
    @Provides
    @Singleton
    fun provideCustomReminderEntityMapper(): CustomReminderEntityMapper {
        return CustomReminderEntityMapper()
    }

    // Provide CustomReminderMapper
    @Provides
    @Singleton
    fun provideCustomReminderMapper(): CustomReminderMapper {
        return CustomReminderMapper()
    }

    // Provide CustomReminderUiMapper
    @Provides
    @Singleton
    fun provideReminderTimeMapper(
        getFormattedTime: GetFormattedTime // Injects GetFormattedTime
    ): CustomReminderUiMapper {
        // Receives the single GetFormattedTime instance from the provider below.
        return CustomReminderUiMapper(getFormattedTime)
    }

    // Provide GetFormattedTime
    @Provides
    @Singleton
    fun provideGetFormattedTime(): GetFormattedTime {
        // Every holder of this instance shares its mutable minute and hour fields, and each
        // formatTime call writes to TherapyState.
        return GetFormattedTime()
    }
}
