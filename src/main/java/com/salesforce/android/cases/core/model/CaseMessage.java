/*
 * Case message with direction, subject, sender, dates and a note, all nullable except the flags.
 * setHidden and setRead make it mutable.
 */
package com.salesforce.android.cases.core.model;

import androidx.annotation.Nullable;

import java.util.Date;

public interface CaseMessage {
    @Nullable
    String getId();

    boolean isIncoming();

    @Nullable
    String getSubject();

    @Nullable
    String getSender();

    @Nullable
    Date getReceivedDate();

    @Nullable
    Date getSentDate();

    boolean isHidden();

    void setHidden(boolean hidden);

    void setRead(boolean read);

    @Nullable
    CaseNote getNote();
}
