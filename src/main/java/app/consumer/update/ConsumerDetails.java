/*
 * Carries the person's name, birth date, gender and two interaction dates for a consumer update,
 * serialized by Gson with each field under its @SerializedName key. Callers set values through the
 * setters, and the object is then nested inside the update request through setConsumerDetails;
 * nothing here reads the fields back except toString.
 */
package app.consumer.update;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class ConsumerDetails {
    @SerializedName("DateOfBirth")
    @Nullable
    private String dateOfBirth;
    @SerializedName("FirstName")
    @Nullable
    private String firstName;
    @SerializedName("Gender")
    @Nullable
    private String gender;
    @SerializedName("GenderIdentity")
    @Nullable
    private String genderIdentity;
    @SerializedName("LastName")
    @Nullable
    private String lastName;
    /**
     * Dates are held as plain strings and no format is checked here, so the caller must supply
     * whatever form the receiving service expects.
     */
    @SerializedName("LiveChatInteractedDate")
    @Nullable
    private String liveChatInteractedDate;
    @SerializedName("MiddleName")
    @Nullable
    private String middleName;
    @SerializedName("ShareReportButtonClickedDate")
    @Nullable
    private String shareReportButtonClickedDate;
    public static final int stable = 8;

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

    public final void setLiveChatInteractedDate(@Nullable String liveChatInteractedDate) {
        this.liveChatInteractedDate = liveChatInteractedDate;
    }

    public final void setShareReportButtonClickedDate(@Nullable String shareReportButtonClickedDate) {
        this.shareReportButtonClickedDate = shareReportButtonClickedDate;
    }

    @Override
    @NonNull
    public String toString() {
        // Builds a bracketed summary in a fixed order that differs from the field declaration
        // order; any field left unset appears as the text null, for example FirstName = null.
        return "ClassPojo [DateOfBirth = " + this.dateOfBirth + ", MiddleName = " + this.middleName + ", Gender = " + this.gender + ", FirstName = " + this.firstName + ", LastName = " + this.lastName + ", shareReportButtonClickedDate = " + this.shareReportButtonClickedDate + ", liveChatInteractedDate = " + this.liveChatInteractedDate + "]";
    }
}
