/*
 * Carries one value, the complete app PIN, under the JSON key CompleteAppPin; there is only a
 * setter, so code fills it and Gson reads the private field directly when serializing.
 */
package app.account;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class AppPinRequest {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("CompleteAppPin")
    private String completeAppPin;

    public final void setCompleteAppPin(@Nullable String completeAppPin) {
        this.completeAppPin = completeAppPin;
    }
}
