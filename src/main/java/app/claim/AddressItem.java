package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Request-side address entry: setters only, serialized by Gson through its private fields. A null
 * field is left out of the JSON unless serializeNulls is enabled.
 */
@StabilityInferred(parameters = 0)
public final class AddressItem {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("Zip")
    private String zip;

    /**
     * Type is a free-form String; no allowed values are enforced here.
     */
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

    public final void setAddressLine1(@Nullable String str) {
        addressLine1 = str;
    }

    public final void setAddressLine2(@Nullable String str) {
        addressLine2 = str;
    }

    public final void setCity(@Nullable String str) {
        city = str;
    }

    public final void setState(@Nullable String str) {
        state = str;
    }

    public final void setType(@Nullable String str) {
        type = str;
    }

    public final void setZip(@Nullable String str) {
        zip = str;
    }

    @Override
    @NonNull
    public String toString() {
        return "AddressItem{zip = '" + zip + "',type = '" + type + "',addressLine1 = '" + addressLine1 + "',addressLine2 = '" + addressLine2 + "',state = '" + state + "',city = '" + city + "'}";
    }
}
