/*
 * Read-only view of a case's identity, names, description, type, contact and flags. The display
 * name, nickname, title, description, type and contact may be null.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.Nullable;

public interface Case {
    String getId();

    @Nullable
    String getDisplayName();

    String getName();

    @Nullable
    String getNickname();

    @Nullable
    String getTitle();

    @Nullable
    String getDescription();

    @Nullable
    String getType();

    boolean isInternal();

    @Nullable
    Contact getContact();

    boolean isActive();
}
