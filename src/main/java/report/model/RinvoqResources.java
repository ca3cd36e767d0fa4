/*
 * Read-only set of five optional strings filled from JSON; the getters return them as stored.
 */
package report.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

@StabilityInferred(parameters = 1)
public final class RinvoqResources {
    public static final int stable = 0;

    /**
     * The field resolution is bound to the key WaysToSave, so neither the field nor its getter
     * shares a name with the JSON key.
     */
    @SerializedName("WaysToSave")
    @Nullable
    private String resolution;

    @SerializedName("Commercial")
    @Nullable
    private String commercial;

    @SerializedName("Government")
    @Nullable
    private String government;

    /**
     * Likewise, medicare reads the key IRAMedicarePartD.
     */
    @SerializedName("IRAMedicarePartD")
    @Nullable
    private String medicare;

    @SerializedName("OpenEnrollment")
    @Nullable
    private String openEnrollment;

    @Nullable
    public final String getCommercial() {
        return this.commercial;
    }

    @Nullable
    public final String getGovernment() {
        return this.government;
    }

    @Nullable
    public final String getMedicare() {
        return this.medicare;
    }

    @Nullable
    public final String getOpenEnrollment() {
        return this.openEnrollment;
    }

    @Nullable
    public final String getResolution() {
        return this.resolution;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints each field under its Java name, so resolution here shows the WaysToSave value.
        return "Rinvoq{resolution='" + this.resolution + "', commercial='" + this.commercial + "', government='" + this.government + "', medicare='" + this.medicare + "', openEnrollment='" + this.openEnrollment + "'}";
    }
}
