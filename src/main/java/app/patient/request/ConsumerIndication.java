/*
 * Holds the primary and secondary indication ids as strings, which a registration sends under
 * ConsumerIndication; each is optional and set on its own.
 */
package app.patient.request;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class ConsumerIndication {
    public static final int STABLE_BITS = 8;
    @SerializedName("PrimaryIndicationId")
    @Nullable
    private String primaryIndicationId;
    /**
     * If this is left null, Gson's default settings drop the key, so a registration with only a
     * primary indication sends just PrimaryIndicationId.
     */
    @SerializedName("SecondaryIndicationId")
    @Nullable
    private String secondaryIndicationId;

    public final void setPrimaryIndicationId(@Nullable String primaryIndicationId) {
        this.primaryIndicationId = primaryIndicationId;
    }

    public final void setSecondaryIndicationId(@Nullable String secondaryIndicationId) {
        this.secondaryIndicationId = secondaryIndicationId;
    }

    @NonNull
    @Override
    public String toString() {
        return "ConsumerIndication{primaryIndicationId = '" + primaryIndicationId + "',secondaryIndicationId = '" + secondaryIndicationId + "'}";
    }
}
