/*
 * Holds one preference entry: a nullable label, an int count and an enabled flag, each set and
 * read separately with no checks, starting as null, 0 and false.
 */
package com.dorviza.patientapp.data;

import org.jetbrains.annotations.Nullable;

public final class UserPreferenceData {
    @Nullable
    private String label;
    /**
     * Accepts any int, including negatives; nothing here keeps it at or above zero.
     */
    private int count;

    private boolean enabled;

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Nullable
    public final String getLabel() {
        return this.label;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setEnabled(boolean value) {
        this.enabled = value;
    }

    public final void setLabel(@Nullable String value) {
        this.label = value;
    }

    public final void setCount(int value) {
        this.count = value;
    }

}
