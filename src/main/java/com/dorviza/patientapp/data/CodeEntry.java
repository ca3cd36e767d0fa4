package com.dorviza.patientapp.data;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

/**
 * The fields have no initializers and so start null; each is filled from its exact PascalCase key.
 * Only CodeValue, CodeValueId and Type have getters; the other three show only through toString.
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class CodeEntry {
    public static final int stabilityFlag = 0;

    @com.google.gson.annotations.SerializedName("CodeValue")
    @Nullable
    private String codeValue;

    /**
     * This is a String, so ordering by it is textual: "10" sorts before "9" unless it is parsed to
     * a number first.
     */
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
        String str = this.codeValue;
        String str2 = this.displayOrder;
        String str3 = this.codeValueId;
        String str4 = this.codeName;
        String str5 = this.codeId;
        String str6 = this.type;
        StringBuilder sb2 = new StringBuilder("ClassPojo [CodeValue = ");
        sb2.append(str);
        sb2.append(", DisplayOrder = ");
        sb2.append(str2);
        sb2.append(", CodeValueId = ");
        sb2.append(str3);
        sb2.append(", CodeName = ");
        sb2.append(str4);
        sb2.append(", CodeId = ");
        sb2.append(str5);
        sb2.append(", Type = ");
        sb2.append(str6);
        sb2.append("]");
        return sb2.toString();
    }
}
