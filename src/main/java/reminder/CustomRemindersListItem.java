/*
 * Holds one user-defined reminder as Gson reads it from a CustomRemindersList JSON array, a type
 * that both ContentResult and UpadacMedicationReminder hold lists of. Each reminder has a date, an
 * id, a message text and an active flag, each with a plain getter and setter.
 */
package reminder;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class CustomRemindersListItem {
    public static final int $stable = 8;
    @SerializedName("CustomReminderDate")
    @Nullable
    private String customReminderDate;
    @SerializedName("CustomReminderID")
    @Nullable
    private String customReminderId;
    @SerializedName("CustomReminderMessage")
    @Nullable
    private String customReminderMessage;
    /**
     * This is a boxed Boolean, unlike the primitive flag in ContentResult, so an absent IsActive
     * key stays null. Unboxing getActive() directly on such an item throws NullPointerException.
     */
    @SerializedName("IsActive")
    @Nullable
    private Boolean isActive;

    @Nullable
    public final String getCustomReminderDate() {
        return this.customReminderDate;
    }

    @Nullable
    public final String getCustomReminderId() {
        return this.customReminderId;
    }

    @Nullable
    public final String getCustomReminderMessage() {
        return this.customReminderMessage;
    }

    @Nullable
    public final Boolean getActive() {
        return this.isActive;
    }

    public final void setCustomReminderDate(@Nullable String customReminderDate) {
        this.customReminderDate = customReminderDate;
    }

    public final void setCustomReminderId(@Nullable String customReminderId) {
        this.customReminderId = customReminderId;
    }

    public final void setCustomReminderMessage(@Nullable String customReminderMessage) {
        this.customReminderMessage = customReminderMessage;
    }

    public final void setActive(@Nullable Boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    @NonNull
    public String toString() {
        // Fields that are absent print as null inside quotes, for example IsActive = 'null'.
        return "CustomRemindersListItem{CustomReminderID = '" + customReminderId + "',CustomReminderDate = '" + customReminderDate + "',IsActive = '" + isActive + "',CustomReminderMessage = '" + customReminderMessage + "'}";
    }
}
