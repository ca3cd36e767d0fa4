/*
 * Response-side patient details narrowed to the copay savings card wrapper, read from the JSON key
 * ArrayOfCopaySavingsCard; Gson skips every other demographic key, so reaching a group number goes
 * through body, demographic, wrapper, list and item, each possibly null.
 */
package app.lookup;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class PatientDemographic {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("ArrayOfCopaySavingsCard")
    private ArrayOfCopaySavingsCard arrayOfCopaySavingsCard;

    @Nullable
    public final ArrayOfCopaySavingsCard getArrayOfCopaySavingsCard() {
        return arrayOfCopaySavingsCard;
    }

    @Override
    @NonNull
    public String toString() {
        return "PatientDemographic{,arrayOfCopaySavingsCard = '" + arrayOfCopaySavingsCard + "'}";
    }
}
