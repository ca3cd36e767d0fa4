package app.reminder.model;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Fields can be set but not read back here. They leave only through Gson serialization or
 * toString. All five, dates and the type id included, are unparsed strings, and a missing key
 * stays null.
 */
@StabilityInferred(parameters = 0)
public final class ReminderReceipt {
    public static final int stableCount = 8;
    @SerializedName(value = "AcceptedDate")
    @Nullable
    private String acceptedDate;
    @SerializedName(value = "ReminderMessage")
    @Nullable
    private String reminderMessage;
    @SerializedName(value = "ReceivedDate")
    @Nullable
    private String receivedDate;
    @SerializedName(value = "ReminderTypeId")
    @Nullable
    private String reminderTypeId;
    @SerializedName(value = "OpenStatus")
    @Nullable
    private String openStatus;

    public final void setAcceptedDate(@Nullable String str) {
        this.acceptedDate = str;
    }

    public final void setOpenStatus(@Nullable String str) {
        this.openStatus = str;
    }

    public final void setReceivedDate(@Nullable String str) {
        this.receivedDate = str;
    }

    public final void setReminderMessage(@Nullable String str) {
        this.reminderMessage = str;
    }

    public final void setReminderTypeId(@Nullable String str) {
        this.reminderTypeId = str;
    }

    @Override // java.lang.Object
    @NonNull
    public String toString() {
        return "ClassPojo [AcceptedDate = " + this.acceptedDate + ", ReminderMessage = " + this.reminderMessage + ", ReceivedDate = " + this.receivedDate + ", ReminderTypeId = " + this.reminderTypeId + ", OpenStatus = " + this.openStatus + "]";
    }
}
