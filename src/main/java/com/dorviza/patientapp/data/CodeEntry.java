/*
 * Holds one code-table entry that Gson reads from JSON. Gson fills the six private fields from the
 * capitalised keys named in each SerializedName, and any key missing from the JSON leaves its
 * field null. There are no setters, and only CodeValue, CodeValueId and Type have getters, so the
 * other three fields reach callers only through toString.
 */
package com.dorviza.patientapp.data;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class CodeEntry {
    public static final int stabilityFlag = 0;

    /**
     * Every field is a String, so even an id arrives as text: Gson reads a JSON number such as 12
     * as the string "12".
     */
    @com.google.gson.annotations.SerializedName("CodeValue")
    @Nullable
    private String codeValue;

    @com.google.gson.annotations.SerializedName("DisplayOrder")
    @Nullable
    private String displayOrder;

    @com.google.gson.annotations.SerializedName("CodeValueId")
    @Nullable
    private String codeValueId;

    @com.google.gson.annotations.SerializedName("CodeName")
    @Nullable
    private String codeName;

    @com.google.gson.annotations.SerializedName("CodeId")
    @Nullable
    private String codeId;

    @com.google.gson.annotations.SerializedName("Type")
    @Nullable
    private String type;

    @Nullable
    public final String getCodeValue() {
        return this.codeValue;
    }

    @Nullable
    public final String getCodeValueId() {
        return this.codeValueId;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    @Override // java.lang.Object
    @NotNull
    public String toString() {
        String codeValue = this.codeValue;
        String displayOrder = this.displayOrder;
        String codeValueId = this.codeValueId;
        String codeName = this.codeName;
        String codeId = this.codeId;
        String type = this.type;
        // A null field prints as the word null. For example, an entry with only CodeValue "A"
        // gives "ClassPojo [CodeValue = A, DisplayOrder = null, CodeValueId = null, ...]".
        StringBuilder sb = new StringBuilder("ClassPojo [CodeValue = ");
        sb.append(codeValue);
        sb.append(", DisplayOrder = ");
        sb.append(displayOrder);
        sb.append(", CodeValueId = ");
        sb.append(codeValueId);
        sb.append(", CodeName = ");
        sb.append(codeName);
        sb.append(", CodeId = ");
        sb.append(codeId);
        sb.append(", Type = ");
        sb.append(type);
        sb.append("]");
        return sb.toString();
    }
}
