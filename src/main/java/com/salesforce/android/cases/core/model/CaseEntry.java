/*
 * Describes one feed entry: record id, type, name and owner, status, two dates, a body Reference
 * and the related Case. Every getter may return null.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.Nullable;

import java.util.Date;

public interface CaseEntry {

    @Nullable
    String getId();

    @Nullable
    String getRecordType();

    @Nullable
    String getRecordName();

    @Nullable
    String getRecordOwnerId();

    @Nullable
    String getStatus();

    @Nullable
    Date getModifiedDate();

    @Nullable
    Date getLastActivityDate();

    @Nullable
    Reference getBody();

    @Nullable
    Case getCase();
}
