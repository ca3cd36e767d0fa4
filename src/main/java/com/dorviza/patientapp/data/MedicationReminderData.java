/*
 * Holds one medication reminder: dose dates, frequency, timing and method codes, opt-in and
 * opt-out times, four timed message texts plus a general one, and a nested reminder-messages
 * object. All fields are independent, mutable and unchecked, and each setter stores exactly what
 * it receives. Two fields start with non-null defaults, an empty server id and a boxed zero start
 * date, but their setters accept null, so readers still need null checks. toString prints only the
 * scheduling and message fields.
 */
package com.dorviza.patientapp.data;

import com.dorviza.risa.data.RisaReminderMessagesData;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MedicationReminderData {
    private int reminderId;
    private int frequency;
    private long injectionLastDoseDate;
    private long injectionNextDate;
    private int syncStatus;
    /**
     * One of four nullable texts tied to a reminder moment; each is stored and returned as given,
     * and a null one prints as 'null' in toString.
     */
    @Nullable
    private String medicationTextOneDayBefore;
    @Nullable
    private String medicationTextThirtyMinutesBefore;
    @Nullable
    private String medicationTextOnTime;
    @Nullable
    private String medicationTextMissed;
    /**
     * Stored as a long here, so copying from the int timing field of the injection log widens
     * without loss, while copying the other way needs a cast that can truncate.
     */
    private long reminderTimings;
    private int injectionMethod;
    /**
     * Starts as an empty string instead of null, so a fresh object prints serverId='' in toString;
     * setServerId(null) can still make it null.
     */
    @Nullable
    private String serverId = "";
    private int claimImageId;
    private int claimSoundTrackId;
    /**
     * A boxed Long starting at 0, not null, so an unset start date reads as 0L until a caller
     * stores null through the setter.
     */
    @Nullable
    private Long injectionStartDate = 0L;
    private long optinDate;
    /**
     * Independent of optinDate; nothing keeps the opt-out time after the opt-in time.
     */
    private long optoutDate;
    @Nullable
    private String reminderName;
    private int dosageType;
    @Nullable
    private String injectionSite;
    @Nullable
    private String notes;
    @Nullable
    private String alertTitle;
    /**
     * Separate from the four timed texts above and left out of toString.
     */
    @Nullable
    private String medicationTextBefore;
    /**
     * A nested object from another package, stored by reference, so changes made to it through
     * another reference show here too.
     */
    @Nullable
    private RisaReminderMessagesData reminderMessages;

    public final void setReminderName(@Nullable String value) {
        this.reminderName = value;
    }

    public final void setFrequency(int value) {
        this.frequency = value;
    }

    public final void setInjectionLastDoseDate(long value) {
        this.injectionLastDoseDate = value;
    }

    public final void setInjectionMethod(int value) {
        this.injectionMethod = value;
    }

    public final void setInjectionNextDate(long value) {
        this.injectionNextDate = value;
    }

    /**
     * Accepts null, which replaces the 0L default and makes getInjectionStartDate return null.
     */
    public final void setInjectionStartDate(@Nullable Long value) {
        this.injectionStartDate = value;
    }

    public final void setMedicationTextBefore(@Nullable String value) {
        this.medicationTextBefore = value;
    }

    public final void setMedicationTextMissed(@Nullable String value) {
        this.medicationTextMissed = value;
    }

    public final void setMedicationTextOnTime(@Nullable String value) {
        this.medicationTextOnTime = value;
    }

    public final void setMedicationTextOneDayBefore(@Nullable String value) {
        this.medicationTextOneDayBefore = value;
    }

    public final void setMedicationTextThirtyMinutesBefore(@Nullable String value) {
        this.medicationTextThirtyMinutesBefore = value;
    }

    public final void setAlertTitle(@Nullable String value) {
        this.alertTitle = value;
    }

    public final void setOptinDate(long value) {
        this.optinDate = value;
    }

    public final void setOptoutDate(long value) {
        this.optoutDate = value;
    }

    public final void setNotes(@Nullable String value) {
        this.notes = value;
    }

    public final void setReminderId(int value) {
        this.reminderId = value;
    }

    public final void setReminderTimings(long value) {
        this.reminderTimings = value;
    }

    public final void setReminderMessages(@Nullable RisaReminderMessagesData value) {
        this.reminderMessages = value;
    }

    public final void setInjectionSite(@Nullable String value) {
        this.injectionSite = value;
    }

    public final void setServerId(@Nullable String value) {
        this.serverId = value;
    }

    public final void setSyncStatus(int value) {
        this.syncStatus = value;
    }

    public final void setDosageType(int value) {
        this.dosageType = value;
    }

    public final int getClaimImageId() {
        return this.claimImageId;
    }

    public final int getClaimSoundTrackId() {
        return this.claimSoundTrackId;
    }

    @Nullable
    public final String getReminderName() {
        return this.reminderName;
    }

    public final int getFrequency() {
        return this.frequency;
    }

    public final long getInjectionLastDoseDate() {
        return this.injectionLastDoseDate;
    }

    public final int getInjectionMethod() {
        return this.injectionMethod;
    }

    public final long getInjectionNextDate() {
        return this.injectionNextDate;
    }

    @Nullable
    public final Long getInjectionStartDate() {
        return this.injectionStartDate;
    }

    @Nullable
    public final String getMedicationTextBefore() {
        return this.medicationTextBefore;
    }

    @Nullable
    public final String getMedicationTextMissed() {
        return this.medicationTextMissed;
    }

    @Nullable
    public final String getMedicationTextOnTime() {
        return this.medicationTextOnTime;
    }

    @Nullable
    public final String getMedicationTextOneDayBefore() {
        return this.medicationTextOneDayBefore;
    }

    @Nullable
    public final String getMedicationTextThirtyMinutesBefore() {
        return this.medicationTextThirtyMinutesBefore;
    }

    @Nullable
    public final String getAlertTitle() {
        return this.alertTitle;
    }

    public final long getOptinDate() {
        return this.optinDate;
    }

    public final long getOptoutDate() {
        return this.optoutDate;
    }

    @Nullable
    public final String getNotes() {
        return this.notes;
    }

    public final int getReminderId() {
        return this.reminderId;
    }

    public final long getReminderTimings() {
        return this.reminderTimings;
    }

    @Nullable
    public final RisaReminderMessagesData getReminderMessages() {
        return this.reminderMessages;
    }

    @Nullable
    public final String getInjectionSite() {
        return this.injectionSite;
    }

    @Nullable
    public final String getServerId() {
        return this.serverId;
    }

    public final int getSyncStatus() {
        return this.syncStatus;
    }

    public final int getDosageType() {
        return this.dosageType;
    }

    public final void setClaimImageId(int value) {
        this.claimImageId = value;
    }

    public final void setClaimSoundTrackId(int value) {
        this.claimSoundTrackId = value;
    }

    /**
     * Covers the scheduling and timed-message fields; reminderName, dosageType, injectionSite,
     * notes, alertTitle, medicationTextBefore, reminderMessages and doseDayFlag are omitted, so
     * log lines cannot tell two reminders apart by those fields.
     */
    @Override
    @NotNull
    public String toString() {
        // Reads each field into a local first; the output matches reading the fields directly,
        // since nothing changes between the reads.
        int reminderId = this.reminderId;
        int frequency = this.frequency;
        long injectionLastDoseDate = this.injectionLastDoseDate;
        long injectionNextDate = this.injectionNextDate;
        int syncStatus = this.syncStatus;
        String medicationTextOneDayBefore = this.medicationTextOneDayBefore;
        String medicationTextThirtyMinutesBefore = this.medicationTextThirtyMinutesBefore;
        String medicationTextOnTime = this.medicationTextOnTime;
        String medicationTextMissed = this.medicationTextMissed;
        long reminderTimings = this.reminderTimings;
        int injectionMethod = this.injectionMethod;
        String serverId = this.serverId;
        int claimImageId = this.claimImageId;
        int claimSoundTrackId = this.claimSoundTrackId;
        Long injectionStartDate = this.injectionStartDate;
        long optinDate = this.optinDate;
        long optoutDate = this.optoutDate;
        // Wraps String values in single quotes, so an empty server id shows as '' and a null one
        // as 'null', which keeps the two distinguishable in logs.
        return "MedicationReminderData{reminderId=" + reminderId + ", frequency=" + frequency + ", injectionLastDoseDate=" + injectionLastDoseDate + ", injectionNextDate=" + injectionNextDate + ", syncStatus=" + syncStatus + ", medicationTextOneDayBefore='" + medicationTextOneDayBefore + "', medicationTextThirtyMinutesBefore='" + medicationTextThirtyMinutesBefore + "', medicationTextOnTime='" + medicationTextOnTime + "', medicationTextMissed='" + medicationTextMissed + "', reminderTimings=" + reminderTimings + ", injectionMethod=" + injectionMethod + ", serverId='" + serverId + "', claimImageId=" + claimImageId + ", claimSoundTrackId=" + claimSoundTrackId + ", injectionStartDate=" + injectionStartDate + ", optinDate=" + optinDate + ", optoutDate=" + optoutDate + "}";
    }

    // Added for the Risa reminder restore (risa PinLoginFragment); not persisted.
    private int doseDayFlag;
    /**
     * Only a setter exists, and toString omits the field, so the stored flag cannot be read back
     * from outside the class.
     */
    public final void setDoseDayFlag(int value) { this.doseDayFlag = value; }
}
