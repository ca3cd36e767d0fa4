/*
 * Models one medication reminder record that Gson fills field by field from the JSON keys named in
 * each SerializedName annotation. Most values are read-only after parsing. Only the custom
 * reminders list and the reminder messages have setters, so other code can replace those two on an
 * object that has already been parsed. Dates and the mode are kept as plain strings.
 */
package app.medication;

import app.reminder.model.CustomMessages;
import app.reminder.model2.CustomReminderItem;
import app.reminder.model2.RisaReminderMessages;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Represents a medication reminder configuration and its state.
 *
 * This class stores the scheduling details, custom messages
 * and dose dates of a medication reminder.
 */
@StabilityInferred(parameters = 0)
public final class MedicationReminder {

    @com.google.gson.annotations.SerializedName("MedicationReminderID")
    @Nullable
    private String medicationReminderId;

    /**
     * Dates are stored exactly as the server sends them. Nothing here parses or checks their
     * format, so any comparison or scheduling must parse them first.
     */
    @com.google.gson.annotations.SerializedName("StartDate")
    @Nullable
    private String startDate;

    @com.google.gson.annotations.SerializedName("CustomMessages")
    @Nullable
    private CustomMessages customMessages;

    /**
     * Primitive flags and counts cannot be null. When a key is missing from the JSON, Gson leaves
     * the field at its default, so false here means either false or absent.
     */
    @com.google.gson.annotations.SerializedName("TermsCondition")
    private boolean termsCondition;

    @com.google.gson.annotations.SerializedName("NextDoseDate")
    @Nullable
    private String nextDoseDate;

    @com.google.gson.annotations.SerializedName("PreferredTime")
    @Nullable
    private String preferredTime;

    @com.google.gson.annotations.SerializedName("ReminderMode")
    @Nullable
    private String reminderMode;

    @com.google.gson.annotations.SerializedName("LastDoseDate")
    @Nullable
    private String lastDoseDate;

    @com.google.gson.annotations.SerializedName("IsActive")
    private boolean isActive;

    /**
     * The same default rule applies here: a missing "Frequency" key leaves 0, which callers cannot
     * tell apart from an explicit zero.
     */
    @com.google.gson.annotations.SerializedName("Frequency")
    private int frequency;

    /**
     * This is null when the key is missing or null in the JSON, and an empty list when the array
     * is empty, so callers must check for null before iterating.
     */
    @com.google.gson.annotations.SerializedName("LoadingDoseDateList")
    @Nullable
    private List<LoadingDoseDateListItem> loadingDoseDateList;
    @com.google.gson.annotations.SerializedName("CustomRemindersList")
    @Nullable
    private List<CustomReminderItem> customRemindersList;

    @com.google.gson.annotations.SerializedName("ReminderMessages")
    @Nullable
    private RisaReminderMessages reminderMessages;

    @Nullable
    public final CustomMessages getCustomMessages() {
        return this.customMessages;
    }

    @Nullable
    public final List<CustomReminderItem> getCustomRemindersList() {
        return this.customRemindersList;
    }

    public final int getFrequency() {
        return this.frequency;
    }

    @Nullable
    public final String getLastDoseDate() {
        return this.lastDoseDate;
    }

    @Nullable
    public final List<LoadingDoseDateListItem> getLoadingDoseDateList() {
        return this.loadingDoseDateList;
    }

    @Nullable
    public final String getMedicationReminderId() {
        return this.medicationReminderId;
    }

    @Nullable
    public final String getNextDoseDate() {
        return this.nextDoseDate;
    }

    @Nullable
    public final RisaReminderMessages getReminderMessages() {
        return this.reminderMessages;
    }

    @Nullable
    public final String getReminderMode() {
        return this.reminderMode;
    }

    @Nullable
    public final String getStartDate() {
        return this.startDate;
    }

    public final boolean isActive() {
        return this.isActive;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through getCustomRemindersList.
     */
    public final void setCustomRemindersList(@Nullable List<CustomReminderItem> customRemindersList) {
        this.customRemindersList = customRemindersList;
    }

    public final void setReminderMessages(@Nullable RisaReminderMessages reminderMessages) {
        this.reminderMessages = reminderMessages;
    }

    @Override
    @NonNull
    public String toString() {
        // Labels use the JSON key names, and isActive, the custom reminders list and the reminder
        // messages are not printed.
        return "ClassPojo [MedicationReminderID = " + this.medicationReminderId + ", StartDate = " + this.startDate + ", CustomMessages = " + this.customMessages + ", TermsCondition = " + this.termsCondition + ", NextDoseDate = " + this.nextDoseDate + ", PreferredTime = " + this.preferredTime + ", ReminderMode = " + this.reminderMode + ", LastDoseDate = " + this.lastDoseDate + ", Frequency = " + this.frequency + "loadingDoseDateList = '" + this.loadingDoseDateList + "]";
    }

    public static final int STABILITY_FLAGS = 8;
}
