package com.dorviza.kotlin.core.di

import com.dorviza.kotlin.core.data.local.CompleteAppDatabase
import com.dorviza.kotlin.core.data.local.dao.PatientDao
import com.dorviza.kotlin.feature_custom_reminder.data.local.dao.ReminderDao
import com.dorviza.patientapp.app.AppController
import dagger.hilt.InstallIn

@t7.h_2
@InstallIn(E7.a_2::class)
object DatabaseModule {
    @X7.f_2
    @t7.i_2
    fun provideAppController(): AppController = AppController.getInstance()

    @X7.f_2
    @t7.i_2
    fun provideCompleteAppDatabase(
        application: AppController
    ): CompleteAppDatabase {
        // The database is opened against the application instance provided above.
        return CompleteAppDatabase.getDatabase(application)
    }

    @X7.f_2
    @t7.i_2
    fun provideReminderDao(
        db: CompleteAppDatabase
    ): ReminderDao {
        // Both DAOs come from the same CompleteAppDatabase instance passed in.
        return db.reminderDao()
    }

    @X7.f_2
    @t7.i_2
    fun provideCoreDao(
        db: CompleteAppDatabase
    ): PatientDao {
        return db.patientDao()
    }
}
