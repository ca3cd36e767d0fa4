/*
 * Describes the consumer's chosen pharmacy for an update: an identifier, a selection value, and
 * the name and phone number kept on the profile. It is filled through setters and attached to the
 * request through setPharmacyDetails; callers read it back only as a whole object from
 * getPharmacyDetails.
 */
package app.consumer.update;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class ConsumerSpecialtyPharmacy {
    @SerializedName("PharmacyId")
    @Nullable
    private String pharmacyId;
    @SerializedName("PharmacySelection")
    @Nullable
    private String pharmacySelection;
    @SerializedName("ProfilePharmacyName")
    @Nullable
    private String profilePharmacyName;
    @SerializedName("ProfilePharmacyPhoneNumber")
    @Nullable
    private String profilePharmacyPhoneNumber;
    public static final int stable = 8;

    public final void setPharmacyId(@Nullable String pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public final void setPharmacySelection(@Nullable String pharmacySelection) {
        this.pharmacySelection = pharmacySelection;
    }

    public final void setProfilePharmacyName(@Nullable String profilePharmacyName) {
        this.profilePharmacyName = profilePharmacyName;
    }

    public final void setProfilePharmacyPhoneNumber(@Nullable String profilePharmacyPhoneNumber) {
        this.profilePharmacyPhoneNumber = profilePharmacyPhoneNumber;
    }

    @Override
    @NonNull
    public String toString() {
        // Wraps each value in single quotes, so an unset field shows as 'null' and an empty string
        // shows as '', which keeps the two cases apart in logs.
        return "ConsumerSpecialtyPharmacy{PharmacyId='" + this.pharmacyId + "', PharmacySelection='" + this.pharmacySelection + "', profilePharmacyPhoneNumber='" + this.profilePharmacyPhoneNumber + "', profilePharmacyName='" + this.profilePharmacyName + "'}";
    }
}
