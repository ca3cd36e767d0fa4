/*
 * Gson-mapped description of one medication reminder: schedule dates, preferred time and zones,
 * contact details, delivery mode, active flag, and nested message and dose lists. Every JSON key
 * is fixed by @SerializedName, so Java names can change freely but the annotation values cannot.
 * Dates and times are kept as raw strings with no parsing or validation here. Nested objects such
 * as CustomMessages are filled by Gson using their own annotations. Several fields
 * (termsCondition, nextDoseDate, lastDoseDate, consumerTimeZone, customMessages) have setters but
 * no getters, so this class exposes them only through toString.
 */
package app.reminder.model;

import app.reminder.model2.CustomReminderItem;
import app.reminder.model2.RisaReminderMessages;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class MedicationReminder {
    public static final int stableCount = 8;
    /**
     * String identifier taken as-is from the JSON. Nothing here checks its format or that it is
     * non-empty.
     */
    @SerializedName(value = "MedicationReminderID")
    @Nullable
    private String medicationReminderId;
    /**
     * The start date is held as the raw JSON string. Its format is whatever the server sends, and
     * it is never parsed in this class.
     */
    @SerializedName(value = "StartDate")
    @Nullable
    private String startDate;
    @SerializedName(value = "CustomMessages")
    @Nullable
    private CustomMessages customMessages;
    /**
     * Boxed so it can hold three states: true, false, or null when the key is absent. Unboxing a
     * null value throws NullPointerException.
     */
    @SerializedName(value = "TermsCondition")
    @Nullable
    private Boolean termsCondition;
    @SerializedName(value = "NextDoseDate")
    @Nullable
    private String nextDoseDate;
    @SerializedName(value = "PreferredTime")
    @Nullable
    private String preferredTime;
    /**
     * Free-form string. No set of allowed modes is enforced here.
     */
    @SerializedName(value = "ReminderMode")
    @Nullable
    private String reminderMode;
    @SerializedName(value = "LastDoseDate")
    @Nullable
    private String lastDoseDate;
    /**
     * The only primitive field. A missing Frequency key leaves it at 0 rather than null, so 0
     * cannot be told apart from an absent value.
     */
    @SerializedName(value = "Frequency")
    private int frequency;
    /**
     * The preferred and consumer time zones are separate strings. Only preferredTimeZone has a
     * getter.
     */
    @SerializedName(value = "PreferredTimeZone")
    @Nullable
    private String preferredTimeZone;
    @SerializedName(value = "ConsumerTimeZone")
    @Nullable
    private String consumerTimeZone;
    @SerializedName(value = "EmailAddress")
    @Nullable
    private String emailAddress;
    @SerializedName(value = "PhoneNumber")
    @Nullable
    private String phoneNumber;
    /**
     * Nullable Boolean like termsCondition. Treat null as unknown rather than false when unboxing.
     */
    @SerializedName(value = "IsActive")
    @Nullable
    private Boolean isActive;
    /**
     * Element type comes from another package and is written fully qualified. Gson builds each
     * element from that class's own mappings.
     */
    @SerializedName(value = "LoadingDoseDateList")
    @Nullable
    private List<app.medication.LoadingDoseDateListItem> loadingDoseDateList;
    /**
     * Single nested object, unlike customRemindersList, which is a JSON array.
     */
    @SerializedName(value = "ReminderMessages")
    @Nullable
    private RisaReminderMessages reminderMessages;
    @SerializedName(value = "CustomRemindersList")
    @Nullable
    private List<CustomReminderItem> customRemindersList;

    public final void setReminderMode(@Nullable String reminderMode) {
        this.reminderMode = reminderMode;
    }

    public final void setStartDate(@Nullable String startDate) {
        this.startDate = startDate;
    }

    public final void setTermsCondition(@Nullable Boolean termsCondition) {
        this.termsCondition = termsCondition;
    }

    /**
     * Returns the stored list reference itself, so changes made through it also change this
     * object.
     */
    @Nullable
    public final List<CustomReminderItem> getCustomRemindersList() {
        return this.customRemindersList;
    }

    @Nullable
    public final String getEmailAddress() {
        return this.emailAddress;
    }

    public final int getFrequency() {
        return this.frequency;
    }

    @Nullable
    public final List<app.medication.LoadingDoseDateListItem> getLoadingDoseDateList() {
        return this.loadingDoseDateList;
    }

    @Nullable
    public final String getMedicationReminderId() {
        return this.medicationReminderId;
    }

    @Nullable
    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Nullable
    public final String getPreferredTime() {
        return this.preferredTime;
    }

    @Nullable
    public final String getPreferredTimeZone() {
        return this.preferredTimeZone;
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

    @Nullable
    public final Boolean getIsActive() {
        return this.isActive;
    }

    public final void setIsActive(@Nullable Boolean isActive) {
        this.isActive = isActive;
    }

    public final void setConsumerTimeZone(@Nullable String consumerTimeZone) {
        this.consumerTimeZone = consumerTimeZone;
    }

    public final void setCustomMessages(@Nullable CustomMessages customMessages) {
        this.customMessages = customMessages;
    }

    /**
     * Stores the caller's list reference without copying it. Later edits to that list show up
     * here.
     */
    public final void setCustomRemindersList(@Nullable List<CustomReminderItem> customRemindersList) {
        this.customRemindersList = customRemindersList;
    }

    public final void setEmailAddress(@Nullable String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * Accepts any int, including zero and negative values. No range is checked.
     */
    public final void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public final void setLastDoseDate(@Nullable String lastDoseDate) {
        this.lastDoseDate = lastDoseDate;
    }

    public final void setLoadingDoseDateList(@Nullable List<app.medication.LoadingDoseDateListItem> loadingDoseDateList) {
        this.loadingDoseDateList = loadingDoseDateList;
    }

    public final void setMedicationReminderId(@Nullable String medicationReminderId) {
        this.medicationReminderId = medicationReminderId;
    }

    public final void setNextDoseDate(@Nullable String nextDoseDate) {
        this.nextDoseDate = nextDoseDate;
    }

    public final void setPhoneNumber(@Nullable String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setPreferredTime(@Nullable String preferredTime) {
        this.preferredTime = preferredTime;
    }

    public final void setPreferredTimeZone(@Nullable String preferredTimeZone) {
        this.preferredTimeZone = preferredTimeZone;
    }

    public final void setReminderMessages(@Nullable RisaReminderMessages risaReminderMessages) {
        this.reminderMessages = risaReminderMessages;
    }

    @Override // java.lang.Object
    @NonNull
    public String toString() {
        // String fields are wrapped in single quotes, while Boolean, int, list and nested-object
        // fields are not. Nested values use their own toString, so CustomMessages prints in its
        // ClassPojo [...] form. Null values print as null.
        return "MedicationReminder{MedicationReminderID='" + this.medicationReminderId + '\'' + ", StartDate='" + this.startDate + '\'' + ", CustomMessages=" + this.customMessages + ", TermsCondition=" + this.termsCondition + ", NextDoseDate='" + this.nextDoseDate + '\'' + ", PreferredTime='" + this.preferredTime + '\'' + ", ReminderMode='" + this.reminderMode + '\'' + ", LastDoseDate='" + this.lastDoseDate + '\'' + ", Frequency=" + this.frequency + ", PreferredTimeZone='" + this.preferredTimeZone + '\'' + ", ConsumerTimeZone='" + this.consumerTimeZone + '\'' + ", EmailAddress='" + this.emailAddress + '\'' + ", PhoneNumber='" + this.phoneNumber + '\'' + ", IsActive=" + this.isActive + ", loadingDoseDateList=" + this.loadingDoseDateList + ", reminderMessages=" + this.reminderMessages + ", customRemindersList=" + this.customRemindersList + '}';
    }
}
