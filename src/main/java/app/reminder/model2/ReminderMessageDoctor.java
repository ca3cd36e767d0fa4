/*
 * Gson-mapped doctor reminder: an active flag, the message text, and reminder days and time kept
 * as unparsed strings, each with a getter and setter. RisaReminderMessages holds one instance.
 */
package app.reminder.model2;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ReminderMessageDoctor {

    /**
     * Primitive, so an absent IsActive key reads as false.
     */
    @SerializedName("IsActive")
    private boolean isActive;

    /**
     * Days are held as one string; no splitting or format check happens here.
     */
    @SerializedName("ReminderDays")
    @Nullable
    private String reminderDays;

    @SerializedName("ReminderMessageDoctor")
    @Nullable
    private String reminderMessageDoctor;

    @SerializedName("ReminderTime")
    @Nullable
    private String reminderTime;

    public final boolean isActive() {
        return this.isActive;
    }

    @Nullable
    public final String getReminderDays() {
        return this.reminderDays;
    }

    @Nullable
    public final String getReminderMessageDoctor() {
        return this.reminderMessageDoctor;
    }

    @Nullable
    public final String getReminderTime() {
        return this.reminderTime;
    }

    public final void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public final void setReminderDays(@Nullable String reminderDays) {
        this.reminderDays = reminderDays;
    }

    public final void setReminderMessageDoctor(@Nullable String reminderMessageDoctor) {
        this.reminderMessageDoctor = reminderMessageDoctor;
    }

    public final void setReminderTime(@Nullable String reminderTime) {
        this.reminderTime = reminderTime;
    }

    /**
     * Quotes the string fields but not isActive, so a null message prints as 'null' and the flag
     * as a bare true or false.
     */
    @Override
    @NonNull
    public String toString() {
        return "ReminderMessageDoctor{isActive=" + isActive + ", reminderMessageDoctor='" + reminderMessageDoctor + "', reminderDays='" + reminderDays + "', reminderTime='" + reminderTime + "'}";
    }
}
