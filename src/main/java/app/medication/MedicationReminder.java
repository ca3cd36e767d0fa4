package app.medication;

import app.reminder.model.CustomMessages;
import app.reminder.model2.CustomReminderItem;
import app.reminder.model2.ReminderMessages;

import androidx.compose.runtime.internal.v_2;

import f9.l_2;
import f9.m_2;

import java.util.List;

/**
 * Represents a medication reminder configuration and its state.
 *
 * This class stores the scheduling details, custom messages
 * and dose dates of a medication reminder.
 */
@v_2(parameters = 0)
public final class MedicationReminder {

    /**
     * The SerializedName strings are the JSON keys. Renaming a field leaves parsing intact, but
     * changing a string leaves that key unread.
     */
    @com.google.gson.annotations.SerializedName("MedicationReminderID")
    @m_2
    private String medicationReminderId;

    @com.google.gson.annotations.SerializedName("StartDate")
    @m_2
    private String startDate;

    @com.google.gson.annotations.SerializedName("CustomMessages")
    @m_2
    private CustomMessages customMessages;

    /**
     * A missing key leaves a boolean false and an int 0, while object fields stay null.
     * termsCondition and preferredTime have no getter and are read only by toString.
     */
    @com.google.gson.annotations.SerializedName("TermsCondition")
    private boolean termsCondition;

    @com.google.gson.annotations.SerializedName("NextDoseDate")
    @m_2
    private String nextDoseDate;

    @com.google.gson.annotations.SerializedName("PreferredTime")
    @m_2
    private String preferredTime;

    @com.google.gson.annotations.SerializedName("ReminderMode")
    @m_2
    private String reminderMode;

    @com.google.gson.annotations.SerializedName("LastDoseDate")
    @m_2
    private String lastDoseDate;

    @com.google.gson.annotations.SerializedName("IsActive")
    private boolean isActive;

    @com.google.gson.annotations.SerializedName("Frequency")
    private int frequency;

    @com.google.gson.annotations.SerializedName("LoadingDoseDateList")
    @m_2
    private List<LoadingDoseDateListItem> loadingDoseDateList;
    @com.google.gson.annotations.SerializedName("CustomRemindersList")
    @m_2
    private List<CustomReminderItem> customRemindersList;

    @com.google.gson.annotations.SerializedName("ReminderMessages")
    @m_2
    private ReminderMessages reminderMessages;

    /**
     * The getters return the stored objects and lists themselves, so changes made through them
     * alter this instance.
     */
    @m_2
    public final CustomMessages getCustomMessages() {
        return this.customMessages;
    }

    @m_2
    public final List<CustomReminderItem> getCustomRemindersList() {
        return this.customRemindersList;
    }

    public final int getFrequency() {
        return this.frequency;
    }

    @m_2
    public final String getLastDoseDate() {
        return this.lastDoseDate;
    }

    @m_2
    public final List<LoadingDoseDateListItem> getLoadingDoseDateList() {
        return this.loadingDoseDateList;
    }

    @m_2
    public final String getMedicationReminderId() {
        return this.medicationReminderId;
    }

    @m_2
    public final String getNextDoseDate() {
        return this.nextDoseDate;
    }

    @m_2
    public final ReminderMessages getReminderMessages() {
        return this.reminderMessages;
    }

    @m_2
    public final String getReminderMode() {
        return this.reminderMode;
    }

    @m_2
    public final String getStartDate() {
        return this.startDate;
    }

    public final boolean isActive() {
        return this.isActive;
    }

    /**
     * The given list is stored as is, and null is allowed.
     */
    public final void setCustomRemindersList(@m_2 List<CustomReminderItem> customRemindersList) {
        this.customRemindersList = customRemindersList;
    }

    public final void setReminderMessages(@m_2 ReminderMessages reminderMessages) {
        this.reminderMessages = reminderMessages;
    }

    @Override
    @l_2
    public String toString() {
        // isActive, CustomRemindersList and ReminderMessages are not included in this text. Null
        // fields print as null.
        return "ClassPojo [MedicationReminderID = " + this.medicationReminderId + ", StartDate = " + this.startDate + ", CustomMessages = " + this.customMessages + ", TermsCondition = " + this.termsCondition + ", NextDoseDate = " + this.nextDoseDate + ", PreferredTime = " + this.preferredTime + ", ReminderMode = " + this.reminderMode + ", LastDoseDate = " + this.lastDoseDate + ", Frequency = " + this.frequency + "loadingDoseDateList = '" + this.loadingDoseDateList + "]";
    }

    public static final int STABILITY_FLAGS = 8;
}
