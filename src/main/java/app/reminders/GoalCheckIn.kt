/*
 * Value object for a goal reminder title and its weekly and monthly switches, mapped by Gson, with
 * copying, equality and hashing based on all three fields.
 */
package app.reminders

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GoalCheckIn {

    @SerializedName("goalReminderTitle")
    @Expose
    var goalReminderTitle: String? = null

    @SerializedName("isWeeklyEnabled")
    @Expose
    var isWeeklyEnabled: Boolean = false

    @SerializedName("isMonthlyEnabled")
    @Expose
    var isMonthlyEnabled: Boolean = false

    fun copy(): GoalCheckIn {
        val goalCheckIn = GoalCheckIn()
        goalCheckIn.goalReminderTitle = goalReminderTitle
        goalCheckIn.isWeeklyEnabled = isWeeklyEnabled
        goalCheckIn.isMonthlyEnabled = isMonthlyEnabled
        return goalCheckIn
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoalCheckIn) return false
        // Two objects with null titles count as equal when both flags also match.
        if (goalReminderTitle != other.goalReminderTitle) return false
        return isWeeklyEnabled == other.isWeeklyEnabled && isMonthlyEnabled == other.isMonthlyEnabled
    }

    override fun hashCode(): Int {
        // Example: a null title with weekly true and monthly false gives 0*31+1231 = 1231, then
        // 1231*31+1237 = 39398, using the Boolean hash codes 1231 and 1237.
        var result = goalReminderTitle?.hashCode() ?: 0
        result = result * 31 + isWeeklyEnabled.hashCode()
        result = result * 31 + isMonthlyEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "GoalCheckIn{goalReminderTitle='$goalReminderTitle', isWeeklyEnabled=$isWeeklyEnabled, isMonthlyEnabled=$isMonthlyEnabled}"
    }
}
