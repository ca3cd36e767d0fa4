/*
 * Maps one row of the MedicationReminderUtilizationLog table to a Room entity: a medication
 * reminder's received and accepted dates, type, message and view status, plus track-change and
 * sync counters.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates ClientId when it is 0 on insert. SQL must use the column names, so receivedDate
 * is NotificationReceivedDate and messageViewed is ViewStatus, and both dates are stored as
 * Strings.
 */
@Entity(tableName = "MedicationReminderUtilizationLog")
data class MedicationReminderUtilizationEntity(
        @field:PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "ClientId")
        var clientId: Int = 0,

        @ColumnInfo(name = "NotificationReceivedDate")
        var receivedDate: String? = null,

        @ColumnInfo(name = "NotificationAcceptedDate")
        var acceptedDate: String? = null,

        @ColumnInfo(name = "MedicationReminderType")
        var medicationReminderType: String? = null,

        @ColumnInfo(name = "ViewStatus")
        var messageViewed: String? = null,

        @ColumnInfo(name = "MedicationReminderMessage")
        var medicationReminderMessage: String? = null,

        @ColumnInfo(name = "MedicationReminderUtilizationLogId")
        var medicationReminderUtilizationLogId: String? = null,
        @ColumnInfo(name = "InsertTrackChanges")
        var insertTrackChanges: Int? = 0,
        @ColumnInfo(name = "UpdateTrackChanges")
        var updateTrackChanges: Int? = 0,
        @ColumnInfo(name = "SyncStatus")
        var syncStatus: Int? = 0
)
