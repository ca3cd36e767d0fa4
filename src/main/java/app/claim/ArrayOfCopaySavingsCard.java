/*
 * Wraps the list of CopaySavingsCardItem entries under the JSON key CopaySavingsCard, and
 * PatientDemographic holds it under ArrayOfCopaySavingsCard. There is a setter and no getter, so
 * the shown code builds this list but never reads it back.
 */
package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ArrayOfCopaySavingsCard {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("CopaySavingsCard")
    private List<CopaySavingsCardItem> copaySavingsCard;

    public final void setCopaySavingsCard(@Nullable List<CopaySavingsCardItem> copaySavingsCard) {
        this.copaySavingsCard = copaySavingsCard;
    }

    @Override
    @NonNull
    public String toString() {
        return "ArrayOfCopaySavingsCard{copaySavingsCard = '" + copaySavingsCard + "'}";
    }
}
