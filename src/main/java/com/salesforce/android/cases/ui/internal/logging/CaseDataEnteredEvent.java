/*
 * A logging event in the caseDataEnteredEvents group that carries the shared CaseBasicInfo and a
 * word count, serialized by Gson as caseBasicInfo and wordCount.
 */
package com.salesforce.android.cases.ui.internal.logging;

import com.google.gson.annotations.SerializedName;
import com.salesforce.android.service.common.liveagentlogging.EventGroup;

import events.LoggingEvent;

@EventGroup(groupId = "caseDataEnteredEvents")
public class CaseDataEnteredEvent extends LoggingEvent {
    @SerializedName("caseBasicInfo")
    private final CaseBasicInfo caseBasicInfo;
    @SerializedName("wordCount")
    private final int wordCount;

    public CaseDataEnteredEvent(CaseBasicInfo info, String eventType, int count) {
        // The first superclass argument is always "case"; eventType goes only to the superclass
        // and is not kept as a field here.
        super("case", eventType);
        caseBasicInfo = info;
        wordCount = count;
    }

    public CaseBasicInfo getCaseBasicInfo() {
        return caseBasicInfo;
    }

    public int getWordCount() {
        return wordCount;
    }

}
