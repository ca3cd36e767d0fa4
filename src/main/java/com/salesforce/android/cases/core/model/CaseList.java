/*
 * A list of case ids with id, hasMore and isComplete flags; only the id is marked nullable.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.Nullable;

import java.util.List;

public interface CaseList {

    boolean hasMore();

    boolean isComplete();

    @Nullable
    String getId();

    List<String> getCaseIds();
}
