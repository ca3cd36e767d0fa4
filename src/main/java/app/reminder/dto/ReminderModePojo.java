/*
 * Carries one nullable reminder-mode string mapped to the JSON key ReminderMode; toString prints
 * it as ClassPojo [ReminderMode = value].
 */
package app.reminder.dto;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ReminderModePojo {

    @SerializedName("ReminderMode")
    @Nullable
    private String reminderMode;

    public final void setReminderMode(@Nullable String reminderMode) {
        this.reminderMode = reminderMode;
    }

    @Override
    @NonNull
    public String toString() {
        return "ClassPojo [ReminderMode = " + this.reminderMode + "]";
    }
}
