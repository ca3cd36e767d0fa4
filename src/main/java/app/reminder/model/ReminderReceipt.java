/*
 * Gson-mapped record of one delivered reminder: its message text, type id, open status, and
 * received and accepted timestamps. All fields are nullable strings bound by @SerializedName, and
 * absent keys stay null. The class has setters and toString but no getters.
 */
package app.reminder.model;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class ReminderReceipt {
    public static final int stableCount = 8;
    /**
     * The timestamps are kept as raw strings. Their format is decided by the JSON source, and
     * nothing here parses them.
     */
    @SerializedName(value = "AcceptedDate")
    @Nullable
    private String acceptedDate;
    @SerializedName(value = "ReminderMessage")
    @Nullable
    private String reminderMessage;
    @SerializedName(value = "ReceivedDate")
    @Nullable
    private String receivedDate;
    /**
     * The type id is stored as a String even if it looks numeric, so comparisons must be string
     * comparisons.
     */
    @SerializedName(value = "ReminderTypeId")
    @Nullable
    private String reminderTypeId;
    @SerializedName(value = "OpenStatus")
    @Nullable
    private String openStatus;

    public final void setAcceptedDate(@Nullable String acceptedDate) {
        this.acceptedDate = acceptedDate;
    }

    public final void setOpenStatus(@Nullable String openStatus) {
        this.openStatus = openStatus;
    }

    public final void setReceivedDate(@Nullable String receivedDate) {
        this.receivedDate = receivedDate;
    }

    public final void setReminderMessage(@Nullable String reminderMessage) {
        this.reminderMessage = reminderMessage;
    }

    public final void setReminderTypeId(@Nullable String reminderTypeId) {
        this.reminderTypeId = reminderTypeId;
    }

    @Override // java.lang.Object
    @NonNull
    public String toString() {
        // Uses JSON key names as labels. Null fields print as null.
        return "ClassPojo [AcceptedDate = " + this.acceptedDate + ", ReminderMessage = " + this.reminderMessage + ", ReceivedDate = " + this.receivedDate + ", ReminderTypeId = " + this.reminderTypeId + ", OpenStatus = " + this.openStatus + "]";
    }
}
