/*
 * Holds a primary and a secondary indication id from the profile JSON, each bound to its key by
 * @SerializedName and read through a getter. toString prints both for logging, secondary first.
 */
package app.consumer;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 1)
public final class ConsumerIndication {
    public static final int stability = 0;
    @SerializedName("PrimaryIndicationId")
    @Nullable
    private String primaryIndicationId;
    /**
     * Either id may be missing from the JSON. In that case its getter returns null and toString
     * prints the text null.
     */
    @SerializedName("SecondaryIndicationId")
    @Nullable
    private String secondaryIndicationId;

    @Nullable
    public final String getPrimaryIndicationId() {
        return this.primaryIndicationId;
    }

    @Nullable
    public final String getSecondaryIndicationId() {
        return this.secondaryIndicationId;
    }

    @Override
    @NonNull
    public String toString() {
        String secondaryIndicationId = this.secondaryIndicationId;
        String primaryIndicationId = this.primaryIndicationId;
        StringBuilder sb = new StringBuilder();
        sb.append("ClassPojo [SecondaryIndicationId = ");
        sb.append(secondaryIndicationId);
        sb.append(", PrimaryIndicationId = ");
        sb.append(primaryIndicationId);
        sb.append("]");
        return sb.toString();
    }
}
