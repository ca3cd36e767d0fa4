/*
 * Describes the calling device for a JSON request: Gson maps each field to its SerializedName key,
 * and callers fill values through the setters. Four fields have setters; machineIp has none and is
 * read only by toString.
 */
package app.model2;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class DeviceInfo {
    @SerializedName("PatientDeviceID")
    @Nullable
    private String patientDeviceId;
    @SerializedName("MachineIP")
    @Nullable
    private String machineIp;
    @SerializedName("AppVersion")
    @Nullable
    private String appVersion;
    @SerializedName("DeviceOSVersion")
    @Nullable
    private String deviceOsVersion;
    @SerializedName("DeviceModel")
    @Nullable
    private String deviceModel;
    public static final int STABILITY_FLAG = 8;

    public final void setAppVersion(@Nullable String appVersion) {
        this.appVersion = appVersion;
    }

    public final void setDeviceModel(@Nullable String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public final void setDeviceOsVersion(@Nullable String deviceOsVersion) {
        this.deviceOsVersion = deviceOsVersion;
    }

    public final void setPatientDeviceId(@Nullable String patientDeviceId) {
        this.patientDeviceId = patientDeviceId;
    }

    @Override
    @NotNull
    public String toString() {
        // Concatenates all five fields for logging; any unset field prints as null, so a fresh
        // object shows null for each.
        return "ClassPojo [PatientDeviceID = " + this.patientDeviceId + ", MachineIP = " + this.machineIp + ", AppVersion = " + this.appVersion + ", DeviceOSVersion = " + this.deviceOsVersion + ", DeviceModel = " + this.deviceModel + "]";
    }
}
