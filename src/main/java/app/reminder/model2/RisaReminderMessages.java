/*
 * Groups the three role-specific reminder messages (doctor, OT and pharmacy) as the
 * ReminderMessages object inside a medication reminder. Each is optional and set on its own. A
 * JSON object that lacks one of the keys leaves that slot null, so readers must null-check each
 * getter result before using it.
 */
package app.reminder.model2;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RisaReminderMessages {

    /**
     * Maps to the JSON key of the same name as a full nested object rather than a string.
     */
    @SerializedName("ReminderMessageDoctor")
    @Nullable
    private ReminderMessageDoctor reminderMessageDoctor;

    /**
     * Held by reference, so changing the returned object changes what this holder reports.
     */
    @SerializedName("ReminderMessageOT")
    @Nullable
    private ReminderMessageOT reminderMessageOT;

    @SerializedName("ReminderMessagePharmacy")
    @Nullable
    private ReminderMessagePharmacy reminderMessagePharmacy;

    @Nullable
    public final ReminderMessageDoctor getReminderMessageDoctor() {
        return this.reminderMessageDoctor;
    }

    @Nullable
    public final ReminderMessageOT getReminderMessageOT() {
        return this.reminderMessageOT;
    }

    @Nullable
    public final ReminderMessagePharmacy getReminderMessagePharmacy() {
        return this.reminderMessagePharmacy;
    }

    public final void setReminderMessageDoctor(@Nullable ReminderMessageDoctor reminderMessageDoctor) {
        this.reminderMessageDoctor = reminderMessageDoctor;
    }

    public final void setReminderMessageOT(@Nullable ReminderMessageOT reminderMessageOT) {
        this.reminderMessageOT = reminderMessageOT;
    }

    public final void setReminderMessagePharmacy(@Nullable ReminderMessagePharmacy reminderMessagePharmacy) {
        this.reminderMessagePharmacy = reminderMessagePharmacy;
    }

    /**
     * Order differs from declaration: pharmacy, then OT, then doctor, each rendered through its
     * own toString or as the text null.
     */
    @Override
    @NonNull
    public String toString() {
        ReminderMessagePharmacy reminderMessagePharmacy = this.reminderMessagePharmacy;
        ReminderMessageOT reminderMessageOT = this.reminderMessageOT;
        ReminderMessageDoctor reminderMessageDoctor = this.reminderMessageDoctor;
        return "RisaReminderMessages{reminderMessagePharmacy=" + reminderMessagePharmacy + ", reminderMessageOT=" + reminderMessageOT + ", reminderMessageDoctor=" + reminderMessageDoctor + '}';
    }
}
