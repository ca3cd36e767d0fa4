/*
 * Defines the Room table MedicationReminder, with one row per medication reminder: its frequency,
 * dose and start dates, opt-in and opt-out dates, the four notification texts, the reminder
 * timing, the sync status and the insert and update tracking flags. Room maps each constructor
 * property to the column named in its ColumnInfo, so the table's schema follows this class.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "MedicationReminder")
data class MedicationReminderEntity(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "ReminderId") var reminderId: Int = 0,
        @ColumnInfo(name = "Frequency") var frequency: Int? = 0,
        @ColumnInfo(name = "InjectionLastDoseDate") var injectionLastDoseDate: Long? = 0,
        @ColumnInfo(name = "InjectionNextDoseDate") var injectionNextDate: Long? = 0,
        @ColumnInfo(name = "SyncStatus") var syncStatus: Int? = 0,
        @ColumnInfo(name = "medicationText_One_Day") var medicationTextOneDayBefore: String? = null,
        @ColumnInfo(name = "medicationText_thirty_minutes_before") var medicationTextThirtyMinutesBefore: String? = null,
        @ColumnInfo(name = "medicationText_on_time") var medicationTextOnTime: String? = null,
        @ColumnInfo(name = "medicationText_missed") var medicationTextMissed: String? = null,
        @ColumnInfo(name = "reminderTimings") var reminderTimings: Long? = 0,
        @ColumnInfo(name = "CodeValueId") var injectionMethod: Int? = 0,
        @ColumnInfo(name = "ServerId") var serverId: String? = "",
        @ColumnInfo(name = "ClaimImageId") var claimImageId: Int? = 0,
        @ColumnInfo(name = "SoundTrakcId") var claimSoundTrackId: Int? = 0,
        @ColumnInfo(name = "InjectionStartDate") var injectionStartDate: Long? = 0,
        @ColumnInfo(name = "OptinDate") var optInDate: Long? = 0,
        @ColumnInfo(name = "OptoutDate") var optOutDate: Long? = 0,
        @ColumnInfo(name = "IsCurrentlyTaking") var upadacStatus: Int? = 0,
        @ColumnInfo(name = "isCurrentlyTakingMultiOption") var risaTakingStatus: String? = null,
        @ColumnInfo(name = "drugAdministrationMethod") var drugAdministrationMethod: String? = null,
        @ColumnInfo(name = "rinvoqMOAJson") var rinvoqMOAJson: String? = null,
        @ColumnInfo(name = "rinvoqPediatricDosageLevel") var rinvoqPediatricDosageLevel: String? = null,
        @ColumnInfo(name = "InsertTrackChanges") var insertTrackChanges:Int?=0,
        @ColumnInfo(name = "UpdateTrackChanges") var updateTrackChanges:Int?=0

)
