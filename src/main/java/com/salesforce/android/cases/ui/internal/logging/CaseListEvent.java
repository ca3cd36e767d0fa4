/*
 * A logging event in the caseListEvents group that records the shared CaseBasicInfo, an event
 * type, the number of cases and the list name. Gson serializes these under the SerializedName
 * keys.
 */
package com.salesforce.android.cases.ui.internal.logging;

import com.google.gson.annotations.SerializedName;
import com.salesforce.android.service.common.liveagentlogging.EventGroup;

import events.LoggingEvent;

@EventGroup(groupId = "caseListEvents")
public class CaseListEvent extends LoggingEvent {
    @SerializedName("caseBasicInfo")
    private final CaseBasicInfo caseBasicInfo;
    @SerializedName("eventType")
    private final String eventType;
    @SerializedName("caseCount")
    private final int caseCount;
    @SerializedName("listName")
    private final String listName;

    /**
     * Arguments map in order: info to caseBasicInfo, type to eventType, count to caseCount and
     * name to listName. event goes only to the superclass along with "case".
     */
    public CaseListEvent(CaseBasicInfo info, String event, String type, int count, String name) {
        super("case", event);
        caseBasicInfo = info;
        eventType = type;
        caseCount = count;
        listName = name;
    }

    public CaseBasicInfo getCaseBasicInfo() {
        return caseBasicInfo;
    }

    public int getCaseCount() {
        return caseCount;
    }

    public String getEventType() {
        return eventType;
    }

    public String getListName() {
        return listName;
    }

}
