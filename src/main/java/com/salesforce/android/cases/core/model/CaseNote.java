/*
 * A single note with an id, body and date, each of which may be null.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.Nullable;

import java.util.Date;

public interface CaseNote {
    @Nullable
    String getNoteId();

    @Nullable
    String getBody();

    @Nullable
    Date getNoteDate();
}
