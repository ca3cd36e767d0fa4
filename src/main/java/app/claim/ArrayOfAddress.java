/*
 * Wraps a list of AddressItem under the JSON key Address, giving the object-holding-an-array shape
 * that PatientDemographic places under ArrayOfAddress.
 */
package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ArrayOfAddress {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("Address")
    private List<AddressItem> address;

    public final void setAddress(@Nullable List<AddressItem> address) {
        this.address = address;
    }

    @Override
    @NonNull
    public String toString() {
        // Embeds the list's own toString, so a null list prints as 'null'.
        return "ArrayOfAddress{address = '" + address + "'}";
    }
}
