/*
 * Record metadata with status, two dates, a Reference and the related Case. It matches CaseEntry
 * in shape, but exposes the reference through getReference instead of getBody.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.Nullable;

import java.util.Date;

public interface CaseRecord {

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
    Reference getReference();

    @Nullable
    Case getCase();
}
