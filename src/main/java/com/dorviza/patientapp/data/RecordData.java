/*
 * Describes one record with descriptive strings (display name, description, source, status, unit,
 * code), an int id, a version and paging values. Each field has an unchecked getter and setter,
 * and status is a free-form String rather than a code, so any text is accepted. A new instance
 * holds nulls, 0 for every number and thus page 0 with size 0.
 */
package com.dorviza.patientapp.data;

import org.jetbrains.annotations.Nullable;

public final class RecordData {
    @Nullable
    private String description;
    @Nullable
    private String source;
    @Nullable
    private String status;
    @Nullable
    private String unit;
    @Nullable
    private String code;
    /**
     * A plain int with no auto-increment; it changes only when setVersion is called, so comparing
     * versions depends on callers setting them.
     */
    private int version;
    /**
     * Not checked against pageSize or recordId; a page number past the last page is stored as
     * given.
     */
    private int pageNumber;

    /**
     * Starts at 0, so code that divides by it must first check that a size has been set.
     */
    private int pageSize;
    private int recordId;
    /**
     * Separate from description; either can be null while the other is set.
     */
    @Nullable
    private String displayName;

    @Nullable
    public final String getDisplayName() {
        return this.displayName;
    }

    public final int getRecordId() {
        return this.recordId;
    }

    public final int getVersion() {
        return this.version;
    }

    @Nullable
    public final String getSource() {
        return this.source;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    @Nullable
    public final String getUnit() {
        return this.unit;
    }

    @Nullable
    public final String getCode() {
        return this.code;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final int getPageNumber() {
        return this.pageNumber;
    }

    public final void setDisplayName(@Nullable String value) {
        this.displayName = value;
    }

    public final void setRecordId(int value) {
        this.recordId = value;
    }

    public final void setVersion(int value) {
        this.version = value;
    }

    public final void setSource(@Nullable String value) {
        this.source = value;
    }

    public final void setDescription(@Nullable String value) {
        this.description = value;
    }

    public final void setStatus(@Nullable String value) {
        this.status = value;
    }

    public final void setUnit(@Nullable String value) {
        this.unit = value;
    }

    public final void setCode(@Nullable String value) {
        this.code = value;
    }

    public final void setPageSize(int value) {
        this.pageSize = value;
    }

    public final void setPageNumber(int value) {
        this.pageNumber = value;
    }
}
