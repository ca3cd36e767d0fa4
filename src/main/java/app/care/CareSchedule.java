/*
 * Gson-mapped record of six optional text values for a care schedule, each field bound to a JSON
 * key by @SerializedName. Gson fills and reads the fields directly, while app code uses the plain
 * getters and setters. Nothing is validated, and any value may be null.
 */
package app.care;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(
        parameters = 0
)
public final class CareSchedule {
    public static final int STABILITY_BITS = 8;
    /**
     * The JSON key is spelled Ontime, the field is onTime and the accessors are getOntime and
     * setOntime. Renaming the Java field leaves the key unchanged, but editing the annotation
     * string changes what is read and written.
     */
    @SerializedName("Ontime")
    @Nullable
    private String onTime;
    @SerializedName("CallPharmacy")
    @Nullable
    private String callPharmacy;
    @SerializedName("CallDoctor")
    @Nullable
    private String callDoctor;
    /**
     * Each of the three _CD keys maps to its own field, separate from the CallPharmacy and
     * CallDoctor values, and there is no plain Treatment key.
     */
    @SerializedName("Treatment_CD")
    @Nullable
    private String treatmentCd;
    @SerializedName("CallPharmacy_CD")
    @Nullable
    private String callPharmacyCd;
    @SerializedName("CallDoctor_CD")
    @Nullable
    private String callDoctorCd;

    @Nullable
    public final String getCallDoctorCd() {
        return this.callDoctorCd;
    }

    @Nullable
    public final String getCallPharmacyCd() {
        return this.callPharmacyCd;
    }

    @Nullable
    public final String getTreatmentCd() {
        return this.treatmentCd;
    }

    @Nullable
    public final String getCallDoctor() {
        return this.callDoctor;
    }

    @Nullable
    public final String getCallPharmacy() {
        return this.callPharmacy;
    }

    @Nullable
    public final String getOntime() {
        return this.onTime;
    }

    public final void setCallDoctorCd(@Nullable String string) {
        this.callDoctorCd = string;
    }

    public final void setCallPharmacyCd(@Nullable String string) {
        this.callPharmacyCd = string;
    }

    public final void setTreatmentCd(@Nullable String string) {
        this.treatmentCd = string;
    }

    public final void setCallDoctor(@Nullable String string) {
        this.callDoctor = string;
    }

    public final void setCallPharmacy(@Nullable String string) {
        this.callPharmacy = string;
    }

    public final void setOntime(@Nullable String string) {
        this.onTime = string;
    }
}
