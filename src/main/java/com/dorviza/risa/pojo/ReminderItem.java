/*
 * Holds one reminder row as plain mutable fields, all nullable strings except the start time and
 * the enabled flag. copy duplicates the row field by field. equals and hashCode cover every field,
 * so an edited row stops matching its saved copy as soon as any field changes. description,
 * subDescription and notes have no setters, so inside this class they change only through copy.
 */
package com.dorviza.risa.pojo;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * One row of the reminder list: an entry of the reminder asset JSON, a custom reminder, or the
 * header and footer rows. Written from its callers (ReminderManager, RemindersAdapter,
 * ReminderSettingsFragment); copy and equals let the settings screen tell edited rows apart.
 */
public final class ReminderItem {
    @Nullable
    private String messageId;
    @Nullable
    private String title;
    @Nullable
    private String body;
    @Nullable
    private String description;
    @Nullable
    private String subDescription;
    @Nullable
    private String notes;
    @Nullable
    private String time;
    @Nullable
    private String days;
    @Nullable
    private String sortOrder;
    @Nullable
    private String rowType;
    /**
     * A new instance starts with startTime 0 and enabled false, because these two fields are
     * primitives.
     */
    private long startTime;
    private boolean enabled;

    @Nullable
    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(@Nullable String messageId) {
        this.messageId = messageId;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public String getBody() {
        return body;
    }

    public void setBody(@Nullable String body) {
        this.body = body;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getSubDescription() {
        return subDescription;
    }

    @Nullable
    public String getNotes() {
        return notes;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    public void setTime(@Nullable String time) {
        this.time = time;
    }

    @Nullable
    public String getDays() {
        return days;
    }

    public void setDays(@Nullable String days) {
        this.days = days;
    }

    @Nullable
    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(@Nullable String sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Nullable
    public String getRowType() {
        return rowType;
    }

    public void setRowType(@Nullable String rowType) {
        this.rowType = rowType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Strings are immutable, so sharing the references still leaves the copy independent: a setter
     * called on one object does not change the other.
     */
    public ReminderItem copy() {
        ReminderItem copy = new ReminderItem();
        copy.messageId = messageId;
        copy.title = title;
        copy.body = body;
        copy.description = description;
        copy.subDescription = subDescription;
        copy.notes = notes;
        copy.time = time;
        copy.days = days;
        copy.sortOrder = sortOrder;
        copy.rowType = rowType;
        copy.startTime = startTime;
        copy.enabled = enabled;
        return copy;
    }

    /**
     * The class is final, so the instanceof check matches only ReminderItem objects. Example: copy
     * an item whose enabled flag is false, then call setEnabled(true) on the copy; the two are now
     * unequal, although every other field still matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReminderItem)) return false;
        ReminderItem that = (ReminderItem) o;
        return startTime == that.startTime
                && enabled == that.enabled
                && Objects.equals(messageId, that.messageId)
                && Objects.equals(title, that.title)
                && Objects.equals(body, that.body)
                && Objects.equals(description, that.description)
                && Objects.equals(subDescription, that.subDescription)
                && Objects.equals(notes, that.notes)
                && Objects.equals(time, that.time)
                && Objects.equals(days, that.days)
                && Objects.equals(sortOrder, that.sortOrder)
                && Objects.equals(rowType, that.rowType);
    }

    /**
     * Hashes exactly the fields that equals compares, so equal items always share a hash and
     * behave correctly as keys in hash sets and maps.
     */
    @Override
    public int hashCode() {
        return Objects.hash(messageId, title, body, description, subDescription, notes, time, days, sortOrder, rowType, startTime, enabled);
    }
}
