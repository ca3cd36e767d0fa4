/*
 * Wraps a single phone number so it is sent as a nested JSON object under the request's
 * UpdatePhoneNumberDetails key, with the number under PhoneNumber.
 */
package app.consumer.update;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class PhoneNumberDetails {
    @SerializedName("PhoneNumber")
    @Nullable
    private String phoneNumber;
    public static final int stable = 8;

    public final void setPhoneNumber(@Nullable String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
