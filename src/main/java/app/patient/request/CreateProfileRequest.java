/*
 * Wraps one Registration under the JSON key Registration to form the outer object of the profile
 * request. Gson writes the nested Registration and its children in turn, and with none set the
 * result is an empty object.
 */
package app.patient.request;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class CreateProfileRequest {
    public static final int STABLE_BITS = 8;
    @SerializedName("Registration")
    @Nullable
    private Registration registration;

    public final void setRegistration(@Nullable Registration registration) {
        this.registration = registration;
    }

    @NonNull
    @Override
    public String toString() {
        return "CreateProfileRequest{registration = '" + registration + "'}";
    }
}
