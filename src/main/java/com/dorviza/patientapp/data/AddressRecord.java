/*
 * Mutable holder for a name, a description, notes, three separate start-date parts and an end
 * hour, read and written through plain getters and setters. The setters store values as given: no
 * range check keeps the day, month or hour within calendar limits, and nothing ties the start date
 * to the end hour, so validation falls to callers. Strings start null and the int fields start at
 * zero until set.
 */
package com.dorviza.patientapp.data;

import androidx.compose.runtime.internal.StabilityInferred;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class AddressRecord {
    public static final int STABLE = 8;

    @Nullable
    private String name;

    @Nullable
    private String description;

    @Nullable
    private String notes;
    /**
     * Day, month and year are separate ints, so a full start date exists only once a caller has
     * set all three.
     */
    private int startDay;
    private int startMonth;
    private int startYear;
    private int endHour;

    public final int getStartDay() {
        return this.startDay;
    }

    @Nullable
    public final String getNotes() {
        return this.notes;
    }

    public final int getStartMonth() {
        return this.startMonth;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final int getStartYear() {
        return this.startYear;
    }

    public final int getEndHour() {
        return this.endHour;
    }

    public final void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public final void setNotes(@Nullable String notes) {
        this.notes = notes;
    }

    public final void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public final void setEndHour(int endHour) {
        this.endHour = endHour;
    }
}
