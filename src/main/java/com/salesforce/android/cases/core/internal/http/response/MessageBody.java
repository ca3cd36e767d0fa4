/*
 * Holds message text and an "isRichText" flag telling whether that text carries rich formatting.
 * The text is null and the flag false when their keys are missing.
 */
package com.salesforce.android.cases.core.internal.http.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class MessageBody {

    @SerializedName("text")
    private String text;

    @SerializedName("isRichText")
    private boolean richText;

    @Nullable
    public String getText() {
        return text;
    }

    public boolean isRichText() {
        return richText;
    }
}
