/*
 * Mutable dose tally exposed to Gson through @Expose, built through several constructors that each
 * set a different subset of fields.
 */
package com.dorviza.upadac.data;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.Expose;

@StabilityInferred(parameters = 0)
public final class DoseCounter {
    public static final int $stable = 8;
    @Expose
    public int total;
    @Expose
    public int taken;

    @Expose
    public boolean completed;
    @Expose
    public boolean pending;
    @Expose
    public int skipped;
    @Expose
    public int remaining;

    /**
     * Fields a constructor does not set keep 0 or false, so skipped and pending stay at their
     * defaults here.
     */
    public DoseCounter(int total, int taken, boolean completed, int remaining) {
        this.total = total;
        this.taken = taken;
        this.completed = completed;
        this.remaining = remaining;
    }

    /**
     * Only the boolean's position separates this overload from the next one, where the boolean
     * sets pending instead of completed.
     */
    public DoseCounter(int total, int taken, boolean completed) {
        this.total = total;
        this.taken = taken;
        this.completed = completed;
    }

    public DoseCounter(boolean pending, int total, int taken) {
        this.total = total;
        this.taken = taken;
        this.pending = pending;
    }

    /**
     * No constructor works out remaining from total and taken; each value is stored exactly as
     * passed.
     */
    public DoseCounter(int total, int taken, int remaining) {
        this.total = total;
        this.taken = taken;
        this.remaining = remaining;
    }

    public DoseCounter(int total, int taken, boolean completed, int skipped, int remaining) {
        this.total = total;
        this.taken = taken;
        this.completed = completed;
        this.skipped = skipped;
        this.remaining = remaining;
    }

    public DoseCounter(int total, int taken) {
        this.total = total;
        this.taken = taken;
    }
}
