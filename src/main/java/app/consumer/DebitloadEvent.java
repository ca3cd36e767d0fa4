/*
 * Holds one debit-load event from the profile JSON, its timestamp kept as raw text under the key
 * timeStamp.
 */
package app.consumer;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class DebitloadEvent {
    public static final int stability = 8;
    @SerializedName("timeStamp")
    @Nullable
    private String timeStamp;

    @Nullable
    public final String getTimeStamp() {
        return this.timeStamp;
    }

    /**
     * Overwrites the timestamp without any parsing or format check.
     */
    public final void setTimeStamp(@Nullable String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
