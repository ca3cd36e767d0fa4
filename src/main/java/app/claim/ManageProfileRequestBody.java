/*
 * Body of the profile request: patient ids from publisher and subscriber, an alternate account
 * token, the patient's demographics, a list of extra key/value information and therapy data, each
 * under its annotated JSON key. Callers fill it with the setters and attach it to
 * ManageProfileRequest; with no getters, the values leave only through Gson serialization or
 * toString. No setter checks its argument, so any field may stay null.
 */
package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class ManageProfileRequestBody {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("PublisherPatientId")
    private String publisherPatientId;

    @Nullable
    @SerializedName("SubscriberPatientId")
    private String subscriberPatientId;

    @Nullable
    @SerializedName("AlternateAccountToken")
    private String alternateAccountToken;

    @Nullable
    @SerializedName("PatientDemographic")
    private PatientDemographic patientDemographic;

    /**
     * The field name differs from the JSON key ArrayOfOtherInformation only in case; the
     * annotation fixes the key, and the wrapper type adds one more level, OtherInformation, inside
     * it.
     */
    @Nullable
    @SerializedName("ArrayOfOtherInformation")
    private ArrayOfClaimOtherInformationItem arrayOfOtherInformation;

    @Nullable
    @SerializedName("PatientTherapy")
    private PatientTherapy patientTherapy;

    public final void setAlternateAccountToken(@Nullable String alternateAccountToken) {
        this.alternateAccountToken = alternateAccountToken;
    }

    public final void setArrayOfOtherInformation(@Nullable ArrayOfClaimOtherInformationItem arrayOfClaimOtherInformationItem) {
        arrayOfOtherInformation = arrayOfClaimOtherInformationItem;
    }

    public final void setPatientDemographic(@Nullable PatientDemographic patientDemographic) {
        this.patientDemographic = patientDemographic;
    }

    public final void setPatientTherapy(@Nullable PatientTherapy patientTherapy) {
        this.patientTherapy = patientTherapy;
    }

    public final void setPublisherPatientId(@Nullable String publisherPatientId) {
        this.publisherPatientId = publisherPatientId;
    }

    public final void setSubscriberPatientId(@Nullable String subscriberPatientId) {
        this.subscriberPatientId = subscriberPatientId;
    }

    @Override
    @NonNull
    public String toString() {
        // Nested objects print through their own toString, so the output expands the whole
        // demographic and other-information trees.
        return "ManageProfileRequestBody{publisherPatientId='" + publisherPatientId + "', subscriberPatientId='" + subscriberPatientId + "', alternateAccountToken='" + alternateAccountToken + "', patientDemographic=" + patientDemographic + ", arrayOfClaimOtherInformationItem=" + arrayOfOtherInformation + ", patientTherapy=" + patientTherapy + "}";
    }
}
