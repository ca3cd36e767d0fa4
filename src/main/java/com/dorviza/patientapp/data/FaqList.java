/*
 * Wraps the list of FaqItem entries that Gson reads from the JSON key faqs. If that key is absent
 * the list stays null rather than empty, so callers must null-check getFaqs before iterating.
 */
package com.dorviza.patientapp.data;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import java.util.List;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class FaqList {

    public static final int stabilityFlag = 8;

    @com.google.gson.annotations.SerializedName("faqs")
    @Nullable
    private List<FaqItem> faqs = null;

    @Nullable
    public final List<FaqItem> getFaqs() {
        return this.faqs;
    }

    @Override // java.lang.Object
    @NotNull
    public String toString() {
        return "ClassPojo [faqs = " + this.faqs + "]";
    }
}
