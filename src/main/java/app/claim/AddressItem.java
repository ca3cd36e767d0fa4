/*
 * Describes one postal address as six optional strings (zip, type, two address lines, state and
 * city), each bound by Gson to the capitalised JSON key in its annotation. Only setters exist, so
 * instances are filled in code and then serialized as items of the list that ArrayOfAddress holds.
 */
package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class AddressItem {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("Zip")
    private String zip;

    @Nullable
    @SerializedName("Type")
    private String type;

    @Nullable
    @SerializedName("AddressLine1")
    private String addressLine1;

    @Nullable
    @SerializedName("AddressLine2")
    private String addressLine2;

    @Nullable
    @SerializedName("State")
    private String state;

    @Nullable
    @SerializedName("City")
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

    public final void setType(@Nullable String type) {
        this.type = type;
    }

    public final void setZip(@Nullable String zip) {
        this.zip = zip;
    }

    @Override
    @NonNull
    public String toString() {
        // Puts every value in single quotes; an unset field appears as 'null'.
        return "AddressItem{zip = '" + zip + "',type = '" + type + "',addressLine1 = '" + addressLine1 + "',addressLine2 = '" + addressLine2 + "',state = '" + state + "',city = '" + city + "'}";
    }
}
