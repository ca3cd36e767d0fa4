/*
 * Models a medication-reminder record for Gson's JSON mapping, with the core keys of ContentResult
 * plus time-zone, terms-acceptance and loading-dose fields. CustomMessages here is a
 * CustomMessages object instead of a plain string, so values for that key do not carry over
 * between the two classes without conversion. Every field except consumerTimeZone has a setter.
 * customMessages, termsCondition and lastDoseDate have no getter, and consumerTimeZone has
 * neither, so only Gson fills it and only toString reads it. Setters store what they receive with
 * no checks between fields.
 */
package reminder;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.medication.LoadingDoseDateListItem;
import app.reminder.model.CustomMessages;

import com.dorviza.upadac.pojo.MoaRecord;

import java.util.ArrayList;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class UpadacMedicationReminder {
    public static final int $stable = 8;
    /**
     * Has no getter or setter, so only Gson deserialization can set it and only toString shows it.
     */
    @SerializedName("ConsumerTimeZone")
    @Nullable
    private String consumerTimeZone;
    /**
     * Gson expects a JSON object under this key here, whereas ContentResult maps the same key to a
     * String.
     */
    @SerializedName("CustomMessages")
    @Nullable
    private CustomMessages customMessages;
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
     * This is a primitive int, so an absent Frequency key leaves it at 0.
     */
    @SerializedName("Frequency")
    private int frequency;
    /**
     * This is boxed, so null means the key was absent rather than false. It can be set but has no
     * getter here.
     */
    @SerializedName("TermsCondition")
    @Nullable
    private Boolean termsCondition;
    /**
     * Writable through setLastDoseDate, but in this class it is read only by toString.
     */
    @SerializedName("LastDoseDate")
    @Nullable
    private String lastDoseDate;
    /**
     * Stored by reference like the other lists, so the getter returns the exact list that was
     * given to the setter or built by Gson.
     */
    @SerializedName("LoadingDoseDateList")
    @Nullable
    private List<LoadingDoseDateListItem> loadingDoseDateList;
    /**
     * The ArrayList type fixes the concrete list Gson builds, matching the same field in
     * ContentResult.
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
     * Kept separate from consumerTimeZone. Both are plain strings, and nothing here converts
     * between them or checks their format.
     */
    @SerializedName("PreferredTimeZone")
    @Nullable
    private String preferredTimeZone;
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

    public final void setPreferredTime(@Nullable String preferredTime) {
        this.preferredTime = preferredTime;
    }

    public final void setPreferredTimeZone(@Nullable String preferredTimeZone) {
        this.preferredTimeZone = preferredTimeZone;
    }

    public final void setReminderMode(@Nullable String reminderMode) {
        this.reminderMode = reminderMode;
    }

    public final void setRinvoqPediatricDosageLevel(@Nullable String rinvoqPediatricDosageLevel) {
        this.rinvoqPediatricDosageLevel = rinvoqPediatricDosageLevel;
    }

    public final void setStartDate(@Nullable String startDate) {
        this.startDate = startDate;
    }

    public final void setTermsCondition(@Nullable Boolean termsCondition) {
        this.termsCondition = termsCondition;
    }

    public final void setReminderMessages(@Nullable ReminderMessages reminderMessages) {
        this.reminderMessages = reminderMessages;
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
    public final List<LoadingDoseDateListItem> getLoadingDoseDateList() {
        return this.loadingDoseDateList;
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
    public final String getReminderMode() {
        return this.reminderMode;
    }

    @Nullable
    public final String getRinvoqPediatricDosageLevel() {
        return this.rinvoqPediatricDosageLevel;
    }

    @Nullable
    public final String getStartDate() {
        return this.startDate;
    }

    @Nullable
    public final ReminderMessages getReminderMessages() {
        return this.reminderMessages;
    }

    public final void setCustomMessages(@Nullable CustomMessages customMessages) {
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

    public final void setLoadingDoseDateList(@Nullable List<LoadingDoseDateListItem> loadingDoseDateList) {
        this.loadingDoseDateList = loadingDoseDateList;
    }

    public final void setMedicationReminderId(@Nullable String medicationReminderId) {
        this.medicationReminderId = medicationReminderId;
    }

    public final void setMoaHistoryList(@Nullable ArrayList<MoaRecord> moaHistoryList) {
        this.moaHistoryList = moaHistoryList;
    }

    public final void setNextDoseDate(@Nullable String nextDoseDate) {
        this.nextDoseDate = nextDoseDate;
    }

    public final void setPhoneNumber(@Nullable String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    @NonNull
    public String toString() {
        // Lists every field except drugAdministrationMethod and moaHistoryList, and labels
        // reminderMessages as messages and customRemindersList as customUpadacRemindersList.
        return "UpadacMedicationReminder{MedicationReminderID='" + medicationReminderId + "', StartDate='" + startDate + "', CustomMessages=" + customMessages + ", TermsCondition=" + termsCondition + ", NextDoseDate='" + nextDoseDate + "', PreferredTime='" + preferredTime + "', ReminderMode='" + reminderMode + "', LastDoseDate='" + lastDoseDate + "', Frequency=" + frequency + ", PreferredTimeZone='" + preferredTimeZone + "', ConsumerTimeZone='" + consumerTimeZone + "', EmailAddress='" + emailAddress + "', PhoneNumber='" + phoneNumber + "', loadingDoseDateList=" + loadingDoseDateList + ", rinvoqPediatricDosageLevel=" + rinvoqPediatricDosageLevel + ", messages=" + reminderMessages + ", customUpadacRemindersList=" + customRemindersList + "}";
    }
}
