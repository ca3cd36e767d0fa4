/*
 * Patient details sent in the profile request: name, date of birth, gender, preferred
 * communication mode and claim type as strings, plus five wrappers (email, phone number, copay
 * savings card, address and insurance) that each hold a list one level further down. Each wrapper
 * serializes as an object whose single key holds the array; for example ArrayOfEmail becomes an
 * object with an Email array of EmailItem objects. Only setters exist, and
 * ManageProfileRequestBody carries this object under PatientDemographic. The lookup package has a
 * different class with the same simple name for the response side.
 */
package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class PatientDemographic {

    public static final int $stable = 8;

    /**
     * Kept as a String, so the date format is whatever the caller supplies; no parsing happens
     * here.
     */
    @Nullable
    @SerializedName("DateOfBirth")
    private String dateOfBirth;

    @Nullable
    @SerializedName("ArrayOfEmail")
    private ArrayOfEmail arrayOfEmail;

    @Nullable
    @SerializedName("ArrayOfPhoneNumber")
    private ArrayOfPhoneNumber arrayOfPhoneNumber;

    @Nullable
    @SerializedName("FirstName")
    private String firstName;

    /**
     * Free-form string; this class enforces no set of allowed values.
     */
    @Nullable
    @SerializedName("PreferredCommunicationMode")
    private String preferredCommunicationMode;

    @Nullable
    @SerializedName("ArrayOfCopaySavingsCard")
    private ArrayOfCopaySavingsCard arrayOfCopaySavingsCard;

    @Nullable
    @SerializedName("LastName")
    private String lastName;

    @Nullable
    @SerializedName("Gender")
    private String gender;

    @Nullable
    @SerializedName("ArrayOfAddress")
    private ArrayOfAddress arrayOfAddress;

    /**
     * Also a free-form string, written unchanged into the JSON.
     */
    @Nullable
    @SerializedName("ClaimType")
    private String claimType;

    /**
     * Unlike the other wrappers here, ArrayOfInsurance and its InsuranceItem entries also have
     * getters, so these records can be read back.
     */
    @Nullable
    @SerializedName("ArrayOfInsurance")
    private ArrayOfInsurance arrayOfInsurance;

    public final void setArrayOfAddress(@Nullable ArrayOfAddress arrayOfAddress) {
        this.arrayOfAddress = arrayOfAddress;
    }

    public final void setArrayOfCopaySavingsCard(@Nullable ArrayOfCopaySavingsCard arrayOfCopaySavingsCard) {
        this.arrayOfCopaySavingsCard = arrayOfCopaySavingsCard;
    }

    public final void setArrayOfEmail(@Nullable ArrayOfEmail arrayOfEmail) {
        this.arrayOfEmail = arrayOfEmail;
    }

    public final void setArrayOfInsurance(@Nullable ArrayOfInsurance arrayOfInsurance) {
        this.arrayOfInsurance = arrayOfInsurance;
    }

    public final void setArrayOfPhoneNumber(@Nullable ArrayOfPhoneNumber arrayOfPhoneNumber) {
        this.arrayOfPhoneNumber = arrayOfPhoneNumber;
    }

    public final void setClaimType(@Nullable String claimType) {
        this.claimType = claimType;
    }

    public final void setDateOfBirth(@Nullable String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public final void setFirstName(@Nullable String firstName) {
        this.firstName = firstName;
    }

    public final void setGender(@Nullable String gender) {
        this.gender = gender;
    }

    public final void setLastName(@Nullable String lastName) {
        this.lastName = lastName;
    }

    public final void setPreferredCommunicationMode(@Nullable String preferredCommunicationMode) {
        this.preferredCommunicationMode = preferredCommunicationMode;
    }

    @Override
    @NonNull
    public String toString() {
        // Wrapper fields print through their own toString without quotes, while plain strings are
        // in single quotes.
        return "PatientDemographic{dateOfBirth='" + dateOfBirth + "', arrayOfEmail=" + arrayOfEmail + ", arrayOfPhoneNumber=" + arrayOfPhoneNumber + ", firstName='" + firstName + "', preferredCommunicationMode='" + preferredCommunicationMode + "', arrayOfCopaySavingsCard=" + arrayOfCopaySavingsCard + ", lastName='" + lastName + "', gender='" + gender + "', arrayOfAddress=" + arrayOfAddress + ", claimType='" + claimType + "', arrayOfInsurance=" + arrayOfInsurance + "}";
    }
}
