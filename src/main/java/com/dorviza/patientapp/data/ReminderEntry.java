/*
 * Mutable holder for one reminder: a sequence number, a delay, a text and a day number, all set
 * through setters. The fields carry no SerializedName, so any Gson mapping of this class uses the
 * Java field names as keys.
 */
package com.dorviza.patientapp.data;

import androidx.annotation.Nullable;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class ReminderEntry {
    public static final int stabilityFlag = 8;
    /**
     * The ints default to 0 and the text to null, so an entry that was never set has sequence 0,
     * delay 0 and day 0. Nothing here checks ranges or whether sequence numbers are unique.
     */
    private int sequence = 0;
    private int delay = 0;

    @Nullable
    private String text = null;
    private int dayNumber = 0;

    public final int getDayNumber() {
        return this.dayNumber;
    }

    public final int getDelay() {
        return this.delay;
    }

    public final int getSequence() {
        return this.sequence;
    }

    @Nullable
    public final String getText() {
        return this.text;
    }

    public final void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public final void setDelay(int delay) {
        this.delay = delay;
    }

    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public final void setText(@Nullable String text) {
        this.text = text;
    }
}
