/*
 * Carries one nullable string, which Gson writes under the key "BestTimeToCall" and which is set
 * through the only setter.
 */
package app.registration.request;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class ConsumerPhone {
    public static final int STABILITY_BITS = 8;
    @SerializedName("BestTimeToCall")
    @Nullable
    private String bestTimeToCall;

    public final void setBestTimeToCall(@Nullable String bestTimeToCall) {
        this.bestTimeToCall = bestTimeToCall;
    }

    @Override
    @NonNull
    public String toString() {
        // The comma right after the opening brace is part of the literal, so an unset object
        // prints ConsumerPhone{,bestTimeToCall = 'null'}.
        return "ConsumerPhone{,bestTimeToCall = '" + this.bestTimeToCall + "'}";
    }
}
