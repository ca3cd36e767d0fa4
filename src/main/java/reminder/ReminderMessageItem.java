/*
 * Holds the schedule for one reminder kind as Gson reads it: an active flag, a date, a days string
 * and a time. Each of these has a second copy under a key ending in 2. The two sets are separate
 * fields, and nothing here links them or checks that the second set is filled only when the first
 * is. ReminderMessages uses this type for its weekly-goal, monthly-goal and track-dose entries.
 */
package reminder;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class ReminderMessageItem {
    public static final int $stable = 8;
    /**
     * Both flags are boxed, so a missing key gives null rather than false, and they need a null
     * check before unboxing.
     */
    @SerializedName("IsActive")
    @Nullable
    private Boolean isActive;
    @SerializedName("IsActive2")
    @Nullable
    private Boolean isActive2;
    @SerializedName("ReminderDate")
    @Nullable
    private String reminderDate;
    @SerializedName("ReminderDate2")
    @Nullable
    private String reminderDate2;
    @SerializedName("ReminderDays")
    @Nullable
    private String reminderDays;
    @SerializedName("ReminderDays2")
    @Nullable
    private String reminderDays2;
    @SerializedName("ReminderTime")
    @Nullable
    private String reminderTime;
    @SerializedName("ReminderTime2")
    @Nullable
    private String reminderTime2;

    @Nullable
    public final String getReminderDate() {
        return this.reminderDate;
    }

    @Nullable
    public final String getReminderDate2() {
        return this.reminderDate2;
    }

    @Nullable
    public final String getReminderDays() {
        return this.reminderDays;
    }

    @Nullable
    public final String getReminderDays2() {
        return this.reminderDays2;
    }

    @Nullable
    public final String getReminderTime() {
        return this.reminderTime;
    }

    @Nullable
    public final String getReminderTime2() {
        return this.reminderTime2;
    }

    @Nullable
    public final Boolean getActive() {
        return this.isActive;
    }

    /**
     * Returns null when IsActive2 was absent from the JSON. The getter name differs in form from
     * getActive, but both simply return their field.
     */
    @Nullable
    public final Boolean isActive2() {
        return this.isActive2;
    }

    public final void setActive(@Nullable Boolean isActive) {
        this.isActive = isActive;
    }

    public final void setActive2(@Nullable Boolean isActive2) {
        this.isActive2 = isActive2;
    }

    public final void setReminderDate(@Nullable String reminderDate) {
        this.reminderDate = reminderDate;
    }

    public final void setReminderDate2(@Nullable String reminderDate2) {
        this.reminderDate2 = reminderDate2;
    }

    public final void setReminderDays(@Nullable String reminderDays) {
        this.reminderDays = reminderDays;
    }

    public final void setReminderDays2(@Nullable String reminderDays2) {
        this.reminderDays2 = reminderDays2;
    }

    public final void setReminderTime(@Nullable String reminderTime) {
        this.reminderTime = reminderTime;
    }

    public final void setReminderTime2(@Nullable String reminderTime2) {
        this.reminderTime2 = reminderTime2;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints isActive and isActive2 with no separator between them, for example
        // isActive=trueisActive2=false, and omits reminderDays2.
        return "ReminderMessageItem{isActive=" + isActive + "isActive2=" + isActive2 + ", reminderDays='" + reminderDays + "', reminderTime='" + reminderTime + "', reminderTime2='" + reminderTime2 + "', reminderDate='" + reminderDate + "', reminderDate2='" + reminderDate2 + "'}";
    }
}
