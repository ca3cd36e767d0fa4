package app.reminder.model2;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * One medication reminder as sent by the server. Dates and times stay raw strings and are never
 * parsed here.
 */
public final class MedicationReminder {

    @SerializedName("MedicationReminderID")
    @Nullable
    private String medicationReminderId;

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

    @SerializedName("PreferredTime")
    @Nullable
    private String preferredTime;

    @SerializedName("ReminderMode")
    @Nullable
    private String reminderMode;

    /**
     * Email and phone have getters and setters but are left out of toString, as is isActive.
     */
    @SerializedName("EmailAddress")
    @Nullable
    private String emailAddress;

    @SerializedName("PhoneNumber")
    @Nullable
    private String phoneNumber;

    /**
     * Frequency and IsActive are primitives, so absent keys give 0 and false rather than null.
     */
    @SerializedName("IsActive")
    private boolean isActive;

    /**
     * A missing Frequency cannot be told apart from a sent 0.
     */
    @SerializedName("Frequency")
    private int frequency;

    /**
     * Each list is null, not empty, when its key is absent. Check for null before iterating.
     */
    @SerializedName("LoadingDoseDateList")
    @Nullable
    private List<LoadingDoseDateListItem> loadingDoseDateList;

    /**
     * A nested object holding the pharmacy, OT and doctor messages. It is null if ReminderMessages
     * is absent.
     */
    @SerializedName("ReminderMessages")
    @Nullable
    private RisaReminderMessages reminderMessages;

    @SerializedName("CustomRemindersList")
    @Nullable
    private List<CustomReminderItem> customRemindersList;

    public final void setReminderMode(@Nullable String str) {
        this.reminderMode = str;
    }

    public final void setStartDate(@Nullable String str) {
        this.startDate = str;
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

    public final void setActive(boolean z) {
        this.isActive = z;
    }

    public final void setCustomMessages(@Nullable String str) {
        this.customMessages = str;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show here.
     */
    public final void setCustomRemindersList(@Nullable List<CustomReminderItem> list) {
        this.customRemindersList = list;
    }

    public final void setEmailAddress(@Nullable String str) {
        this.emailAddress = str;
    }

    public final void setFrequency(int i) {
        this.frequency = i;
    }

    public final void setLastDoseDate(@Nullable String str) {
        this.lastDoseDate = str;
    }

    public final void setLoadingDoseDateList(@Nullable List<LoadingDoseDateListItem> list) {
        this.loadingDoseDateList = list;
    }

    public final void setMedicationReminderId(@Nullable String str) {
        this.medicationReminderId = str;
    }

    public final void setNextDoseDate(@Nullable String str) {
        this.nextDoseDate = str;
    }

    public final void setPhoneNumber(@Nullable String str) {
        this.phoneNumber = str;
    }

    public final void setPreferredTime(@Nullable String str) {
        this.preferredTime = str;
    }

    public final void setReminderMessages(@Nullable RisaReminderMessages risaReminderMessages) {
        this.reminderMessages = risaReminderMessages;
    }

    @Override
    @NonNull
    public String toString() {
        String str = this.medicationReminderId;
        String str2 = this.startDate;
        String str3 = this.customMessages;
        String str4 = this.nextDoseDate;
        String str5 = this.preferredTime;
        String str6 = this.reminderMode;
        String str7 = this.lastDoseDate;
        int i = this.frequency;
        List<LoadingDoseDateListItem> list = this.loadingDoseDateList;
        RisaReminderMessages risaReminderMessages = this.reminderMessages;
        List<CustomReminderItem> list2 = this.customRemindersList;
        // Labelled ContentResult, the key this object arrives under in MedicationReminderResponse,
        // not the class name.
        return "ContentResult{MedicationReminderID = '" + str + "',StartDate = '" + str2 + "',CustomMessages = '" + str3 + "',NextDoseDate = '" + str4 + "',PreferredTime = '" + str5 + "',ReminderMode = '" + str6 + "',LastDoseDate = '" + str7 + "',Frequency = '" + i + "',loadingDoseDateList = '" + list + "',ReminderMessages = '" + risaReminderMessages + "',CustomRemindersList = '" + list2 + "'}";
    }
}
