/*
 * Wraps a Credentials object and a DeviceInfo object as the SystemUser and AppDeviceMetric members
 * of one JSON body, set through setters before Gson writes it.
 */
package app.model2;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class SessionPayload {
    @SerializedName("SystemUser")
    @Nullable
    private Credentials systemUser;
    @SerializedName("AppDeviceMetric")
    @Nullable
    private DeviceInfo appDeviceMetric;
    public static final int STABILITY_FLAG = 8;

    public final void setAppDeviceMetric(@Nullable DeviceInfo appDeviceMetric) {
        this.appDeviceMetric = appDeviceMetric;
    }

    public final void setSystemUser(@Nullable Credentials systemUser) {
        this.systemUser = systemUser;
    }

    @Override
    @NotNull
    public String toString() {
        // Uses the nested objects' own toString, so their fields appear inline; an unset member
        // prints as null.
        return "ClassPojo [SystemUser = " + this.systemUser + ", AppDeviceMetric = " + this.appDeviceMetric + "]";
    }
}
