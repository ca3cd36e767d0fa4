/*
 * Bundles a timestamp with two lists: scheduled MedicationConsumptionLogData records and
 * ReminderEntry items. The setters store the list references exactly as passed. A caller that
 * later changes its own list therefore changes what this schedule returns.
 */
package com.dorviza.patientapp.data;

import androidx.annotation.Nullable;

import java.util.List;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class ReminderSchedule {
    public static final int stabilityFlag = 8;
    /**
     * The timestamp starts at 0. Its unit and epoch are not fixed here, so code that compares it
     * must agree on both with the code that sets it.
     */
    private long timestamp = 0;

    @Nullable
    private List<MedicationConsumptionLogData> scheduledReminders = null;

    @Nullable
    private List<ReminderEntry> reminderEntries = null;

    @Nullable
    public final List<ReminderEntry> getReminderEntries() {
        return this.reminderEntries;
    }

    @Nullable
    public final List<MedicationConsumptionLogData> getScheduledReminders() {
        return this.scheduledReminders;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setReminderEntries(@Nullable List<ReminderEntry> reminderEntries) {
        this.reminderEntries = reminderEntries;
    }

    public final void setScheduledReminders(@Nullable List<MedicationConsumptionLogData> scheduledReminders) {
        this.scheduledReminders = scheduledReminders;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
