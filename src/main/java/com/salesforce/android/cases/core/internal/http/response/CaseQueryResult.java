/*
 * Holds a query response read by Gson from "totalSize", "done" and "records": a total count, a
 * done flag and the returned case summaries.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public class CaseQueryResult {

    @SerializedName("totalSize")
    private int totalSize;

    @SerializedName("done")
    private boolean done;

    @SerializedName("records")
    private List<CaseSummary> records;

    @NonNull
    public List<CaseSummary> getRecords() {
        // Null when "records" is absent, and callers then get an empty list rather than null.
        if(records == null){
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(records);
    }

    public int getTotalSize() {
        return totalSize;
    }

    public boolean isDone() {
        return done;
    }
}
