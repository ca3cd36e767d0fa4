/*
 * A lighter case shape read by Gson: id, number, subject and two dates. It also holds a nested
 * CaseFeed parsed from the "Feeds" object, which contains the case's feed comments.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CaseSummary {

    @SerializedName("Id")
    private String id;

    @SerializedName("CaseNumber")
    private String caseNumber;

    @SerializedName("Subject")
    private String subject;

    @SerializedName("CreatedDate")
    private Date createdDate;

    @SerializedName("LastModifiedDate")
    private Date lastModifiedDate;

    @SerializedName("Feeds")
    private CaseFeed feeds;

    @Nullable
    public String getCaseNumber() {
        return caseNumber;
    }

    @Nullable
    public Date getCreatedDate() {
        return createdDate;
    }

    @Nullable
    public CaseFeed getFeeds() {
        return feeds;
    }

    public String getId() {
        return id;
    }

    @Nullable
    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    @Nullable
    public String getSubject() {
        return subject;
    }
}
