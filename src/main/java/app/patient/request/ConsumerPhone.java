/*
 * Wraps one phone number string, which Gson writes as the PhoneNumber key of a registration's
 * ConsumerPhone object; a null number gives an empty object under default settings.
 */
package app.patient.request;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class ConsumerPhone {
    public static final int STABLE_BITS = 8;
    @SerializedName("PhoneNumber")
    @Nullable
    private String phoneNumber;

    public final void setPhoneNumber(@Nullable String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @NonNull
    @Override
    public String toString() {
        return "ConsumerPhone{,phoneNumber = '" + phoneNumber + "'}";
    }
}
