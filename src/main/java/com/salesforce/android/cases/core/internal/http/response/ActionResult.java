/*
 * Carries a result read by Gson from JSON: an id, success and created flags, and error strings
 * that callers only ever get as a read-only list.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class ActionResult {

    @SerializedName("id")
    private String id;

    @SerializedName("success")
    private boolean success;

    @SerializedName("created")
    private boolean created;

    @SerializedName("errors")
    private List<String> errors;

    public List<String> getErrors() {
        // A missing or null "errors" key leaves this field null, so callers get an empty list
        // instead of null.
        if(errors == null) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(errors);
    }

    @Nullable
    public String getId() {
        return id;
    }

    public boolean isCreated() {
        return created;
    }

    public boolean isSuccess() {
        return success;
    }
}
