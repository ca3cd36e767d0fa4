/*
 * Read-only code value that Gson fills from the CodeValueId, IsCareGiverCheck and Value keys. With
 * no setters, the fields change only through reflection such as Gson's. When a key is absent,
 * codeValueId stays zero and the other two stay null.
 */
package com.dorviza.patientapp.data;

import androidx.compose.runtime.internal.StabilityInferred;
import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class CaregiverCodeValue {
    public static final int $stable = 0;

    @SerializedName("CodeValueId")
    private int codeValueId;

    @SerializedName("IsCareGiverCheck")
    @Nullable
    private Boolean isCareGiverCheck;

    @SerializedName("Value")
    @Nullable
    private String value;

    public final int getCodeValueId() {
        return this.codeValueId;
    }

    @Nullable
    public final String getValue() {
        return this.value;
    }

    @Nullable
    public final Boolean getIsCareGiverCheck() {
        return this.isCareGiverCheck;
    }
}
