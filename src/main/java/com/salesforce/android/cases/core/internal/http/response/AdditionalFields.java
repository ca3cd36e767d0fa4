package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

/**
 * Holds dynamic key/value fields that are set explicitly rather than deserialized by name.
 */
public class AdditionalFields {

    /**
     * Null until setFields is called. setFields(null) returns to that state.
     */
    private Map<String, String> fields;

    @NonNull
    public Map<String, String> getFields() {
        if(fields == null) {
            return Collections.emptyMap();
        }
        return Collections.unmodifiableMap(fields);
    }

    /**
     * Keeps the caller's map by reference, so later changes show through getFields.
     */
    public void setFields(Map<String, String> fields) {
        this.fields = fields;
    }
}
