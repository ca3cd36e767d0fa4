/*
 * Holds one postal address read from JSON. Each private field is bound to its JSON key by
 * @SerializedName, so Gson can fill it without setters. The class offers read-only getters and a
 * toString that prints the fields in a fixed order for logging. Any key absent from the JSON
 * leaves its field null.
 */
package app.consumer;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 1)
public final class Address {
    public static final int stability = 0;
    @SerializedName("AddressLine1")
    @Nullable
    private String addressLine1;
    @SerializedName("AddressLine2")
    @Nullable
    private String addressLine2;
    /**
     * No getter reads this field, so it can only be seen in toString output.
     */
    @SerializedName("AddressTypeId")
    @Nullable
    private String addressTypeId;
    @SerializedName("City")
    @Nullable
    private String city;
    @SerializedName("State")
    @Nullable
    private String state;
    @SerializedName("Zipcode")
    @Nullable
    private String zipcode;

    @Nullable
    public final String getAddressLine1() {
        return this.addressLine1;
    }

    @Nullable
    public final String getAddressLine2() {
        return this.addressLine2;
    }

    @Nullable
    public final String getCity() {
        return this.city;
    }

    @Nullable
    public final String getState() {
        return this.state;
    }

    @Nullable
    public final String getZipcode() {
        return this.zipcode;
    }

    @Override
    @NonNull
    public String toString() {
        // Appending a null String writes the text null, so a partly filled address still prints
        // all six labels.
        String state = this.state;
        String zipcode = this.zipcode;
        String addressLine1 = this.addressLine1;
        String city = this.city;
        String addressTypeId = this.addressTypeId;
        StringBuilder sb = new StringBuilder();
        sb.append("ClassPojo [State = ");
        sb.append(state);
        sb.append(", Zipcode = ");
        sb.append(zipcode);
        sb.append(", AddressLine1 = ");
        sb.append(addressLine1);
        sb.append(", City = ");
        sb.append(city);
        sb.append(", AddressTypeId = ");
        sb.append(addressTypeId);
        sb.append(", AddressLine2 = ");
        sb.append(this.addressLine2);
        sb.append("]");
        return sb.toString();
    }

    // Added for the Risa PIN-login profile copy (risa PinLoginFragment.savePatientProfile).
    @SerializedName("UpdatedDate") @Nullable private String updatedDate;
    /**
     * Neither this field nor updatedDate is printed by toString, so their values never show in its
     * output.
     */
    @SerializedName("AppByMail") @Nullable private String appByMail;
    @Nullable public final String getUpdatedDate() { return this.updatedDate; }
    @Nullable public final String getAppByMail() { return this.appByMail; }
}
