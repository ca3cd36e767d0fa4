/*
 * A logging event in the caseDetailEvents group that records the shared CaseBasicInfo, a detail
 * event type and the case id. Gson serializes these under the SerializedName keys.
 */
package com.salesforce.android.cases.ui.internal.logging;

import com.google.gson.annotations.SerializedName;
import com.salesforce.android.service.common.liveagentlogging.EventGroup;

import events.LoggingEvent;

@EventGroup(groupId = "caseDetailEvents")
public class CaseDetailEvent extends LoggingEvent {
    @SerializedName("caseBasicInfo")
    private final CaseBasicInfo caseBasicInfo;
    @SerializedName("eventType")
    private final String eventType;
    @SerializedName("caseId")
    private final String caseId;

    public CaseDetailEvent(CaseBasicInfo info, String event, String type, String id) {
        // event goes to the superclass together with the fixed "case" argument, while type is
        // stored separately in this class's eventType field.
        super("case", event);
        caseBasicInfo = info;
        eventType = type;
        caseId = id;
    }

    public CaseBasicInfo getCaseBasicInfo() {
        return caseBasicInfo;
    }

    public String getCaseId() {
        return caseId;
    }

    public String getEventType() {
        return eventType;
    }

}
