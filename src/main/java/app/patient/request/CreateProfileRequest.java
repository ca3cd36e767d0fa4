package app.patient.request;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import f9.l_2;
import f9.m_2;

/**
 * Top-level body. It serializes to an object with a single "Registration" key holding the whole
 * Registration.
 */
@StabilityInferred(
        parameters = 0
)
public final class CreateProfileRequest {
    public static final int STABLE_BITS = 8;
    @SerializedName("Registration")
    @m_2
    private Registration registration;

    public final void setRegistration(@m_2 Registration registration) {
        this.registration = registration;
    }

    @l_2
    @Override
    public String toString() {
        return "CreateProfileRequest{registration = '" + registration + "'}";
    }
}
