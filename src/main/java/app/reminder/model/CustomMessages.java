/*
 * Gson-mapped holder for four optional reminder message texts. Each field is bound by
 * @SerializedName to a JSON key that differs from the Java name. A key missing from the JSON
 * leaves its field null. All four have setters, three have getters (24H, MD, OT), and toString
 * lists the values under their JSON key names.
 */
package app.reminder.model;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class CustomMessages {
    public static final int STABILITY_FLAGS = 8;
    @SerializedName(value = "ReminderMessage24H")
    @Nullable
    private String reminder24H;
    @SerializedName(value = "ReminderMessageOT")
    @Nullable
    private String reminderOT;
    @SerializedName(value = "ReminderMessage30M")
    @Nullable
    private String reminder30M;
    @SerializedName(value = "ReminderMessageMD")
    @Nullable
    private String reminderMD;

    public final void setReminder24H(@Nullable String reminder24H) {
        this.reminder24H = reminder24H;
    }

    @Nullable
    public final String getReminder24H() {
        return this.reminder24H;
    }

    public final void setReminderMD(@Nullable String reminderMD) {
        this.reminderMD = reminderMD;
    }

    @Nullable
    public final String getReminderMD() {
        return this.reminderMD;
    }

    public final void setReminderOT(@Nullable String reminderOT) {
        this.reminderOT = reminderOT;
    }

    @Nullable
    public final String getReminderOT() {
        return this.reminderOT;
    }

    public final void setReminder30M(@Nullable String reminder30M) {
        this.reminder30M = reminder30M;
    }

    @Override // java.lang.Object
    @NonNull
    public String toString() {
        // Null fields appear as the text null, because string concatenation converts them without
        // throwing.
        return "ClassPojo [ReminderMessage24H = " + this.reminder24H + ", ReminderMessageOT = " + this.reminderOT + ", ReminderMessage30M = " + this.reminder30M + ", ReminderMessageMD = " + this.reminderMD + "]";
    }
}
