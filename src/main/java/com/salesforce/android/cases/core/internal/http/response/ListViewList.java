/*
 * Holds list view entries read by Gson from the "listviews" key, each with a label, an id and a
 * developer name, plus a "size" count.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"WeakerAccess"})
public class ListViewList {

    @SerializedName("size")
    private int size;

    // The JSON key is the all-lowercase "listviews" while the field is camel case, and the
    // annotation is what ties them together.
    @SerializedName("listviews")
    private List<ListView> listViews;

    @NonNull
    public List<ListView> getListViews() {
        // An absent key leaves this null, and callers get an empty list instead.
        if(listViews == null) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(listViews);
    }

    public int getSize() {
        return size;
    }

    @SuppressWarnings("WeakerAccess")
    public class ListView {

        @SerializedName("label")
        private String label;

        @SerializedName("id")
        private String id;

        @SerializedName("developerName")
        private String developerName;

        public String getDeveloperName() {
            return developerName;
        }

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }
    }
}
