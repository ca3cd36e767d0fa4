/*
 * Models one medication-reminder record as Gson reads it from JSON: contact details, dose dates
 * and frequency, reminder mode and time, nested ReminderMessages, custom reminders and a MoaRecord
 * history. Each field has a plain getter and setter that store and return values as given, with no
 * parsing of the date and time strings and no checks between fields. Objects of this type arrive
 * inside the list held by ContentResponse. Every field except frequency and isActive may be null
 * when its key is absent.
 */
package reminder;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorviza.upadac.pojo.MoaRecord;

import java.util.ArrayList;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class ContentResult {
    public static final int $stable = 8;
    @SerializedName("CustomMessages")
    @Nullable
    private String customMessages;
    @SerializedName("CustomRemindersList")
    @Nullable
    private List<CustomRemindersListItem> customRemindersList;
    @SerializedName("DrugAdministrationMethod")
    @Nullable
    private String drugAdministrationMethod;
    @SerializedName("EmailAddress")
    @Nullable
    private String emailAddress;
    /**
     * This is a primitive int, so a missing Frequency key leaves it at 0, which readers cannot
     * tell apart from a 0 the server actually sent.
     */
    @SerializedName("Frequency")
    private int frequency;
    /**
     * This is a primitive boolean, so an absent IsActive key reads as false.
     */
    @SerializedName("IsActive")
    private boolean isActive;
    /**
     * Dates and times stay raw strings, so any format rule belongs to whatever code parses them.
     */
    @SerializedName("LastDoseDate")
    @Nullable
    private String lastDoseDate;
    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList, and the getter and
     * setter expose that concrete type.
     */
    @SerializedName("MOAHistoryList")
    @Nullable
    private ArrayList<MoaRecord> moaHistoryList;
    @SerializedName("MedicationReminderID")
    @Nullable
    private String medicationReminderId;
    @SerializedName("NextDoseDate")
    @Nullable
    private String nextDoseDate;
    @SerializedName("PhoneNumber")
    @Nullable
    private String phoneNumber;
    @SerializedName("PreferredTime")
    @Nullable
    private String preferredTime;
    /**
     * The nested object's own keys are mapped by ReminderMessages. The field is null when the
     * ReminderMessages key is absent.
     */
    @SerializedName("ReminderMessages")
    @Nullable
    private ReminderMessages reminderMessages;
    @SerializedName("ReminderMode")
    @Nullable
    private String reminderMode;
    @SerializedName("RINVOQPediatricDosageLevel")
    @Nullable
    private String rinvoqPediatricDosageLevel;
    @SerializedName("StartDate")
    @Nullable
    private String startDate;

    public final void setRinvoqPediatricDosageLevel(@Nullable String rinvoqPediatricDosageLevel) {
        this.rinvoqPediatricDosageLevel = rinvoqPediatricDosageLevel;
    }

    public final void setPhoneNumber(@Nullable String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setPreferredTime(@Nullable String preferredTime) {
        this.preferredTime = preferredTime;
    }

    public final void setReminderMessages(@Nullable ReminderMessages reminderMessages) {
        this.reminderMessages = reminderMessages;
    }

    public final void setReminderMode(@Nullable String reminderMode) {
        this.reminderMode = reminderMode;
    }

    public final void setStartDate(@Nullable String startDate) {
        this.startDate = startDate;
    }

    @Nullable
    public final String getCustomMessages() {
        return this.customMessages;
    }

    @Nullable
    public final List<CustomRemindersListItem> getCustomRemindersList() {
        return this.customRemindersList;
    }

    @Nullable
    public final String getDrugAdministrationMethod() {
        return this.drugAdministrationMethod;
    }

    @Nullable
    public final String getEmailAddress() {
        return this.emailAddress;
    }

    public final int getFrequency() {
        return this.frequency;
    }

    @Nullable
    public final String getLastDoseDate() {
        return this.lastDoseDate;
    }

    @Nullable
    public final String getMedicationReminderId() {
        return this.medicationReminderId;
    }

    @Nullable
    public final ArrayList<MoaRecord> getMoaHistoryList() {
        return this.moaHistoryList;
    }

    @Nullable
    public final String getNextDoseDate() {
        return this.nextDoseDate;
    }

    @Nullable
    public final String getRinvoqPediatricDosageLevel() {
        return this.rinvoqPediatricDosageLevel;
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
    public final ReminderMessages getReminderMessages() {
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

    public final void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public final void setCustomMessages(@Nullable String customMessages) {
        this.customMessages = customMessages;
    }

    public final void setCustomRemindersList(@Nullable List<CustomRemindersListItem> customRemindersList) {
        this.customRemindersList = customRemindersList;
    }

    public final void setDrugAdministrationMethod(@Nullable String drugAdministrationMethod) {
        this.drugAdministrationMethod = drugAdministrationMethod;
    }

    public final void setEmailAddress(@Nullable String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public final void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public final void setLastDoseDate(@Nullable String lastDoseDate) {
        this.lastDoseDate = lastDoseDate;
    }

    public final void setMedicationReminderId(@Nullable String medicationReminderId) {
        this.medicationReminderId = medicationReminderId;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list show through
     * getMoaHistoryList.
     */
    public final void setMoaHistoryList(@Nullable ArrayList<MoaRecord> moaHistoryList) {
        this.moaHistoryList = moaHistoryList;
    }

    public final void setNextDoseDate(@Nullable String nextDoseDate) {
        this.nextDoseDate = nextDoseDate;
    }

    @Override
    @NonNull
    public String toString() {
        // Covers ten of the sixteen fields and leaves out email, phone, isActive, dosage level,
        // administration method and history. Frequency is quoted like the strings, so 0 prints as
        // Frequency = '0'.
        return "ContentResult{MedicationReminderID = '" + medicationReminderId + "',StartDate = '" + startDate + "',CustomMessages = '" + customMessages + "',NextDoseDate = '" + nextDoseDate + "',PreferredTime = '" + preferredTime + "',ReminderMode = '" + reminderMode + "',LastDoseDate = '" + lastDoseDate + "',Frequency = '" + frequency + "',ReminderMessages = '" + reminderMessages + "',CustomRemindersList = '" + customRemindersList + "'}";
    }
}
