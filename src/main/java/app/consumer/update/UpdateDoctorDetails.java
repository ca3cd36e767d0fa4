/*
 * Holds a doctor's name and phone number, stored on the request through setDoctorDetails and
 * serialized by Gson as the object under UpdateDoctorDetails.
 */
package app.consumer.update;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class UpdateDoctorDetails {
    @SerializedName("DoctorName")
    @Nullable
    private String doctorName;
    @SerializedName("DoctorPhoneNumber")
    @Nullable
    private String doctorPhoneNumber;
    public static final int stable = 8;

    public final void setDoctorName(@Nullable String doctorName) {
        this.doctorName = doctorName;
    }

    public final void setDoctorPhoneNumber(@Nullable String doctorPhoneNumber) {
        this.doctorPhoneNumber = doctorPhoneNumber;
    }

    @Override
    @NonNull
    public String toString() {
        // Quotes each value and leaves no space after the comma; an unset field appears as 'null'.
        return "UpdateDoctorDetails{doctorName = '" + this.doctorName + "',doctorPhoneNumber = '" + this.doctorPhoneNumber + "'}";
    }
}
