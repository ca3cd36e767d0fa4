/*
 * Holds a patient-related record with names, notes and a date range, together with paging values
 * (offset, limit, page count, total) and status and rank codes, all as plain mutable fields. No
 * setter checks a value or links one field to another: total, pageCount and limit are stored as
 * given, not derived from each other.
 */
package com.dorviza.patientapp.data;

import java.util.Date;
import org.jetbrains.annotations.Nullable;

public final class PatientInfoData {
    private int claimId;
    private int status;
    private int offset;
    /**
     * Not computed from total and limit; with total 45 and limit 20 a caller would set 3 itself,
     * because nothing here divides and rounds up.
     */
    private int pageCount;
    private int limit;

    @Nullable
    private String name;
    private int total;
    /**
     * Holds the caller's Date object by reference, so later changes to that Date show through
     * getStartDate without any setter call.
     */
    @Nullable
    private Date startDate;

    /**
     * Nothing keeps this after startDate; a caller may store a range that ends before it starts.
     */
    @Nullable
    private Date endDate;
    @Nullable
    private String address;
    @Nullable
    private String note;
    /**
     * Has a setter but no getter, so nothing outside this class can read the rank.
     */
    private int rank;

    public final int getClaimId() {
        return this.claimId;
    }

    public final int getStatus() {
        return this.status;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final int getPageCount() {
        return this.pageCount;
    }

    public final int getLimit() {
        return this.limit;
    }

    @Nullable
    public final Date getStartDate() {
        return this.startDate;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final Date getEndDate() {
        return this.endDate;
    }

    @Nullable
    public final String getAddress() {
        return this.address;
    }

    @Nullable
    public final String getNote() {
        return this.note;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setClaimId(int value) {
        this.claimId = value;
    }

    public final void setStatus(int value) {
        this.status = value;
    }

    public final void setOffset(int value) {
        this.offset = value;
    }

    public final void setPageCount(int value) {
        this.pageCount = value;
    }

    public final void setLimit(int value) {
        this.limit = value;
    }

    /**
     * Stores the reference itself; passing null clears the start date.
     */
    public final void setStartDate(@Nullable Date value) {
        this.startDate = value;
    }

    public final void setName(@Nullable String value) {
        this.name = value;
    }

    public final void setEndDate(@Nullable Date value) {
        this.endDate = value;
    }

    public final void setAddress(@Nullable String value) {
        this.address = value;
    }

    public final void setNote(@Nullable String value) {
        this.note = value;
    }

    public final void setRank(int value) {
        this.rank = value;
    }

    public final void setTotal(int value) {
        this.total = value;
    }
}
