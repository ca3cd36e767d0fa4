package app.reminder.model2;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds doctor reminder settings. Days and time are kept as raw strings, and no format is checked
 * here.
 */
public final class ReminderMessageDoctor {

    /**
     * A primitive, so it reads false when IsActive is missing, the same as a sent false.
     */
    @SerializedName("IsActive")
    private boolean isActive;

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

    public final void setActive(boolean z) {
        this.isActive = z;
    }

    public final void setReminderDays(@Nullable String str) {
        this.reminderDays = str;
    }

    public final void setReminderMessageDoctor(@Nullable String str) {
        this.reminderMessageDoctor = str;
    }

    public final void setReminderTime(@Nullable String str) {
        this.reminderTime = str;
    }

    @Override
    @NonNull
    public String toString() {
        boolean z = this.isActive;
        String str = this.reminderMessageDoctor;
        String str2 = this.reminderDays;
        String str3 = this.reminderTime;
        // Strings print inside single quotes, so a null shows as 'null' and an empty string as ''.
        return "ReminderMessageDoctor{isActive=" + z + ", reminderMessageDoctor='" + str + "', reminderDays='" + str2 + "', reminderTime='" + str3 + "'}";
    }
}
