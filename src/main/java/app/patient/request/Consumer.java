package app.patient.request;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import f9.l_2;
import f9.m_2;

@StabilityInferred(
        parameters = 0
)
public final class Consumer {
    public static final int STABLE_BITS = 8;
    /**
     * Date of birth is a plain string; no date format is parsed or enforced here.
     */
    @SerializedName("DateOfBirth")
    @m_2
    private String dateOfBirth;
    @SerializedName("ConsumerTherapyStatusId")
    @m_2
    private String consumerTherapyStatusId;
    @SerializedName("FirstName")
    @m_2
    private String firstName;
    @SerializedName("LastName")
    @m_2
    private String lastName;
    @SerializedName("Gender")
    @m_2
    private String gender;
    @SerializedName("GenderIdentity")
    @m_2
    private String genderIdentity;
    @SerializedName("MiddleName")
    @m_2
    private String middleName;

    public final void setConsumerTherapyStatusId(@m_2 String consumerTherapyStatusId) {
        this.consumerTherapyStatusId = consumerTherapyStatusId;
    }

    public final void setDateOfBirth(@m_2 String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public final void setFirstName(@m_2 String firstName) {
        this.firstName = firstName;
    }

    public final void setGender(@m_2 String gender) {
        this.gender = gender;
    }

    public final void setGenderIdentity(@m_2 String genderIdentity) {
        this.genderIdentity = genderIdentity;
    }

    public final void setLastName(@m_2 String lastName) {
        this.lastName = lastName;
    }

    public final void setMiddleName(@m_2 String middleName) {
        this.middleName = middleName;
    }

    @l_2
    @Override
    public String toString() {
        // genderIdentity has a setter and is serialized, but it is left out of this text.
        return "Consumer{dateOfBirth = '" + dateOfBirth + "',consumerTherapyStatusId = '" + consumerTherapyStatusId + "',firstName = '" + firstName + "',lastName = '" + lastName + "',gender = '" + gender + "',middleName = '" + middleName + "'}";
    }
}
