/*
 * Response-side copay card entry with only a group number, read from the JSON key GroupNumber;
 * Gson ignores any other keys in the same JSON object because no field matches them.
 */
package app.lookup;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 1)
public final class CopaySavingsCardItem {

    public static final int $stable = 0;

    @Nullable
    @SerializedName("GroupNumber")
    private String groupNumber;

    @Nullable
    public final String getGroupNumber() {
        return groupNumber;
    }

    @Override
    @NonNull
    public String toString() {
        return "CopaySavingsCardItem{groupNumber = '" + groupNumber + "'}";
    }
}
