/*
 * Holds one phone entry from the profile JSON. The number and type id are nullable Strings and the
 * two flags are primitive booleans, all filled by Gson through their @SerializedName keys.
 * toString prints all four for logging.
 */
package app.consumer;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 1)
public final class ConsumerPhone {
    public static final int stability = 0;
    /**
     * Primitive booleans can never be null, so a missing key leaves them false. Neither flag has a
     * getter, so they show only in toString.
     */
    @SerializedName("AllowVoicemail")
    private boolean allowVoicemail;
    @SerializedName("IsPrimaryPhoneIndicator")
    private boolean primaryPhoneIndicator;
    @SerializedName("PhoneNumber")
    @Nullable
    private String phoneNumber;
    @SerializedName("PhoneTypeId")
    @Nullable
    private String phoneTypeId;

    /**
     * Returns the number exactly as the JSON held it, with no formatting or validation, or null
     * when the key was absent.
     */
    @Nullable
    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Override
    @NonNull
    public String toString() {
        boolean allowVoicemail = this.allowVoicemail;
        String phoneNumber = this.phoneNumber;
        boolean primaryPhoneIndicator = this.primaryPhoneIndicator;
        String phoneTypeId = this.phoneTypeId;
        StringBuilder sb = new StringBuilder();
        sb.append("ClassPojo [AllowVoicemail = ");
        sb.append(allowVoicemail);
        sb.append(", PhoneNumber = ");
        sb.append(phoneNumber);
        sb.append(", IsPrimaryPhoneIndicator = ");
        sb.append(primaryPhoneIndicator);
        sb.append(", PhoneTypeId = ");
        sb.append(phoneTypeId);
        sb.append("]");
        return sb.toString();
    }

    // Added for the Risa PIN-login profile copy (risa PinLoginFragment.savePatientProfile).
    @Nullable public final String getPhoneTypeId() { return this.phoneTypeId; }
}
