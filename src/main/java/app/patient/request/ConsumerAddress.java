package app.patient.request;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import f9.l_2;
import f9.m_2;

/**
 * Address block. Every part is a plain string stored as given, with no format check on state or
 * zip code.
 */
@StabilityInferred(
        parameters = 0
)
public final class ConsumerAddress {
    public static final int STABLE_BITS = 8;
    @SerializedName("AddressLine2")
    @m_2
    private String addressLine2;
    @SerializedName("AddressLine1")
    @m_2
    private String addressLine1;
    @SerializedName("State")
    @m_2
    private String state;
    /**
     * The JSON key is "Zipcode" with a lower-case c, while the field is zipCode. The key string
     * decides the wire format.
     */
    @SerializedName("Zipcode")
    @m_2
    private String zipCode;
    @SerializedName("City")
    @m_2
    private String city;

    public final void setAddressLine1(@m_2 String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public final void setAddressLine2(@m_2 String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public final void setCity(@m_2 String city) {
        this.city = city;
    }

    public final void setState(@m_2 String state) {
        this.state = state;
    }

    public final void setZipCode(@m_2 String zipCode) {
        this.zipCode = zipCode;
    }

    @l_2
    @Override
    public String toString() {
        return "ConsumerAddress{addressLine2 = '" + addressLine2 + "',addressLine1 = '" + addressLine1 + "',state = '" + state + "',zip code = '" + zipCode + "',city = '" + city + "'}";
    }
}
