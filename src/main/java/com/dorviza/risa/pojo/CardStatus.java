/*
 * Holds a mutable snapshot of a dosing card: a flag for whether a starting dose cycle is active
 * and another for a maintenance dose cycle, a day count and a long date value for each cycle, an
 * office-injection flag and an id. Callers fill it through the setters and read it back through
 * the getters. Unlike the other classes in this package, it carries no SerializedName keys.
 */
package com.dorviza.risa.pojo;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;

@StabilityInferred(parameters = 0)
public final class CardStatus {
    public static final int STABLE = 8;
    /**
     * Read through getInjectOffice rather than an is-prefixed getter, unlike the two cycle flags.
     */
    private boolean injectOffice;
    /**
     * The two cycle flags are independent fields, so nothing in this class stops both being true,
     * or both false, at the same time.
     */
    private boolean isMaintenanceDoseCycle;
    private boolean isStartingDoseCycle;
    /**
     * Written only through setId; there is no getter, so toString is the only shown way to read it
     * back.
     */
    private int id;
    private int maintenanceDoseDayCount;
    /**
     * Both cycle dates are plain longs with no unit handling here, and a fresh instance holds 0
     * until the setter runs.
     */
    private long startingDoseCycleDate;
    private long maintenanceDoseCycleDate;
    private int startingDoseDayCount;

    public final int getStartingDoseDayCount() {
        return this.startingDoseDayCount;
    }

    public final void setStartingDoseDayCount(int startingDoseDayCount) {
        this.startingDoseDayCount = startingDoseDayCount;
    }

    public final int getMaintenanceDoseDayCount() {
        return this.maintenanceDoseDayCount;
    }

    public final void setMaintenanceDoseDayCount(int maintenanceDoseDayCount) {
        this.maintenanceDoseDayCount = maintenanceDoseDayCount;
    }

    public final long getStartingDoseCycleDate() {
        return this.startingDoseCycleDate;
    }

    public final void setStartingDoseCycleDate(long startingDoseCycleDate) {
        this.startingDoseCycleDate = startingDoseCycleDate;
    }

    public final long getMaintenanceDoseCycleDate() {
        return this.maintenanceDoseCycleDate;
    }

    public final void setMaintenanceDoseCycleDate(long maintenanceDoseCycleDate) {
        this.maintenanceDoseCycleDate = maintenanceDoseCycleDate;
    }

    public final boolean getInjectOffice() {
        return this.injectOffice;
    }

    public final void setInjectOffice(boolean injectOffice) {
        this.injectOffice = injectOffice;
    }

    public final boolean isStartingDoseCycle() {
        return this.isStartingDoseCycle;
    }

    public final void setStartingDoseCycle(boolean startingDoseCycle) {
        this.isStartingDoseCycle = startingDoseCycle;
    }

    public final boolean isMaintenanceDoseCycle() {
        return this.isMaintenanceDoseCycle;
    }

    public final void setMaintenanceDoseCycle(boolean maintenanceDoseCycle) {
        this.isMaintenanceDoseCycle = maintenanceDoseCycle;
    }

    public final void setId(int id) {
        this.id = id;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints all eight fields in an order that differs from their declaration; a fresh
        // instance gives CardStatus{id=0, isStartingDoseCycle=false, isMaintenanceDoseCycle=false,
        // startingDoseDayCount=0, ...}.
        return "CardStatus{id=" + this.id + ", isStartingDoseCycle=" + this.isStartingDoseCycle + ", isMaintenanceDoseCycle=" + this.isMaintenanceDoseCycle + ", startingDoseDayCount=" + this.startingDoseDayCount + ", maintenanceDoseDayCount=" + this.maintenanceDoseDayCount + ", startingDoseCycleDate=" + this.startingDoseCycleDate + ", maintenanceDoseCycleDate=" + this.maintenanceDoseCycleDate + ", injectOffice=" + this.injectOffice + '}';
    }
}
