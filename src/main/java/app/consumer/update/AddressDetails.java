package app.consumer.update;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import f9.l_2;
import f9.m_2;

@StabilityInferred(parameters = 0)
public final class AddressDetails {

    @SerializedName("City")
    @m_2
    private String city;
    @SerializedName("AddressLine1")
    @m_2
    private String addressLine1;
    @SerializedName("AddressLine2")
    @m_2
    private String addressLine2;
    @SerializedName("State")
    @m_2
    private String state;
    @SerializedName("ZipCode")
    @m_2
    private String zipCode;
    public static final int stable = 8;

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

    @Override
    @l_2
    public String toString() {
        // Null fields print as null. With only a city set, this gives ClassPojo [State = null,
        // ZipCode = null, AddressLine1 = null, City = X, AddressLine2 = null].
        return "ClassPojo [State = " + this.state + ", ZipCode = " + this.zipCode + ", AddressLine1 = " + this.addressLine1 + ", City = " + this.city + ", AddressLine2 = " + this.addressLine2 + "]";
    }
}
