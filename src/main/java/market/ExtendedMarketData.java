/*
 * Holds two optional extended-market payloads that Gson reads from JSON, one under the key
 * EIMPAgnostic and one under EIMPIndications, each an ExtendedMarketObject. Callers read or
 * replace either payload through the paired getters and setters. A key missing from the JSON
 * leaves its field null, so readers must null-check both.
 */
package market;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class ExtendedMarketData {
    public static final int $stable = 8;
    @SerializedName("EIMPAgnostic")
    @Nullable
    private ExtendedMarketObject eimpAgnostic;
    @SerializedName("EIMPIndications")
    @Nullable
    private ExtendedMarketObject eimpIndications;

    @Nullable
    public final ExtendedMarketObject getEimpAgnostic() {
        return this.eimpAgnostic;
    }

    @Nullable
    public final ExtendedMarketObject getEimpIndications() {
        return this.eimpIndications;
    }

    public final void setEimpAgnostic(@Nullable ExtendedMarketObject extendedMarketObject) {
        this.eimpAgnostic = extendedMarketObject;
    }

    public final void setEimpIndications(@Nullable ExtendedMarketObject extendedMarketObject) {
        this.eimpIndications = extendedMarketObject;
    }

    @Override
    @NonNull
    public String toString() {
        // Embeds each payload through its own toString and prints null for one that is absent.
        return "ExtendedMarketData(eimpAgnostic=" + this.eimpAgnostic + ", eimpIndications=" + this.eimpIndications + ")";
    }
}
