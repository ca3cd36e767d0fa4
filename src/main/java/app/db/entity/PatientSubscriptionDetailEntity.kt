package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 on insert lets Room assign the next key. Omitted arguments default to 0 for
 * subscriptionId and null for the text columns.
 */
@Entity(tableName = "PatientSubscriptionDetail")
data class PatientSubscriptionDetailEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ClientId")
    var id: Int,
    @ColumnInfo(name = "SubscriptionId")
    var subscriptionId: Int? = 0,
    @ColumnInfo(name = "Frequency")
    var frequency: String? = null,
    @ColumnInfo(name = "SubscriptionChannel")
    var subscriptionChannel: String? = null,
    @ColumnInfo(name = "DayTime")
    var dayTime: String? = null,
    @ColumnInfo(name = "TimeZone")
    var timeZone: String? = null
) {
    override fun toString(): String {
        return "PatientSubscriptionDetailEntity(id=$id, subscriptionId=$subscriptionId, frequency=$frequency, subscriptionChannel=$subscriptionChannel, dayTime=$dayTime, timeZone=$timeZone)"
    }

}
