/*
 * Wraps a list of PhoneNumberItem under the JSON key PhoneNumber, held by PatientDemographic under
 * ArrayOfPhoneNumber; only a setter exists.
 */
package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ArrayOfPhoneNumber {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("PhoneNumber")
    private List<PhoneNumberItem> phoneNumber;

    public final void setPhoneNumber(@Nullable List<PhoneNumberItem> phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    @NonNull
    public String toString() {
        // A null list prints as 'null' inside the quotes.
        return "ArrayOfPhoneNumber{phoneNumber = '" + phoneNumber + "'}";
    }
}
