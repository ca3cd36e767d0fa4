/*
 * Supplies the app-wide local storage objects as singletons. The application controller comes
 * first, the database is built from it, and each DAO is taken from that single database instance,
 * so every DAO shares it.
 */
package com.dorviza.kotlin.core.di

import com.dorviza.kotlin.core.data.local.CompleteAppDatabase
import com.dorviza.kotlin.core.data.local.dao.PatientDao
import com.dorviza.kotlin.feature_custom_reminder.data.local.dao.ReminderDao
import com.dorviza.patientapp.app.AppController
import dagger.hilt.InstallIn

@dagger.Module
@InstallIn(dagger.hilt.components.SingletonComponent::class)
object DatabaseModule {
    /**
     * Singleton scope means getInstance runs once, and every later injection reuses that result.
     */
    @javax.inject.Singleton
    @dagger.Provides
    fun provideAppController(): AppController = AppController.getInstance()

    @javax.inject.Singleton
    @dagger.Provides
    fun provideCompleteAppDatabase(
        application: AppController
    ): CompleteAppDatabase {
        return CompleteAppDatabase.getDatabase(application)
    }

    @javax.inject.Singleton
    @dagger.Provides
    fun provideReminderDao(
        db: CompleteAppDatabase
    ): ReminderDao {
        return db.reminderDao()
    }

    @javax.inject.Singleton
    @dagger.Provides
    fun provideCoreDao(
        db: CompleteAppDatabase
    ): PatientDao {
        return db.patientDao()
    }
}
