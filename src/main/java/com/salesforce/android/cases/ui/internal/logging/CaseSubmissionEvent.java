/*
 * A logging event in the caseSubmissionEvents group that records the shared CaseBasicInfo, a
 * submission event type, the result text, the case id and a word count. Gson serializes these
 * under the SerializedName keys.
 */
package com.salesforce.android.cases.ui.internal.logging;

import com.google.gson.annotations.SerializedName;
import com.salesforce.android.service.common.liveagentlogging.EventGroup;

import events.LoggingEvent;

@EventGroup(groupId = "caseSubmissionEvents")
public class CaseSubmissionEvent extends LoggingEvent {
    @SerializedName("caseBasicInfo")
    private final CaseBasicInfo caseBasicInfo;
    @SerializedName("eventType")
    private final String eventType;
    @SerializedName("result")
    private final String result;
    @SerializedName("caseId")
    private final String caseId;
    @SerializedName("wordCount")
    private final int wordCount;

    /**
     * Arguments map in order: info to caseBasicInfo, type to eventType, givenResult to result, id
     * to caseId and count to wordCount. event goes only to the superclass along with "case".
     * Nothing is validated, so a null id or result is stored and serialized as given.
     */
    public CaseSubmissionEvent(CaseBasicInfo info, String event, String type, String givenResult, String id, int count) {
        super("case", event);
        caseBasicInfo = info;
        eventType = type;
        result = givenResult;
        caseId = id;
        wordCount = count;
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

    public String getResult() {
        return result;
    }

    public int getWordCount() {
        return wordCount;
    }
}
