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
     * Has no getter or setter: only Gson writes it and only toString reads it.
     */
    @SerializedName("ConsumerTimeZone")
    @Nullable
    private String consumerTimeZone;
    /**
     * Typed as an object, while ContentResult reads the same key as a String. A plain string under
     * this key makes Gson fail with JsonSyntaxException.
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
     * Primitive, so it is 0 when never set or absent from the JSON. Default Gson serialization
     * always writes it, even though null fields are dropped.
     */
    @SerializedName("Frequency")
    private int frequency;
    /**
     * Boxed, so an unset value stays null. Default Gson serialization then leaves it out instead
     * of sending false.
     */
    @SerializedName("TermsCondition")
    @Nullable
    private Boolean termsCondition;
    @SerializedName("LastDoseDate")
    @Nullable
    private String lastDoseDate;
    @SerializedName("LoadingDoseDateList")
    @Nullable
    private List<LoadingDoseDateListItem> loadingDoseDateList;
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
     * Both time zone fields are kept as raw strings; nothing here validates them.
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

    public final void setPreferredTime(@Nullable String str) {
        this.preferredTime = str;
    }

    public final void setPreferredTimeZone(@Nullable String str) {
        this.preferredTimeZone = str;
    }

    public final void setReminderMode(@Nullable String str) {
        this.reminderMode = str;
    }

    public final void setRinvoqPediatricDosageLevel(@Nullable String str) {
        this.rinvoqPediatricDosageLevel = str;
    }

    public final void setStartDate(@Nullable String str) {
        this.startDate = str;
    }

    public final void setTermsCondition(@Nullable Boolean bool) {
        this.termsCondition = bool;
    }

    public final void setReminderMessages(@Nullable ReminderMessages reminderMessages2) {
        this.reminderMessages = reminderMessages2;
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
        // Returns the stored list, not a copy, so edits through it change this object.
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

    public final void setCustomMessages(@Nullable CustomMessages customMessages2) {
        this.customMessages = customMessages2;
    }

    public final void setCustomRemindersList(@Nullable List<CustomRemindersListItem> list) {
        this.customRemindersList = list;
    }

    public final void setDrugAdministrationMethod(@Nullable String str) {
        this.drugAdministrationMethod = str;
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

    public final void setMoaHistoryList(@Nullable ArrayList<MoaRecord> arrayList) {
        this.moaHistoryList = arrayList;
    }

    public final void setNextDoseDate(@Nullable String str) {
        this.nextDoseDate = str;
    }

    public final void setPhoneNumber(@Nullable String str) {
        this.phoneNumber = str;
    }

    @Override
    @NonNull
    public String toString() {
        String str = this.medicationReminderId;
        String str2 = this.startDate;
        CustomMessages customMessages2 = this.customMessages;
        Boolean bool = this.termsCondition;
        String str3 = this.nextDoseDate;
        String str4 = this.preferredTime;
        String str5 = this.reminderMode;
        String str6 = this.lastDoseDate;
        int i = this.frequency;
        String str7 = this.preferredTimeZone;
        String str8 = this.consumerTimeZone;
        String str9 = this.emailAddress;
        String str10 = this.phoneNumber;
        List<LoadingDoseDateListItem> list = this.loadingDoseDateList;
        String str11 = this.rinvoqPediatricDosageLevel;
        ReminderMessages reminderMessages2 = this.reminderMessages;
        List<CustomRemindersListItem> list2 = this.customRemindersList;
        // Prints the email address and phone number in full, so output from this method carries
        // contact details. The last three entries appear under labels that differ from their JSON
        // keys.
        return "UpadacMedicationReminder{MedicationReminderID='" + str + "', StartDate='" + str2 + "', CustomMessages=" + customMessages2 + ", TermsCondition=" + bool + ", NextDoseDate='" + str3 + "', PreferredTime='" + str4 + "', ReminderMode='" + str5 + "', LastDoseDate='" + str6 + "', Frequency=" + i + ", PreferredTimeZone='" + str7 + "', ConsumerTimeZone='" + str8 + "', EmailAddress='" + str9 + "', PhoneNumber='" + str10 + "', loadingDoseDateList=" + list + ", rinvoqPediatricDosageLevel=" + str11 + ", messages=" + reminderMessages2 + ", customUpadacRemindersList=" + list2 + "}";
    }
}
