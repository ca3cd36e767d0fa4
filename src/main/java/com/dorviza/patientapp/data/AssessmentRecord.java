/*
 * Mutable record holding a name, postal address parts, free-text notes, two counters, an index and
 * two flags. Every field has its own getter and setter, and nothing here is computed or validated,
 * so values such as duration or index may be zero or negative. Ints default to zero, flags to
 * false and strings to null until set. The boolean pairs read through getIsX but write through
 * setX, without the Is prefix.
 */
package com.dorviza.patientapp.data;

import androidx.compose.runtime.internal.StabilityInferred;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class AssessmentRecord {
    public static final int STABLE = 8;
    private int count;
    private int duration;
    /**
     * Read with getIsActive and written with setActive; code that matches accessors by name must
     * allow for the differing prefixes. The same split applies to isEnrolled.
     */
    private boolean isActive;
    private boolean isEnrolled;

    @Nullable
    private String name;

    @Nullable
    private String address;

    /**
     * City, state and zip code are separate nullable strings with no format check, so a partly
     * filled address simply leaves the other parts null.
     */
    @Nullable
    private String city;

    @Nullable
    private String state;

    @Nullable
    private String zipCode;

    @Nullable
    private String notes;
    private int index;

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getAddress() {
        return this.address;
    }

    @Nullable
    public final String getCity() {
        return this.city;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final boolean getIsActive() {
        return this.isActive;
    }

    public final void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    @Nullable
    public final String getState() {
        return this.state;
    }

    public final int getCount() {
        return this.count;
    }

    @Nullable
    public final String getNotes() {
        return this.notes;
    }

    public final void setNotes(@Nullable String notes) {
        this.notes = notes;
    }

    @Nullable
    public final String getZipCode() {
        return this.zipCode;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean getIsEnrolled() {
        return this.isEnrolled;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    public final void setCity(@Nullable String city) {
        this.city = city;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setState(@Nullable String state) {
        this.state = state;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setZipCode(@Nullable String zipCode) {
        this.zipCode = zipCode;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setEnrolled(boolean isEnrolled) {
        this.isEnrolled = isEnrolled;
    }
}
