/*
 * Gson-mapped OT reminder holding a message plus two flag-and-time pairs, IsActive with
 * ReminderTime and IsActive2 with ReminderTime2. Nothing in the class links a flag to its time.
 */
package app.reminder.model2;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ReminderMessageOT {

    @SerializedName("ReminderMessageOT")
    @Nullable
    private String reminderMessageOT;

    @SerializedName("IsActive")
    private boolean isActive;

    /**
     * Has a getter but no setter, so only deserialization or reflection writes it; it defaults to
     * false when IsActive2 is missing.
     */
    @SerializedName("IsActive2")
    private boolean isActive2;

    @SerializedName("ReminderTime")
    @Nullable
    private String reminderTime;

    /**
     * Second time slot, null when absent, and read independently of reminderTime.
     */
    @SerializedName("ReminderTime2")
    @Nullable
    private String reminderTime2;

    @Nullable
    public final String getReminderMessageOT() {
        return this.reminderMessageOT;
    }

    @Nullable
    public final String getReminderTime() {
        return this.reminderTime;
    }

    @Nullable
    public final String getReminderTime2() {
        return this.reminderTime2;
    }

    public final boolean isActive() {
        return this.isActive;
    }

    public final boolean isActive2() {
        return this.isActive2;
    }

    public final void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public final void setReminderMessageOT(@Nullable String reminderMessageOT) {
        this.reminderMessageOT = reminderMessageOT;
    }

    public final void setReminderTime(@Nullable String reminderTime) {
        this.reminderTime = reminderTime;
    }

    public final void setReminderTime2(@Nullable String reminderTime2) {
        this.reminderTime2 = reminderTime2;
    }

    /**
     * Prints the flags as quoted text too; isActive2 appears under the label isIsActive2 and
     * reminderTime2 under lowercase reminderTime2.
     */
    @Override
    @NonNull
    public String toString() {
        return "ReminderMessageOT{IsActive = '" + isActive + "',ReminderMessageOT = '" + reminderMessageOT + "',ReminderTime = '" + reminderTime + "',isIsActive2 = '" + isActive2 + "',reminderTime2 = '" + reminderTime2 + "'}";
    }
}
