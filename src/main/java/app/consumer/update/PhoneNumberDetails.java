package app.consumer.update;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import f9.m_2;

@StabilityInferred(parameters = 0)
public final class PhoneNumberDetails {
    @SerializedName("PhoneNumber")
    @m_2
    private String phoneNumber;
    public static final int stable = 8;

    public final void setPhoneNumber(@m_2 String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
