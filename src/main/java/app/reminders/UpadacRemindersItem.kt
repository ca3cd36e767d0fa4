/*
 * Holds one reminder whose JSON keys, named by the SerializedName annotations, match the property
 * names, along with dates, goals and UI state flags. copy builds a separate item with a new goal
 * list. equals and hashCode read the same set of fields, so items that compare equal also hash
 * equal in sets and maps. toString prints most fields, including showErrorView.
 */
package app.reminders

import com.google.gson.annotations.SerializedName

class UpadacRemindersItem(
    var itemId: Int? = null,
    @SerializedName("reminderId")
    var reminderId: String? = null,
    @SerializedName("reminderTime")
    var reminderTime: String? = null,
    @SerializedName("reminderTitle")
    var reminderTitle: String? = null,
    @SerializedName("reminderDesc")
    var reminderDesc: String? = null,
    @SerializedName("reminderSubDesc")
    val reminderSubDesc: String? = null,
    @SerializedName("daysBeforeInjection")
    var daysBeforeInjection: String? = null,
    @SerializedName("reminderTime2")
    var reminderTime2: String? = null,
    @SerializedName("isEnabled")
    var isEnabled: Boolean = false,
    var reminderDate: Long = 0,
    var reminderDate2: Long = 0,
    var showErrorView: Boolean = false,
    var isDismissed: Boolean = false,
    @SerializedName("reminderMessageId")
    var reminderMessageId: String? = null,
    @SerializedName("goals")
    var goals: List<GoalCheckIn>? = null,
    var isPending: Boolean = false,
    var isExpanded: Boolean = false,
    var isHidden: Boolean = false,
    var isArchived: Boolean = false,
) {
    /**
     * Copies the reminder data and each goal; the UI state flags other than
     * showErrorView are left at their defaults.
     */
    fun copy(): UpadacRemindersItem {
        val copiedGoals = ArrayList<GoalCheckIn>()
        // reminderSubDesc is a val, so it can only be set through the constructor; every other
        // field is assigned after construction.
        val item = UpadacRemindersItem(reminderSubDesc = reminderSubDesc)
        item.itemId = itemId
        item.isEnabled = isEnabled
        item.reminderDate = reminderDate
        item.reminderDate2 = reminderDate2
        item.daysBeforeInjection = daysBeforeInjection
        item.reminderTime = reminderTime
        item.reminderTime2 = reminderTime2
        item.reminderDesc = reminderDesc
        item.reminderId = reminderId
        item.reminderMessageId = reminderMessageId
        item.reminderTitle = reminderTitle
        item.showErrorView = showErrorView
        // When the source goals list is null or empty, item.goals stays null. So a source with an
        // empty list yields a copy whose goals is null, and equals then reports the two as
        // different, because an empty list is not equal to null.
        if (!goals.isNullOrEmpty()) {
            // goals is a mutable property, so the null check above does not smart-cast it, and the
            // elvis operator supplies the non-null list.
            for (goal in goals ?: emptyList()) {
                // Each goal's own copy() fills a new list, so adding or removing goals on the copy
                // leaves the source list unchanged.
                copiedGoals.add(goal.copy())
            }
            item.goals = copiedGoals
        }
        return item
    }

    // Only the reminder data takes part in equality, not the UI state flags.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is-check means an instance of a subclass never
        // equals an instance of this class.
        if (javaClass != other?.javaClass) return false
        other as UpadacRemindersItem
        if (itemId != other.itemId) return false
        if (reminderId != other.reminderId) return false
        if (reminderTime != other.reminderTime) return false
        if (reminderTime2 != other.reminderTime2) return false
        if (reminderTitle != other.reminderTitle) return false
        if (reminderDesc != other.reminderDesc) return false
        if (reminderSubDesc != other.reminderSubDesc) return false
        if (daysBeforeInjection != other.daysBeforeInjection) return false
        if (isEnabled != other.isEnabled) return false
        if (reminderDate != other.reminderDate) return false
        if (reminderDate2 != other.reminderDate2) return false
        if (reminderMessageId != other.reminderMessageId) return false
        // List equality needs the same size and pairwise equal goals in the same order.
        if (goals != other.goals) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with null counting as 0; Int
        // overflow wraps silently. A null itemId seeds 0.
        var result = itemId ?: 0
        result = 31 * result + (reminderId?.hashCode() ?: 0)
        result = 31 * result + (reminderTime?.hashCode() ?: 0)
        result = 31 * result + (reminderTime2?.hashCode() ?: 0)
        result = 31 * result + (reminderTitle?.hashCode() ?: 0)
        result = 31 * result + (reminderDesc?.hashCode() ?: 0)
        result = 31 * result + (reminderSubDesc?.hashCode() ?: 0)
        result = 31 * result + (daysBeforeInjection?.hashCode() ?: 0)
        // Boolean hashes are 1231 for true and 1237 for false, and Long hashes fold the high and
        // low 32 bits together.
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + reminderDate.hashCode()
        result = 31 * result + reminderDate2.hashCode()
        result = 31 * result + (reminderMessageId?.hashCode() ?: 0)
        result = 31 * result + (goals?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Null fields print as "null", itemId prints under the key "id", and isPending,
        // isExpanded, isHidden, isArchived and isDismissed are left out.
        return "UpadacRemindersItem(id=" + itemId + ", reminderId=" + reminderId + ", reminderTime=" + reminderTime +
            ", reminderTitle=" + reminderTitle + ", reminderDesc=" + reminderDesc + ", reminderSubDesc=" + reminderSubDesc +
            ", daysBeforeInjection=" + daysBeforeInjection + ", isEnabled=" + isEnabled + ", reminderDate=" + reminderDate +
            ", reminderMessageId=" + reminderMessageId + ", goals=" + goals + ", reminderDate2=" + reminderDate2 +
            ", reminderTime2=" + reminderTime2 + ", showErrorView=" + showErrorView + ")"
    }
}
