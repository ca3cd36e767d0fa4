package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * startDate is stored as unparsed text. The SubscriptionStatus and SyncStatus columns are nullable
 * integers that default to 0 when omitted.
 */
@Entity(tableName = "PatientSubscription")
data class PatientSubscriptionEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ClientId")
    var id: Int,
    @ColumnInfo(name = "SubscriptionId")
    var subscriptionId : Int? = 0,
    @ColumnInfo(name = "SubscriptionType")
    var subscriptionType: String? = null,
    @ColumnInfo(name = "StartDate")
    var startDate: String? = null,
    @ColumnInfo(name = "SubscriptionStatus")
    var isSubscriptionStatus: Int? = 0,
    @ColumnInfo(name = "UserId")
    var userId: String? = null,
    @ColumnInfo(name = "TimeZone")
    var timeZone: String? = null,
    @ColumnInfo(name = "Frequency")
    var frequency: String? = null,
    @ColumnInfo(name = "SyncStatus")
    var syncStatus: Int? = 0
) {
    /**
     * Prints every column property, including userId, so logging a row exposes all stored values.
     */
    override fun toString(): String {
        return "PatientSubscriptionEntity(id=$id, subscriptionId=$subscriptionId, subscriptionType=$subscriptionType, startDate=$startDate, isSubscriptionStatus=$isSubscriptionStatus, userId=$userId, timeZone=$timeZone, frequency=$frequency, syncStatus=$syncStatus)"
    }

}
