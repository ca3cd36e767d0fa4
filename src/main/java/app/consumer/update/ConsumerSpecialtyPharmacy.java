package app.consumer.update;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import f9.l_2;
import f9.m_2;

@StabilityInferred(parameters = 0)
public final class ConsumerSpecialtyPharmacy {
    @SerializedName("PharmacyId")
    @m_2
    private String pharmacyId;
    @SerializedName("PharmacySelection")
    @m_2
    private String pharmacySelection;
    @SerializedName("ProfilePharmacyName")
    @m_2
    private String profilePharmacyName;
    @SerializedName("ProfilePharmacyPhoneNumber")
    @m_2
    private String profilePharmacyPhoneNumber;
    public static final int stable = 8;

    public final void setPharmacyId(@m_2 String pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public final void setPharmacySelection(@m_2 String pharmacySelection) {
        this.pharmacySelection = pharmacySelection;
    }

    public final void setProfilePharmacyName(@m_2 String profilePharmacyName) {
        this.profilePharmacyName = profilePharmacyName;
    }

    public final void setProfilePharmacyPhoneNumber(@m_2 String profilePharmacyPhoneNumber) {
        this.profilePharmacyPhoneNumber = profilePharmacyPhoneNumber;
    }

    @Override
    @l_2
    public String toString() {
        // A null field prints as the text null inside the quotes, for example PharmacyId='null'.
        return "ConsumerSpecialtyPharmacy{PharmacyId='" + this.pharmacyId + "', PharmacySelection='" + this.pharmacySelection + "', profilePharmacyPhoneNumber='" + this.profilePharmacyPhoneNumber + "', profilePharmacyName='" + this.profilePharmacyName + "'}";
    }
}
