/*
 * Holds one appointment's settings as plain mutable fields with one getter and one setter each,
 * and no checks: any int or long, negatives included, is stored as given, and a new instance
 * starts at zero with a null location.
 */
package com.dorviza.patientapp.data;

import org.jetbrains.annotations.Nullable;

public final class AppointmentData {
    private int reminderOffset;

    private int duration;

    private int typeId;

    /**
     * Kept as a long, unlike the int fields, so values past the int range are stored without
     * truncation.
     */
    private long startTime;

    /**
     * The only reference-typed field, so it is the only one a reader must null-check.
     */
    @Nullable
    private String location;

    private int priority;

    public final int getPriority() {
        return this.priority;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final int getTypeId() {
        return this.typeId;
    }

    @Nullable
    public final String getLocation() {
        return this.location;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final int getReminderOffset() {
        return this.reminderOffset;
    }

    public final void setPriority(int value) {
        this.priority = value;
    }

    public final void setStartTime(long value) {
        this.startTime = value;
    }

    public final void setTypeId(int value) {
        this.typeId = value;
    }

    public final void setLocation(@Nullable String value) {
        this.location = value;
    }

    public final void setDuration(int value) {
        this.duration = value;
    }

    public final void setReminderOffset(int value) {
        this.reminderOffset = value;
    }


}
