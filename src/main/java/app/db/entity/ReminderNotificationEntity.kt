package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * No column has a default, so every property must be passed to build a row, though null is
 * accepted for all except id.
 */
@Entity(tableName = "ReminderNotification")
data class ReminderNotificationEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "Id")
    var id: Int,
    @ColumnInfo(name = "IsNotificationShown")
    var isNotificationShown: Boolean?,
    @ColumnInfo(name = "Message")
    var message :String?,
    @ColumnInfo(name = "NotificationTime")
    var notificationTime: Long?,
    @ColumnInfo(name = "FcmID")
    var fcmID: Int?,
    @ColumnInfo(name = "LocalId")
    var localId: Int?
) {

    override fun toString(): String {
        return "ReminderNotificationEntity(id=$id, isNotificationShown=$isNotificationShown, message=$message, notificationTime=$notificationTime, fcmID=$fcmID, localId=$localId)"
    }


}
