/*
 * One key/value pair of free-form extra information, both strings, bound to the JSON keys Key and
 * Value; lists of these go inside ArrayOfClaimOtherInformationItem. Only setters exist, so entries
 * are built in code before serialization.
 */
package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class ClaimOtherInformationItem {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("Key")
    private String key;

    @Nullable
    @SerializedName("Value")
    private String value;

    public final void setKey(@Nullable String key) {
        this.key = key;
    }

    public final void setValue(@Nullable String value) {
        this.value = value;
    }

    @Override
    @NonNull
    public String toString() {
        return "ClaimOtherInformationItem{,key = '" + key + "',value = '" + value + "'}";
    }
}
