/*
 * Holds a list of communities read by Gson from "communities", each with an id and a site URL,
 * along with the "total" count as sent.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"WeakerAccess"})
public class CommunityList {

    @SerializedName("total")
    private int total;

    @SerializedName("communities")
    private List<Community> communities;

    @NonNull
    public List<Community> getCommunities() {
        // A missing "communities" key leaves this null, and an empty list is returned so callers
        // can iterate without checks.
        if(communities == null) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(communities);
    }

    // The total is taken as sent and is not checked against the size of the list.
    public int getTotal() {
        return total;
    }

    @SuppressWarnings("WeakerAccess")
    public class Community {

        @SerializedName("id")
        private String id;

        @SerializedName("siteUrl")
        private String siteUrl;

        public String getId() {
            return id;
        }

        public String getSiteUrl() {
            return siteUrl;
        }
    }
}
