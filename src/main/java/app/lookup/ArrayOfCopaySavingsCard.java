/*
 * Response-side wrapper holding the list under the JSON key CopaySavingsCard, whose lookup
 * CopaySavingsCardItem entries carry only a group number. The getter returns the stored list
 * itself, which is null when the key is absent, so callers check for null before iterating.
 */
package app.lookup;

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

    @Nullable
    public final List<CopaySavingsCardItem> getCopaySavingsCard() {
        return copaySavingsCard;
    }

    public final void setCopaySavingsCard(@Nullable List<CopaySavingsCardItem> copaySavingsCard) {
        this.copaySavingsCard = copaySavingsCard;
    }

    @Override
    @NonNull
    public String toString() {
        return "ArrayOfCopaySavingsCard{copaySavingsCard = '" + copaySavingsCard + "'}";
    }
}
