package app.consumer.update;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import f9.l_2;
import f9.m_2;

@StabilityInferred(parameters = 0)
public final class ConsumerDetails {
    @SerializedName("DateOfBirth")
    @m_2
    private String dateOfBirth;
    @SerializedName("FirstName")
    @m_2
    private String firstName;
    @SerializedName("Gender")
    @m_2
    private String gender;
    @SerializedName("GenderIdentity")
    @m_2
    private String genderIdentity;
    @SerializedName("LastName")
    @m_2
    private String lastName;
    @SerializedName("LiveChatInteractedDate")
    @m_2
    private String liveChatInteractedDate;
    /**
     * This field has no setter. When the object is built only through setters it stays null, and
     * toString prints MiddleName = null.
     */
    @SerializedName("MiddleName")
    @m_2
    private String middleName;
    @SerializedName("ShareReportButtonClickedDate")
    @m_2
    private String shareReportButtonClickedDate;
    public static final int stable = 8;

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

    public final void setLiveChatInteractedDate(@m_2 String liveChatInteractedDate) {
        this.liveChatInteractedDate = liveChatInteractedDate;
    }

    public final void setShareReportButtonClickedDate(@m_2 String shareReportButtonClickedDate) {
        this.shareReportButtonClickedDate = shareReportButtonClickedDate;
    }

    @Override
    @l_2
    public String toString() {
        return "ClassPojo [DateOfBirth = " + this.dateOfBirth + ", MiddleName = " + this.middleName + ", Gender = " + this.gender + ", FirstName = " + this.firstName + ", LastName = " + this.lastName + ", shareReportButtonClickedDate = " + this.shareReportButtonClickedDate + ", liveChatInteractedDate = " + this.liveChatInteractedDate + "]";
    }
}
