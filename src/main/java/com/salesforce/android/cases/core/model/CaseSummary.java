/*
 * Summary of one case: ids, status, priority, dates, supplied contact details, classification
 * fields, owner and creator names. Every object getter is nullable apart from the custom field
 * map.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.Map;

public interface CaseSummary {
    /**
     * Non-null, so a case without custom fields yields an empty map.
     */
    @NonNull
    Map<String, String> getCustomFields();

    @Nullable
    String getId();

    @Nullable
    String getStatus();

    @Nullable
    String getPriority();

    @Nullable
    Date getCreatedDate();

    @Nullable
    Date getLastModifiedDate();

    @Nullable
    Date getClosedDate();

    @Nullable
    Date getDueDate();

    @Nullable
    Date getOpenedDate();

    @Nullable
    String getRecordTypeId();

    @Nullable
    String getEmailHeaders();

    @Nullable
    String getSubject();

    @Nullable
    String getSuppliedEmail();

    @Nullable
    String getSuppliedPhone();

    @Nullable
    String getSuppliedCompany();

    @Nullable
    String getSource();

    @Nullable
    String getReason();

    @Nullable
    String getChannel();

    @Nullable
    String getCategory();

    @Nullable
    String getCaseNumber();

    /**
     * These flags and isSelected and isRead are primitives, so they always have a value, unlike
     * the nullable getters.
     */
    boolean isSpam();

    boolean isDraft();

    boolean isClosed();

    @Nullable
    String getLanguage();

    @Nullable
    String getAccountId();

    @Nullable
    String getContactId();

    @Nullable
    String getOwnerId();

    boolean isSelected();

    boolean isRead();

    @Nullable
    String getThreadId();

    @Nullable
    String getDetails();

    @Nullable
    String getCreatorName();

    @Nullable
    String getOwnerName();
}
