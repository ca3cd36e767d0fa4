/*
 * Holds the postal address part of a consumer update, filled through setters and written to JSON
 * by Gson under the keys named in each @SerializedName. The fields have no getters, so their
 * values leave the object only through serialization or toString.
 */
package app.consumer.update;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class AddressDetails {

    /**
     * Gson uses the annotation string, not the field name, as the JSON key, so a field can be
     * renamed in Java without changing the wire format.
     */
    @SerializedName("City")
    @Nullable
    private String city;
    @SerializedName("AddressLine1")
    @Nullable
    private String addressLine1;
    @SerializedName("AddressLine2")
    @Nullable
    private String addressLine2;
    @SerializedName("State")
    @Nullable
    private String state;
    @SerializedName("ZipCode")
    @Nullable
    private String zipCode;
    public static final int stable = 8;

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

    @Override
    @NonNull
    public String toString() {
        return "ClassPojo [State = " + this.state + ", ZipCode = " + this.zipCode + ", AddressLine1 = " + this.addressLine1 + ", City = " + this.city + ", AddressLine2 = " + this.addressLine2 + "]";
    }
}
