package com.dorviza.patientapp.data;

import androidx.annotation.Nullable;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class ReminderEntry {
    public static final int stabilityFlag = 8;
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

    public final void setDayNumber(int i10) {
        this.dayNumber = i10;
    }

    public final void setDelay(int i10) {
        this.delay = i10;
    }

    public final void setSequence(int i10) {
        this.sequence = i10;
    }

    public final void setText(@Nullable String str) {
        this.text = str;
    }
}
