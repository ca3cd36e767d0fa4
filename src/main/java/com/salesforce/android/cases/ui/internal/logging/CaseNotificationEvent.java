/*
 * A logging event in the caseNotificationEvents group that carries the shared CaseBasicInfo and
 * the notification sender.
 */
package com.salesforce.android.cases.ui.internal.logging;

import com.google.gson.annotations.SerializedName;
import com.salesforce.android.service.common.liveagentlogging.EventGroup;

import events.LoggingEvent;

@EventGroup(groupId = "caseNotificationEvents")
public class CaseNotificationEvent extends LoggingEvent {
    @SerializedName("caseBasicInfo")
    private final CaseBasicInfo caseBasicInfo;
    @SerializedName("sender")
    private final String sender;

    public CaseNotificationEvent(CaseBasicInfo info, String event, String givenSender) {
        // event is passed to the superclass with "case"; only givenSender is stored here, as
        // sender.
        super("case", event);
        caseBasicInfo = info;
        sender = givenSender;
    }


    public CaseBasicInfo getCaseBasicInfo() {
        return caseBasicInfo;
    }

    public String getSender() {
        return sender;
    }

}
