/*
 * A logging event in the caseMessageEvents group that records the shared CaseBasicInfo, the
 * message sender and the case id. Gson serializes these under the SerializedName keys.
 */
package com.salesforce.android.cases.ui.internal.logging;

import com.google.gson.annotations.SerializedName;
import com.salesforce.android.service.common.liveagentlogging.EventGroup;

import events.LoggingEvent;

@EventGroup(groupId = "caseMessageEvents")
public class CaseMessageEvent extends LoggingEvent {
    @SerializedName("caseBasicInfo")
    private final CaseBasicInfo caseBasicInfo;
    @SerializedName("sender")
    private final String sender;
    @SerializedName("caseId")
    private final String caseId;

    public CaseMessageEvent(CaseBasicInfo info, String event, String givenSender, String id) {
        // event is passed to the superclass with "case"; givenSender and id are stored as sender
        // and caseId without checks.
        super("case", event);
        caseBasicInfo = info;
        sender = givenSender;
        caseId = id;
    }

    public CaseBasicInfo getCaseBasicInfo() {
        return caseBasicInfo;
    }

    public String getCaseId() {
        return caseId;
    }

    public String getSender() {
        return sender;
    }

}
