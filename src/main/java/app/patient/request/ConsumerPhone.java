package app.patient.request;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import f9.l_2;
import f9.m_2;

/**
 * Holds one phone number as an unchecked string under the JSON key "PhoneNumber".
 */
@StabilityInferred(
        parameters = 0
)
public final class ConsumerPhone {
    public static final int STABLE_BITS = 8;
    @SerializedName("PhoneNumber")
    @m_2
    private String phoneNumber;

    public final void setPhoneNumber(@m_2 String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @l_2
    @Override
    public String toString() {
        return "ConsumerPhone{,phoneNumber = '" + phoneNumber + "'}";
    }
}
