/*
 * Gson-mapped wrapper that nests a CopayCardInfo under the CopayCard key; it has a getter but no
 * setter, and toString embeds the card's own toString output.
 */
package app.insurance;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Holds the copay card details. */
@StabilityInferred(parameters = 1)
public final class CopayCardWrapper {
    public static final int $stable = 0;
    /** The Copay card. */
    @Nullable
    @SerializedName("CopayCard")
    private CopayCardInfo copayCard;

    /** Provides copay card. */
    @Nullable
    public final CopayCardInfo getCopayCard() {
        return copayCard;
    }

    /**
     * Converts to string.
     */
    @Override
    @NonNull
    public String toString() {
        // A null card prints as ClassPojo [CopayCard = null], since string concatenation renders
        // null as the text null.
        return
                "ClassPojo [" +
                        "CopayCard = " + copayCard +
                        "]";
    }
}
