/*
 * Gson-mapped pharmacy reminder: message text, an active flag, and reminder days, time and date.
 * The schedule values are all kept as unparsed strings behind plain getters and setters with no
 * checks. Nothing here decides whether days or date governs a reminder, and both may be set, or
 * both null, at once.
 */
package app.reminder.model2;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ReminderMessagePharmacy {

    /**
     * Primitive, so a missing IsActive key leaves false.
     */
    @SerializedName("IsActive")
    private boolean isActive;

    /**
     * A single date string alongside the days and time fields, stored as received.
     */
    @SerializedName("ReminderDate")
    @Nullable
    private String reminderDate;

    @SerializedName("ReminderDays")
    @Nullable
    private String reminderDays;

    @SerializedName("ReminderMessagePharmacy")
    @Nullable
    private String reminderMessagePharmacy;

    @SerializedName("ReminderTime")
    @Nullable
    private String reminderTime;

    @Nullable
    public final String getReminderDate() {
        return this.reminderDate;
    }

    @Nullable
    public final String getReminderDays() {
        return this.reminderDays;
    }

    @Nullable
    public final String getReminderMessagePharmacy() {
        return this.reminderMessagePharmacy;
    }

    @Nullable
    public final String getReminderTime() {
        return this.reminderTime;
    }

    public final boolean isActive() {
        return this.isActive;
    }

    public final void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public final void setReminderDate(@Nullable String reminderDate) {
        this.reminderDate = reminderDate;
    }

    public final void setReminderDays(@Nullable String reminderDays) {
        this.reminderDays = reminderDays;
    }

    public final void setReminderMessagePharmacy(@Nullable String reminderMessagePharmacy) {
        this.reminderMessagePharmacy = reminderMessagePharmacy;
    }

    public final void setReminderTime(@Nullable String reminderTime) {
        this.reminderTime = reminderTime;
    }

    /**
     * Quotes each string but prints isActive bare; null strings show as 'null' within quotes.
     */
    @Override
    @NonNull
    public String toString() {
        return "ReminderMessagePharmacy{reminderMessagePharmacy='" + reminderMessagePharmacy + "', isActive=" + isActive + ", reminderDays='" + reminderDays + "', reminderTime='" + reminderTime + "', reminderDate='" + reminderDate + "'}";
    }
}
