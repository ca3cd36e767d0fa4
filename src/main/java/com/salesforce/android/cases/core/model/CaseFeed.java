/*
 * Feed metadata whose type, id and title may be null. The entry list is non-null, so an empty feed
 * gives an empty list.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface CaseFeed {
    @Nullable
    String getFeedType();

    @Nullable
    String getFeedId();

    @Nullable
    String getFeedTitle();

    @NonNull
    List<? extends CaseEntry> getEntries();
}
