/*
 * Holds a person's names, birth date, gender fields and therapy status id as nullable strings for
 * the Consumer object of a registration, and Gson writes each one under the capitalised key in its
 * SerializedName. Values go in through the setters one at a time. There are no getters, so outside
 * code reads the values back only through serialisation or toString.
 */
package app.patient.request;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class Consumer {
    /**
     * Static, so Gson leaves it out of the JSON under its default settings, and it never becomes a
     * key of the payload.
     */
    public static final int STABLE_BITS = 8;
    @SerializedName("DateOfBirth")
    @Nullable
    private String dateOfBirth;
    @SerializedName("ConsumerTherapyStatusId")
    @Nullable
    private String consumerTherapyStatusId;
    @SerializedName("FirstName")
    @Nullable
    private String firstName;
    @SerializedName("LastName")
    @Nullable
    private String lastName;
    @SerializedName("Gender")
    @Nullable
    private String gender;
    @SerializedName("GenderIdentity")
    @Nullable
    private String genderIdentity;
    @SerializedName("MiddleName")
    @Nullable
    private String middleName;

    public final void setConsumerTherapyStatusId(@Nullable String consumerTherapyStatusId) {
        this.consumerTherapyStatusId = consumerTherapyStatusId;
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

    public final void setGenderIdentity(@Nullable String genderIdentity) {
        this.genderIdentity = genderIdentity;
    }

    public final void setLastName(@Nullable String lastName) {
        this.lastName = lastName;
    }

    public final void setMiddleName(@Nullable String middleName) {
        this.middleName = middleName;
    }

    @NonNull
    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an unset field prints as 'null' and looks the
        // same as the literal text null.
        return "Consumer{dateOfBirth = '" + dateOfBirth + "',consumerTherapyStatusId = '" + consumerTherapyStatusId + "',firstName = '" + firstName + "',lastName = '" + lastName + "',gender = '" + gender + "',middleName = '" + middleName + "'}";
    }
}
