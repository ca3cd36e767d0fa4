/*
 * Groups the reminder schedules that Gson reads from the ReminderMessages JSON object:
 * weekly-goal, monthly-goal and track-dose entries of type ReminderMessageItem, plus one
 * ReminderMessagePharmacy entry. ContentResult and UpadacMedicationReminder each hold one of
 * these. Each entry is null when its key is absent, and the getters and setters pass references
 * through unchanged.
 */
package reminder;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.reminder.model2.ReminderMessagePharmacy;

@StabilityInferred(parameters = 0)
public final class ReminderMessages {
    public static final int $stable = 8;
    @SerializedName("MonthlyGoalReminder")
    @Nullable
    private ReminderMessageItem monthlyGoalReminder;
    /**
     * Its type is ReminderMessagePharmacy rather than ReminderMessageItem, so its JSON shape is
     * defined by that class in another package.
     */
    @SerializedName("ReminderMessagePharmacy")
    @Nullable
    private ReminderMessagePharmacy reminderMessagePharmacy;
    @SerializedName("TrackDose")
    @Nullable
    private ReminderMessageItem trackDose;
    @SerializedName("WeeklyGoalReminder")
    @Nullable
    private ReminderMessageItem weeklyGoalReminder;

    @Nullable
    public final ReminderMessageItem getMonthlyGoalReminder() {
        return this.monthlyGoalReminder;
    }

    @Nullable
    public final ReminderMessagePharmacy getReminderMessagePharmacy() {
        return this.reminderMessagePharmacy;
    }

    @Nullable
    public final ReminderMessageItem getTrackDose() {
        return this.trackDose;
    }

    @Nullable
    public final ReminderMessageItem getWeeklyGoalReminder() {
        return this.weeklyGoalReminder;
    }

    public final void setMonthlyGoalReminder(@Nullable ReminderMessageItem reminderMessageItem) {
        this.monthlyGoalReminder = reminderMessageItem;
    }

    public final void setReminderMessagePharmacy(@Nullable ReminderMessagePharmacy reminderMessagePharmacy2) {
        this.reminderMessagePharmacy = reminderMessagePharmacy2;
    }

    public final void setTrackDose(@Nullable ReminderMessageItem reminderMessageItem) {
        this.trackDose = reminderMessageItem;
    }

    public final void setWeeklyGoalReminder(@Nullable ReminderMessageItem reminderMessageItem) {
        this.weeklyGoalReminder = reminderMessageItem;
    }

    @Override
    @NonNull
    public String toString() {
        // Copies the three item fields to locals before joining them, which gives the same text as
        // reading the fields directly. The pharmacy entry is left out of the output.
        ReminderMessageItem reminderMessageItem = this.weeklyGoalReminder;
        ReminderMessageItem reminderMessageItem2 = this.monthlyGoalReminder;
        ReminderMessageItem reminderMessageItem3 = this.trackDose;
        return "ReminderMessages{weeklyGoalReminder=" + reminderMessageItem + ", monthlyGoalReminder=" + reminderMessageItem2 + ", trackDose=" + reminderMessageItem3 + "}";
    }
}
