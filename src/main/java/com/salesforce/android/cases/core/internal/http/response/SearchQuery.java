/*
 * Holds a search query string and its scope, read by Gson from "query" and "scope". Either is null
 * when its key is missing.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SearchQuery {
    @SerializedName("scope")
    private String scope;

    @SerializedName("query")
    private String query;

    @Nullable
    public String getQuery() {
        return query;
    }

    @Nullable
    public String getScope() {
        return scope;
    }

}
