/*
 * Defines a Room table with one goalRemainder value per goalId. The key is generated when it is 0,
 * and no foreign key ties it to GoalAccess.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "GoalRemainderAccess")
data class GoalReminderEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "goalId")
    var goalId: Int = 0,

    @ColumnInfo(name = "goalRemainder")
    var goalRemainder: Int? = 0

) {
    override fun toString(): String {
        return "RinvoqGoalReminderEntity(goalId=$goalId, goalRemainder=$goalRemainder)"
    }
}
