/*
 * Holds one page of a feed read by Gson: URLs for the current page, the next page and updates,
 * plus a list of elements. Each FeedElement has the same JSON keys and getters as FeedItem but is
 * a separate inner type, so a change to one is not carried into the other. getElements never
 * returns null.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unused","WeakerAccess"})
public class FeedPage {

    @SerializedName("currentPageUrl")
    private String currentPageUrl;

    // Stored as text only, and no code here follows it to load more.
    @SerializedName("nextPageUrl")
    private String nextPageUrl;

    @SerializedName("updatesUrl")
    private String updatesUrl;

    @SerializedName("elements")
    private List<FeedElement> elements;


    @Nullable
    public String getCurrentPageUrl() {
        return currentPageUrl;
    }

    @NonNull
    public List<FeedElement> getElements() {
        // Null when "elements" is absent, and an empty list comes back instead. Otherwise the
        // result is a read-only view.
        if(elements == null) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(elements);
    }

    @Nullable
    public String getNextPageUrl() {
        return nextPageUrl;
    }

    @Nullable
    public String getUpdatesUrl() {
        return updatesUrl;
    }

    // A non-static inner class, so each instance belongs to an enclosing FeedPage. Its fields map
    // to the same keys as FeedItem's.
    @SuppressWarnings("unused")
    public class FeedElement {

        @SerializedName("type")
        private String type;

        @SerializedName("actor")
        private ChatterUser actor;

        /**
         * Dates are kept as the strings that were sent, not parsed.
         */
        @SerializedName("createdDate")
        private String createdDate;

        @SerializedName("modifiedDate")
        private String modifiedDate;

        @SerializedName("body")
        private MessageBody body;

        @SerializedName("photoUrl")
        private String photoUrl;

        @SerializedName("url")
        private String url;

        @SerializedName("id")
        private String id;

        @SerializedName("visibility")
        private String visibility;

        @Nullable
        public ChatterUser getActor() {
            return actor;
        }

        @Nullable
        public MessageBody getBody() {
            return body;
        }

        @Nullable
        public String getCreatedDate() {
            return createdDate;
        }

        @Nullable
        public String getId() {
            return id;
        }

        @Nullable
        public String getModifiedDate() {
            return modifiedDate;
        }

        @Nullable
        public String getPhotoUrl() {
            return photoUrl;
        }

        @Nullable
        public String getType() {
            return type;
        }

        @Nullable
        public String getUrl() {
            return url;
        }

        @Nullable
        public String getVisibility() {
            return visibility;
        }
    }
}
