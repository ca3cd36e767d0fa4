/*
 * Defines a Room table of check-ins. Each row records a date, a note, a progress value and
 * percentage, and completion data, and is tied to a goal through goalId.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, a checkinId of 0 counts as unset, so Room assigns the next row id on insert.
 * goalId has no declared foreign key, so no link to GoalAccess is enforced.
 */
@Entity(tableName = "CheckinAccess")
data class CheckInEntity constructor(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "checkinId")
    var checkinId: Int = 0,

    @ColumnInfo(name = "goalId")
    var goalId: Int? = 0,

    @ColumnInfo(name = "checkinDate")
    var checkinDate: Long? = 0L,

    @ColumnInfo(name = "checkinNote")
    var checkinNote: String? = null,

    @ColumnInfo(name = "checkinProgressVal")
    var checkinProgressVal: Int? = 0,

    @ColumnInfo(name = "checkinProgressPer")
    var checkinProgressPer: Int? = 0,

    @ColumnInfo(name = "checkinCompleteDate")
    var checkinCompleteDate: Long? = 0L,

    @ColumnInfo(name = "checkinCompleteActivity")
    var checkinCompleteActivity: Int? = 0,

    @ColumnInfo(name = "checkinTimeStamp", defaultValue = "0")
    var checkinTimeStamp: Long? = 0L

) {
    /**
     * The label shows checkinCompleteActivity as checkInStatus and checkinProgressPer as
     * checkInProgressPercentage.
     */
    override fun toString(): String {
        return "RinvoqCheckInEntity(checkInId=$checkinId, goalId=$goalId, " +
                "checkInDate=$checkinDate, checkInNote=$checkinNote, " +
                "checkInProgressVal=$checkinProgressVal, " +
                "checkInProgressPercentage=$checkinProgressPer, " +
                "checkInCompleteDate=$checkinCompleteDate, " +
                "checkInStatus=$checkinCompleteActivity, " +
                "checkInTimeStamp=$checkinTimeStamp)"
    }
}
