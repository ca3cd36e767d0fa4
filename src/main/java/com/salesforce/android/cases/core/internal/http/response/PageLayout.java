/*
 * Describes a page layout read by Gson: labels and target fields at the top, then nested layout
 * sections. A section holds LayoutField entries, and a field may list PickListOption choices.
 * Every list getter returns an empty list in place of null, so callers can walk the tree without
 * null checks.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public class PageLayout {

    @SerializedName("label")
    private String label;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    @SerializedName("targetParentField")
    private String targetParentField;

    @SerializedName("targetRecordTypeId")
    private String targetRecordTypeId;

    @SerializedName("targetSobjectType")
    private String targetSobjectType;

    // Each entry of the outer list is itself a list of sections. For example, [[a, b], [c]] gives
    // two inner lists, the first holding two sections.
    @SerializedName("layoutItems")
    private List<List<LayoutSection>> layoutItems;

    @Nullable
    public String getLabel() {
        return label;
    }

    @NonNull
    public List<List<LayoutSection>> getLayoutItems() {
        if(layoutItems == null) {
            return Collections.emptyList();
        }
        // Only the outer list is wrapped read-only. The inner lists are returned as parsed and can
        // still be modified through it.
        return Collections.unmodifiableList(layoutItems);
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getTargetParentField() {
        return targetParentField;
    }

    @Nullable
    public String getTargetRecordTypeId() {
        return targetRecordTypeId;
    }

    @Nullable
    public String getTargetSobjectType() {
        return targetSobjectType;
    }

    @Nullable
    public String getType() {
        return type;
    }

    // The readOnly and required flags read false when their keys are missing.
    public class LayoutSection {

        @SerializedName("readOnly")
        private boolean readOnly;

        @SerializedName("label")
        private String label;

        @SerializedName("fields")
        private List<LayoutField> fields;

        @SerializedName("required")
        private boolean required;

        @NonNull
        public List<LayoutField> getFields() {
            if(fields == null) {
                return Collections.emptyList();
            }
            return Collections.unmodifiableList(fields);
        }

        @Nullable
        public String getLabel() {
            return label;
        }

        public boolean isReadOnly() {
            return readOnly;
        }

        public boolean isRequired() {
            return required;
        }
    }

    public class LayoutField {

        @SerializedName("label")
        private String label;

        @SerializedName("name")
        private String name;

        @SerializedName("type")
        private String type;

        @SerializedName("value")
        private String value;

        /**
         * A primitive int, so a missing "length" key reads as 0, which can't be told apart from an
         * explicit zero.
         */
        @SerializedName("length")
        private int length;

        @SerializedName("extraTypeInfo")
        private String extraTypeInfo;

        /**
         * The JSON key is the singular "pickListOption" though it holds an array.
         * getPickListOption returns an empty list when it is absent.
         */
        @SerializedName("pickListOption")
        private List<PickListOption> pickListOption;


        @Nullable
        public String getExtraTypeInfo() {
            return extraTypeInfo;
        }

        @Nullable
        public String getLabel() {
            return label;
        }

        @Nullable
        public int getLength() {
            return length;
        }

        @NonNull
        public String getName() {
            return name;
        }

        public List<PickListOption> getPickListOption() {
            if(pickListOption == null) {
                return Collections.emptyList();
            }
            return Collections.unmodifiableList(pickListOption);
        }

        @Nullable
        public String getType() {
            return type;
        }

        @Nullable
        public String getValue() {
            return value;
        }
    }

    // One choice of a picklist field: a stored value and a label, either of which may be null.
    public class PickListOption {

        @SerializedName("value")
        private String value;

        @SerializedName("label")
        private String label;

        @Nullable
        public String getLabel() {
            return label;
        }

        @Nullable
        public String getValue() {
            return value;
        }

    }

}
