/*
 * A logging event in the caseLayoutEvents group that carries the shared CaseBasicInfo and a layout
 * event type.
 */
package com.salesforce.android.cases.ui.internal.logging;

import com.google.gson.annotations.SerializedName;
import com.salesforce.android.service.common.liveagentlogging.EventGroup;

import events.LoggingEvent;

@EventGroup(groupId = "caseLayoutEvents")
public class CaseLayoutEvent extends LoggingEvent {
    @SerializedName("caseBasicInfo")
    private final CaseBasicInfo caseBasicInfo;
    @SerializedName("eventType")
    private final String eventType;

    public CaseLayoutEvent(CaseBasicInfo info, String event, String type) {
        // event is passed to the superclass with "case"; type is kept separately in the eventType
        // field.
        super("case", event);
        caseBasicInfo = info;
        eventType = type;
    }

    public CaseBasicInfo getCaseBasicInfo() {
        return caseBasicInfo;
    }

    public String getEventType() {
        return eventType;
    }

}
