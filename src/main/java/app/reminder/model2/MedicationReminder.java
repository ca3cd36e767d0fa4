/*
 * Gson-mapped medication reminder. Identifiers, dates and contact details are raw strings, the
 * active flag and frequency are primitives, and it nests lists of loading-dose dates and custom
 * reminders plus a bundle of role-specific reminder messages. Every field has a getter and setter,
 * and no method derives one field from another, so consistency between, for example, LastDoseDate
 * and NextDoseDate rests with the server or the caller. Nested lists and messages are shared by
 * reference, so a change made through one holder is seen by every holder of the same objects.
 */
package app.reminder.model2;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class MedicationReminder {

    @SerializedName("MedicationReminderID")
    @Nullable
    private String medicationReminderId;

    /**
     * StartDate, LastDoseDate and NextDoseDate keep whatever text the JSON held; no format is
     * checked here.
     */
    @SerializedName("StartDate")
    @Nullable
    private String startDate;

    @SerializedName("CustomMessages")
    @Nullable
    private String customMessages;

    @SerializedName("LastDoseDate")
    @Nullable
    private String lastDoseDate;

    @SerializedName("NextDoseDate")
    @Nullable
    private String nextDoseDate;

    /**
     * PreferredTime is likewise an unparsed string.
     */
    @SerializedName("PreferredTime")
    @Nullable
    private String preferredTime;

    @SerializedName("ReminderMode")
    @Nullable
    private String reminderMode;

    /**
     * Contact fields, like isActive, are left out of the toString output.
     */
    @SerializedName("EmailAddress")
    @Nullable
    private String emailAddress;

    @SerializedName("PhoneNumber")
    @Nullable
    private String phoneNumber;

    /**
     * Primitive, so a missing IsActive key leaves false, which cannot be told apart from an
     * explicit false.
     */
    @SerializedName("IsActive")
    private boolean isActive;

    /**
     * Primitive int that defaults to 0 when the key is absent; the setter enforces no range.
     */
    @SerializedName("Frequency")
    private int frequency;

    /**
     * Null rather than empty when the key is absent, so iterate only after a null check.
     */
    @SerializedName("LoadingDoseDateList")
    @Nullable
    private List<LoadingDoseDateListItem> loadingDoseDateList;

    /**
     * Nested doctor, OT and pharmacy messages, each of which may itself be null.
     */
    @SerializedName("ReminderMessages")
    @Nullable
    private RisaReminderMessages reminderMessages;

    /**
     * Stored and returned as the same list reference, so edits made through the getter change this
     * object's state.
     */
    @SerializedName("CustomRemindersList")
    @Nullable
    private List<CustomReminderItem> customRemindersList;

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
    public final List<CustomReminderItem> getCustomRemindersList() {
        return this.customRemindersList;
    }

    @Nullable
    public final String getEmailAddress() {
        return this.emailAddress;
    }

    /**
     * Returns the stored count directly; 0 may mean either an explicit zero or a missing key.
     */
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
    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Nullable
    public final String getPreferredTime() {
        return this.preferredTime;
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

    public final void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public final void setCustomMessages(@Nullable String customMessages) {
        this.customMessages = customMessages;
    }

    public final void setCustomRemindersList(@Nullable List<CustomReminderItem> customRemindersList) {
        this.customRemindersList = customRemindersList;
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

    public final void setLoadingDoseDateList(@Nullable List<LoadingDoseDateListItem> loadingDoseDateList) {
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

    public final void setReminderMessages(@Nullable RisaReminderMessages risaReminderMessages) {
        this.reminderMessages = risaReminderMessages;
    }

    /**
     * Labels the output ContentResult and names each key as in the JSON. Nested lists and messages
     * print through their own toString, and null fields appear as 'null' inside quotes.
     */
    @Override
    @NonNull
    public String toString() {
        String medicationReminderId = this.medicationReminderId;
        String startDate = this.startDate;
        String customMessages = this.customMessages;
        String nextDoseDate = this.nextDoseDate;
        String preferredTime = this.preferredTime;
        String reminderMode = this.reminderMode;
        String lastDoseDate = this.lastDoseDate;
        int frequency = this.frequency;
        List<LoadingDoseDateListItem> loadingDoseDateList = this.loadingDoseDateList;
        RisaReminderMessages risaReminderMessages = this.reminderMessages;
        List<CustomReminderItem> customRemindersList = this.customRemindersList;
        return "ContentResult{MedicationReminderID = '" + medicationReminderId + "',StartDate = '" + startDate + "',CustomMessages = '" + customMessages + "',NextDoseDate = '" + nextDoseDate + "',PreferredTime = '" + preferredTime + "',ReminderMode = '" + reminderMode + "',LastDoseDate = '" + lastDoseDate + "',Frequency = '" + frequency + "',loadingDoseDateList = '" + loadingDoseDateList + "',ReminderMessages = '" + risaReminderMessages + "',CustomRemindersList = '" + customRemindersList + "'}";
    }
}
