/*
 * Wraps the ContentResult array of medication reminders. The list is null when the key is absent,
 * and with no setter present only Gson fills it.
 */
package app.reminder.model2;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

import java.util.List;

public final class MedicationReminderResponse {

    @SerializedName("ContentResult")
    @Nullable
    private List<MedicationReminder> medicationReminders;

    @Nullable
    public final List<MedicationReminder> getMedicationReminders() {
        return this.medicationReminders;
    }
}
