/*
 * Models a set of feed comments read by Gson from a "records" array. Each comment carries a body,
 * the creating user's id and a last-modified date, and getRecords never returns null.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class CaseFeed {

    @SerializedName("records")
    private List<FeedComment> records;

    @NonNull
    public List<FeedComment> getRecords(){
        // An absent "records" key leaves this null, so an empty list is returned. Otherwise a
        // read-only view over the parsed list comes back.
        if(records == null) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(records);
    }

    // Each entry of the records array. Every getter returns null when its key was missing.
    public class FeedComment {

        @SerializedName("Body")
        private String body;

        @SerializedName("CreatedById")
        private String createdById;

        @SerializedName("LastModifiedDate")
        private Date lastModifiedDate;

        @Nullable
        public String getBody() {
            return body;
        }

        @Nullable
        public String getCreatedById() {
            return createdById;
        }

        @Nullable
        public Date getLastModifiedDate() {
            return lastModifiedDate;
        }
    }
}
