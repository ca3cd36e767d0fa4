/*
 * Declares the Room database: the 27 entity classes, schema version 23, the Boolean converter and
 * four DAO accessors, and holds one shared instance for the process. getDatabase builds that
 * instance on its first call under a lock, routing opening through SQLCipher's SupportFactory and
 * registering each migration DatabaseMigrations.getAllMigrations returns; getInstance only reads
 * the field, so it yields null until getDatabase has run.
 */
package com.dorviza.kotlin.core.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.db.entity.*
import com.dorviza.kotlin.core.data.local.dao.DormeToDao
import com.dorviza.kotlin.core.data.local.dao.PatientDao
import com.dorviza.kotlin.core.data.local.dao.ReminderNotificationDao
import com.dorviza.kotlin.feature_custom_reminder.data.local.dao.ReminderDao
import net.sqlcipher.database.SupportFactory

/**
 * The app's one Room database, opened through SQLCipher's support factory. Its Room code is the
 * checked-in CompleteAppDatabase_Impl.
 */
@Database(
    entities = [AmbassadorDetailsEntity::class, AnalyticsMetricsEntity::class, CardEntity::class,
        CardStatusEntity::class, CheckInEntity::class, CodeValueEntity::class, CreateDormeToEntity::class,
        GarnoVioEntity::class, GoalEntity::class, GoalReminderEntity::class, InjectionSiteCellEntity::class,
        LoadingDoseEntity::class, MedicationConsumptionLogEntity::class, MedicationReminderEntity::class,
        MedicationReminderUtilizationEntity::class, OrderSupplyEntity::class, PatientEntity::class,
        PatientSubscriptionDetailEntity::class, PatientSubscriptionEntity::class, ReminderMessageEntity::class,
        ReminderNotificationEntity::class, SavingsCardEntity::class, SurveyEntity::class,
        SurveyQuestionEntity::class, SurveyResponseEntity::class, TipsEntity::class, UserPreferenceEntity::class],
    version = 23,
    exportSchema = false
)
/**
 * Applies to every entity and DAO here, so Boolean? fields are stored as INTEGER 1, 0 or NULL.
 */
@TypeConverters(BooleanIntConverter::class)
abstract class CompleteAppDatabase : RoomDatabase() {
    abstract fun patientDao(): PatientDao

    abstract fun dormeToDao(): DormeToDao

    abstract fun reminderNotificationDao(): ReminderNotificationDao

    abstract fun reminderDao(): ReminderDao

    companion object {
        /**
         * Volatile lets the unlocked first read in getDatabase see an instance another thread has
         * finished building.
         */
        @Volatile
        private var instance: CompleteAppDatabase? = null

        fun getInstance(): CompleteAppDatabase? = instance

        // No passphrase is given anywhere in the app, so the factory gets an empty one.
        fun getDatabase(context: Context): CompleteAppDatabase = instance ?: synchronized(this) {
            // Checked again inside the lock, so a thread that waited while another built the
            // database reuses that one; applicationContext keeps a passed Activity from being held
            // by the singleton.
            instance ?: Room.databaseBuilder(context.applicationContext, CompleteAppDatabase::class.java, "CompleteApp.db")
                .openHelperFactory(SupportFactory(ByteArray(0)))
                .addMigrations(*DatabaseMigrations.getAllMigrations().toTypedArray())
                .build().also { instance = it }
        }
    }
}
