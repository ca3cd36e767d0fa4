/*
 * Gson-mapped phone entry that holds a number string and a voice-message opt-in flag, each with a
 * getter.
 */
package pharmacy.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class AmbassadorPhone {

    /**
     * This is a primitive, so a payload without this key leaves the flag false rather than null.
     */
    @SerializedName("VoiceMessageOptIn")
    private boolean voiceMessageOptIn;

    @SerializedName("PhoneNumber")
    @Nullable
    private String phoneNumber;

    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isVoiceMessageOptIn() {
        return voiceMessageOptIn;
    }

    @NonNull
    @Override
    public String toString() {
        return "ClassPojo [VoiceMessageOptIn = " + voiceMessageOptIn + ", PhoneNumber = " + phoneNumber + "]";
    }
}
