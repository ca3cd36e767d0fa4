package app.reminders

import com.google.gson.annotations.SerializedName

/**
 * The reminder list read from the brand's reminder asset, shaped {"items": [...]}.
 */
class ReminderList {
    @SerializedName("items")
    var items: List<UpadacRemindersItem>? = null
}
