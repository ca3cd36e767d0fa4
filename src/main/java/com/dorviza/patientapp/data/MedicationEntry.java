/*
 * Mutable entry holding a label, a description, a priority and a sort order, each read and written
 * through plain accessors. No comparator or ordering logic lives here. Priority and sortOrder are
 * stored as given, default to zero and may be negative, so any sorting happens in callers.
 */
package com.dorviza.patientapp.data;

import androidx.compose.runtime.internal.StabilityInferred;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class MedicationEntry {
    public static final int STABLE = 8;
    private int priority;
    /**
     * Kept separate from priority; nothing enforces uniqueness, so two entries may share either
     * value.
     */
    private int sortOrder;

    @Nullable
    private String label;

    @Nullable
    private String description;

    @Nullable
    public final String getLabel() {
        return this.label;
    }

    public final int getPriority() {
        return this.priority;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }

    public final void setLabel(@Nullable String label) {
        this.label = label;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
