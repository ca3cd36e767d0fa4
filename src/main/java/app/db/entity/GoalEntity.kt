/*
 * Defines a Room table of goals, each with a start date, description, frequency, active flag,
 * completed date and goalKeepUpCard value.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A goalId of 0 counts as unset, so Room generates the key on insert. All other fields are
 * nullable, so readers must handle null.
 */
@Entity(tableName = "GoalAccess")
data class GoalEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "goalId")
    var goalId: Int = 0,

    @ColumnInfo(name = "goalDate")
    var goalDate: Long? = 0L,

    @ColumnInfo(name = "goalDescription")
    var goalDescription: String? = null,

    @ColumnInfo(name = "goalFrequency")
    var goalFrequency: Int? = 0,

    @ColumnInfo(name = "goalActive")
    var goalActive: Int? = 0,

    @ColumnInfo(name = "goalCompletedDate")
    var goalCompletedDate: Long? = 0L,

    @ColumnInfo(name = "goalKeepUpCard")
    var goalKeepUpCard: Int? = 0

) {
    override fun toString(): String {
        return "RinvoqGoalEntity(goalId=$goalId, goalDate=$goalDate, goalDescription=$goalDescription, " +
                "goalFrequency=$goalFrequency, goalActive=$goalActive, goalCompletedDate=$goalCompletedDate, " +
                "keepBuildingCard=$goalKeepUpCard)"
    }
}
