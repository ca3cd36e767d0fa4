/*
 * Gson-mapped record for one custom reminder: an ID, start and end dates and a message as strings,
 * plus a frequency and an active flag, each with a getter and setter. Dates stay as raw strings
 * and are not parsed here. Every field is a nullable reference, so a key missing from the JSON
 * leaves null rather than a default value.
 */
package app.reminder.model2;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CustomReminderItem {

    @SerializedName("CustomReminderID")
    @Nullable
    private String customReminderId;

    @SerializedName("CustomReminderDate")
    @Nullable
    private String customReminderDate;

    @SerializedName("CustomReminderEndDate")
    @Nullable
    private String customReminderEndDate;

    /**
     * Boxed Integer, so an absent or null frequency stays null; unboxing it into an int without a
     * check throws NullPointerException.
     */
    @SerializedName("CustomReminderFrequency")
    @Nullable
    private Integer customReminderFrequency;

    @SerializedName("CustomReminderMessage")
    @Nullable
    private String customReminderMessage;

    /**
     * Boxed Boolean with the same null rule, so a condition such as if (item.isActive()) throws
     * when the value is null.
     */
    @SerializedName("IsActive")
    @Nullable
    private Boolean isActive;

    @Nullable
    public final String getCustomReminderDate() {
        return this.customReminderDate;
    }

    @Nullable
    public final String getCustomReminderEndDate() {
        return this.customReminderEndDate;
    }

    @Nullable
    public final Integer getCustomReminderFrequency() {
        return this.customReminderFrequency;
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
    public final Boolean isActive() {
        return this.isActive;
    }

    public final void setCustomReminderDate(@Nullable String customReminderDate) {
        this.customReminderDate = customReminderDate;
    }

    public final void setCustomReminderEndDate(@Nullable String customReminderEndDate) {
        this.customReminderEndDate = customReminderEndDate;
    }

    public final void setCustomReminderFrequency(@Nullable Integer customReminderFrequency) {
        this.customReminderFrequency = customReminderFrequency;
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

    /**
     * Wraps every value in single quotes, so a null field prints as 'null'; the label reads
     * CustomRemindersListItem, not the class name.
     */
    @Override
    @NonNull
    public String toString() {
        return "CustomRemindersListItem{CustomReminderID = '" + customReminderId + "',CustomReminderDate = '" + customReminderDate + "',CustomReminderEndDate = '" + customReminderEndDate + "',CustomReminderFrequency = '" + customReminderFrequency + "',IsActive = '" + isActive + "',CustomReminderMessage = '" + customReminderMessage + "'}";
    }
}
