package pharmacy.models;

import annotations.NonNull2;
import annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class AmbassadorPhone {

    /**
     * A primitive, so a missing VoiceMessageOptIn reads as false, the same as an explicit false.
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

    @NonNull2
    @Override
    public String toString() {
        return "ClassPojo [VoiceMessageOptIn = " + voiceMessageOptIn + ", PhoneNumber = " + phoneNumber + "]";
    }
}
