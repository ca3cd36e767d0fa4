/*
 * Wraps a list of InsuranceItem under the JSON key Insurance, held by PatientDemographic under
 * ArrayOfInsurance. It has both a getter and a setter; the getter hands back the stored list
 * itself, so every caller shares that same list.
 */
package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ArrayOfInsurance {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("Insurance")
    private List<InsuranceItem> insurance;

    @Nullable
    public final List<InsuranceItem> getInsurance() {
        return insurance;
    }

    public final void setInsurance(@Nullable List<InsuranceItem> insurance) {
        this.insurance = insurance;
    }

    @Override
    @NonNull
    public String toString() {
        return "ArrayOfInsurance{insurance = '" + insurance + "'}";
    }
}
