/*
 * Maps a JSON object with the keys "CodeValueId" and "Value" through Gson's SerializedName
 * annotations, and offers only getters, so values arrive by deserialization rather than by
 * setters.
 */
package com.dorviza.patientapp.data;

import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.Nullable;

public final class CodeValue {

    @SerializedName(value = "CodeValueId")
    private int codeValueId;

    /**
     * Left null when the JSON lacks the "Value" key or holds null there; the id stays 0 in the
     * same case.
     */
    @SerializedName(value = "Value")
    @Nullable
    private String value;

    public final int getCodeValueId() {
        return this.codeValueId;
    }

    @Nullable
    public final String getValue() {
        return this.value;
    }


}
