/*
 * Carries a postal address as five nullable strings for the ConsumerAddress object of a
 * registration. Gson writes each field under the key in its SerializedName, and the setters are
 * the only way this class offers to fill it.
 */
package app.patient.request;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class ConsumerAddress {
    public static final int STABLE_BITS = 8;
    @SerializedName("AddressLine2")
    @Nullable
    private String addressLine2;
    @SerializedName("AddressLine1")
    @Nullable
    private String addressLine1;
    @SerializedName("State")
    @Nullable
    private String state;
    /**
     * The JSON key is Zipcode with a lower-case c, unlike the field name, so renaming the field
     * alone leaves the wire key unchanged.
     */
    @SerializedName("Zipcode")
    @Nullable
    private String zipCode;
    @SerializedName("City")
    @Nullable
    private String city;

    public final void setAddressLine1(@Nullable String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public final void setAddressLine2(@Nullable String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public final void setCity(@Nullable String city) {
        this.city = city;
    }

    public final void setState(@Nullable String state) {
        this.state = state;
    }

    public final void setZipCode(@Nullable String zipCode) {
        this.zipCode = zipCode;
    }

    @NonNull
    @Override
    public String toString() {
        return "ConsumerAddress{addressLine2 = '" + addressLine2 + "',addressLine1 = '" + addressLine1 + "',state = '" + state + "',zip code = '" + zipCode + "',city = '" + city + "'}";
    }
}
