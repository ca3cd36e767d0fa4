/*
 * Enumerates form field kinds, each with a textual flag and a type name string.
 */
package com.salesforce.android.cases.core.model;

public enum FieldType {
    UNKNOWN(false, ""),
    TEXT(true, "string"),
    EMAIL(true, "email"),
    TEXT_AREA(true, "textarea"),
    PICK_LIST(false, "picklist");

    FieldType(boolean textual, String typeName) {
        this.textual = textual;
        this.typeName = typeName;
    }

    final boolean textual;
    final String typeName;

    /**
     * Scans all constants and compares names exactly and case-sensitively. For example, picklist
     * gives PICK_LIST, while Picklist, null or an unlisted name falls back to UNKNOWN.
     */
    public static FieldType fromTypeName(String name) {
        for (FieldType fieldType : FieldType.values()) {
            if (fieldType.typeName.equals(name)) {
                return fieldType;
            }
        }

        return UNKNOWN;
    }

    public boolean isTextual() {
        return textual;
    }

    @Override
    public String toString() {
        // Returns the type name rather than the constant name, so TEXT_AREA prints as textarea.
        return typeName;
    }
}
