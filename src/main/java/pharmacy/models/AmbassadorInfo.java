/*
 * Gson container pairing an ambassador record with that ambassador's phone details. Both keys are
 * optional, so either getter returns null when the JSON omits it.
 */
package pharmacy.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class AmbassadorInfo {
    @SerializedName("AmbassadorPhone")
    @Nullable
    private AmbassadorPhone ambassadorPhone;

    @SerializedName("Ambassador")
    @Nullable
    private Ambassador ambassador;

    @Nullable
    public Ambassador getAmbassador() {
        return ambassador;
    }

    @Nullable
    public AmbassadorPhone getAmbassadorPhone() {
        return ambassadorPhone;
    }

    @NonNull
    @Override
    public String toString() {
        // The nested objects print through their own toString methods.
        return "ClassPojo [AmbassadorPhone = " + ambassadorPhone + ", Ambassador = " + ambassador + "]";
    }

}
