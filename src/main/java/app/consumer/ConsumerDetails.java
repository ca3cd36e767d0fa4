/*
 * Holds a consumer's personal details nested in the profile JSON. Each private field is a nullable
 * String bound to its key by @SerializedName for Gson to fill. Dates, flags and ids therefore stay
 * in the text form the JSON sent. Getters return the values unchanged. Only gender identity and
 * the live-chat date have setters, so those are the only fields that can change after parsing.
 * toString lists most fields in a fixed order for logging.
 */
package app.consumer;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class ConsumerDetails {
    public static final int stability = 8;
    @SerializedName("ConsumerId")
    @Nullable
    private String consumerId;
    @SerializedName("CreatedDate")
    @Nullable
    private String createdDate;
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
    /**
     * Held as a String rather than a boolean, and it has no getter, so the text it holds can only
     * be seen in toString.
     */
    @SerializedName("IsAbove18")
    @Nullable
    private String isAbove18;
    @SerializedName("LastName")
    @Nullable
    private String lastName;
    @SerializedName("LiveChatInteractedDate")
    @Nullable
    private String liveChatInteractedDate;
    @SerializedName("MiddleName")
    @Nullable
    private String middleName;
    /**
     * The JSON key spells ID in capitals while the Java name uses Id; the annotation, not the
     * field name, decides which key is matched.
     */
    @SerializedName("PatientIndividualID")
    @Nullable
    private String patientIndividualId;
    /**
     * Has a getter but is not printed by toString.
     */
    @SerializedName("PatientMasterId")
    @Nullable
    private String patientMasterId;
    /**
     * No getter reads this value; it appears only in toString.
     */
    @SerializedName("ConsumerTherapyStatusId")
    @Nullable
    private String consumerTherapyStatusId;

    @Nullable
    public final String getConsumerId() {
        return this.consumerId;
    }

    @Nullable
    public final String getCreatedDate() {
        return this.createdDate;
    }

    @Nullable
    public final String getDateOfBirth() {
        return this.dateOfBirth;
    }

    @Nullable
    public final String getFirstName() {
        return this.firstName;
    }

    @Nullable
    public final String getGender() {
        return this.gender;
    }

    @Nullable
    public final String getGenderIdentity() {
        return this.genderIdentity;
    }

    @Nullable
    public final String getLastName() {
        return this.lastName;
    }

    @Nullable
    public final String getLiveChatInteractedDate() {
        return this.liveChatInteractedDate;
    }

    @Nullable
    public final String getPatientIndividualId() {
        return this.patientIndividualId;
    }

    @Nullable
    public final String getPatientMasterId() {
        return this.patientMasterId;
    }

    @Nullable
    public final String getMiddleName() {
        return this.middleName;
    }

    /**
     * Replaces the parsed value in place, so every holder of this same object sees the new
     * identity from then on.
     */
    public final void setGenderIdentity(@Nullable String genderIdentity) {
        this.genderIdentity = genderIdentity;
    }

    /**
     * Stores the text as given, with no parsing or format check, so the caller decides the date
     * format kept here.
     */
    public final void setLiveChatInteractedDate(@Nullable String liveChatInteractedDate) {
        this.liveChatInteractedDate = liveChatInteractedDate;
    }

    @Override
    @NonNull
    public String toString() {
        // Each field is first copied to a local and then appended. The order of the appends, not
        // of these copies, sets the printed order.
        String isAbove18 = this.isAbove18;
        String dateOfBirth = this.dateOfBirth;
        String middleName = this.middleName;
        String consumerId = this.consumerId;
        String patientIndividualId = this.patientIndividualId;
        String consumerTherapyStatusId = this.consumerTherapyStatusId;
        String gender = this.gender;
        String createdDate = this.createdDate;
        String firstName = this.firstName;
        String lastName = this.lastName;
        String liveChatInteractedDate = this.liveChatInteractedDate;
        StringBuilder sb;
        sb = new StringBuilder();
        sb.append("ClassPojo [IsAbove18 = ");
        sb.append(isAbove18);
        sb.append(", DateOfBirth = ");
        sb.append(dateOfBirth);
        sb.append(", MiddleName = ");
        sb.append(middleName);
        sb.append(", ConsumerId = ");
        sb.append(consumerId);
        sb.append(", PatientIndividualID = ");
        sb.append(patientIndividualId);
        sb.append(", ConsumerTherapyStatusId = ");
        sb.append(consumerTherapyStatusId);
        sb.append(", Gender = ");
        sb.append(gender);
        sb.append(", CreatedDate = ");
        sb.append(createdDate);
        sb.append(", FirstName = ");
        sb.append(firstName);
        sb.append(", LastName = ");
        sb.append(lastName);
        sb.append(", LiveChatInteractedDate = ");
        sb.append(liveChatInteractedDate);
        sb.append("]");
        return sb.toString();
    }

    // Added for the Risa PIN-login profile copy (risa PinLoginFragment.savePatientProfile).
    @SerializedName("Prefix") @Nullable private String prefix;
    /**
     * Prefix and suffix, like patientMasterId and genderIdentity, are not printed by toString.
     */
    @SerializedName("Suffix") @Nullable private String suffix;
    @Nullable public final String getPrefix() { return this.prefix; }
    @Nullable public final String getSuffix() { return this.suffix; }
}
