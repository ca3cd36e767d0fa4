/*
 * Holds one injection-reminder entry: three long dates, an opaque server id string, three nullable
 * message texts and several int codes for method, frequency, timing, sync and opt-in state. Every
 * field has its own setter and getter, and none of them checks a value or depends on another, so
 * callers may fill fields in any order. A new instance holds zeros and nulls; code reading it
 * cannot tell an unset field from a stored zero.
 */
package com.dorviza.patientapp.data;

import org.jetbrains.annotations.Nullable;

public final class InjectionLogData {
    private int typeCode;
    /**
     * With startDate and lastDoseDate this is one of three long date fields; no code here keeps
     * endDate after startDate, so callers must order them themselves.
     */
    private long endDate;
    private long startDate;
    /**
     * Kept as a String, separate from the int ids, so a server-side key of any format fits; null
     * means no value has been set.
     */
    @Nullable
    private String serverId;
    @Nullable
    private String notes;
    @Nullable
    private String medicationText;
    private int injectionMethod;
    @Nullable
    private String messageText;
    private int reminderId;
    private int claimImageId;
    private int soundTrackId;
    private long lastDoseDate;
    /**
     * An int here, while the reminder class in this package stores its timing as a long, so
     * copying between the two must narrow or widen explicitly.
     */
    private int reminderTimings;
    private int frequency;
    /**
     * Its getter returns whatever int was last set, so the meaning of each code lies with the
     * callers that set it.
     */
    private int syncStatus;
    private int optinStatus;

    /**
     * Uses a named parameter rather than value, but, like every other setter here, it stores the
     * argument with no check.
     */
    public final void setInjectionMethod(int injectionMethod) {
        this.injectionMethod = injectionMethod;
    }

    public final void setNotes(@Nullable String notes) {
        this.notes = notes;
    }

    public final void setMedicationText(@Nullable String medicationText) {
        this.medicationText = medicationText;
    }

    public final void setMessageText(@Nullable String messageText) {
        this.messageText = messageText;
    }

    public final void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public final void setOptinStatus(int optinStatus) {
        this.optinStatus = optinStatus;
    }


    public final long getStartDate() {
        return this.startDate;
    }

    public final int getReminderId() {
        return this.reminderId;
    }

    public final int getTypeCode() {
        return this.typeCode;
    }

    @Nullable
    public final String getServerId() {
        return this.serverId;
    }

    public final int getClaimImageId() {
        return this.claimImageId;
    }

    public final int getSoundTrackId() {
        return this.soundTrackId;
    }

    public final long getEndDate() {
        return this.endDate;
    }

    public final long getLastDoseDate() {
        return this.lastDoseDate;
    }

    public final int getReminderTimings() {
        return this.reminderTimings;
    }

    public final int getFrequency() {
        return this.frequency;
    }

    public final int getInjectionMethod() {
        return this.injectionMethod;
    }

    @Nullable
    public final String getNotes() {
        return this.notes;
    }

    @Nullable
    public final String getMedicationText() {
        return this.medicationText;
    }

    @Nullable
    public final String getMessageText() {
        return this.messageText;
    }

    public final int getSyncStatus() {
        return this.syncStatus;
    }

    public final int getOptinStatus() {
        return this.optinStatus;
    }

    public final void setStartDate(long value) {
        this.startDate = value;
    }

    public final void setReminderId(int value) {
        this.reminderId = value;
    }

    public final void setTypeCode(int value) {
        this.typeCode = value;
    }

    public final void setServerId(@Nullable String value) {
        this.serverId = value;
    }

    public final void setClaimImageId(int value) {
        this.claimImageId = value;
    }

    public final void setSoundTrackId(int value) {
        this.soundTrackId = value;
    }

    public final void setEndDate(long value) {
        this.endDate = value;
    }

    public final void setLastDoseDate(long value) {
        this.lastDoseDate = value;
    }

    public final void setReminderTimings(int value) {
        this.reminderTimings = value;
    }

    public final void setFrequency(int value) {
        this.frequency = value;
    }
}
