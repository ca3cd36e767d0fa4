/*
 * Holds one optional ConsumerPhone, which Gson writes under the JSON key "ConsumerPhone". The
 * single setter fills it, and toString nests the phone's own toString inside quotes.
 */
package app.registration.request;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class AmbassadorEnrollmentDetails {
    public static final int STABILITY_BITS = 8;
    @SerializedName("ConsumerPhone")
    @Nullable
    private ConsumerPhone consumerPhone;

    public final void setConsumerPhone(@Nullable ConsumerPhone consumerPhone) {
        this.consumerPhone = consumerPhone;
    }

    @Override
    @NonNull
    public String toString() {
        // When no phone has been set, this prints 'null' inside the quotes.
        return "AmbassadorEnrollmentDetails{consumerPhone = '" + this.consumerPhone + "'}";
    }
}
