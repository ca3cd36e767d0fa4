/*
 * Holds four lists of HelpArticle entries that Gson reads from snake_case JSON keys: one for the
 * injection day, one for done, and two for missed stages. There are only getters, so these lists
 * are filled solely by deserialization. A key absent from the JSON leaves its list null rather
 * than empty.
 */
package com.dorviza.patientapp.data;

import androidx.annotation.Nullable;

import java.util.List;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class InjectionMessages {
    public static final int stabilityFlag = 8;

    @com.google.gson.annotations.SerializedName("message_injection_day")
    @Nullable
    private List<HelpArticle> dayMessages = null;

    @com.google.gson.annotations.SerializedName("message_injection_done")
    @Nullable
    private List<HelpArticle> doneMessages = null;

    /**
     * The _1 and _2 suffixes name two separate keys, each mapped to its own list. Entries within a
     * list keep the order of the JSON array.
     */
    @com.google.gson.annotations.SerializedName("message_injection_missed_1")
    @Nullable
    private List<HelpArticle> missedFirstMessages = null;

    @com.google.gson.annotations.SerializedName("message_injection_missed_2")
    @Nullable
    private List<HelpArticle> missedSecondMessages = null;

    @Nullable
    public final List<HelpArticle> getDayMessages() {
        return this.dayMessages;
    }

    @Nullable
    public final List<HelpArticle> getDoneMessages() {
        return this.doneMessages;
    }

    @Nullable
    public final List<HelpArticle> getMissedFirstMessages() {
        return this.missedFirstMessages;
    }

    @Nullable
    public final List<HelpArticle> getMissedSecondMessages() {
        return this.missedSecondMessages;
    }
}
