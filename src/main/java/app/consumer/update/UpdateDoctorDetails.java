package app.consumer.update;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import f9.l_2;
import f9.m_2;

@StabilityInferred(parameters = 0)
public final class UpdateDoctorDetails {
    @SerializedName("DoctorName")
    @m_2
    private String doctorName;
    @SerializedName("DoctorPhoneNumber")
    @m_2
    private String doctorPhoneNumber;
    public static final int stable = 8;

    public final void setDoctorName(@m_2 String doctorName) {
        this.doctorName = doctorName;
    }

    public final void setDoctorPhoneNumber(@m_2 String doctorPhoneNumber) {
        this.doctorPhoneNumber = doctorPhoneNumber;
    }

    @Override
    @l_2
    public String toString() {
        // Null values print as 'null'.
        return "UpdateDoctorDetails{doctorName = '" + this.doctorName + "',doctorPhoneNumber = '" + this.doctorPhoneNumber + "'}";
    }
}
