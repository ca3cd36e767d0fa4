/*
 * Carries one request entry whose nine nullable fields Gson maps to the JSON keys named in their
 * SerializedName annotations. Dates and modes are plain Strings and are never parsed or checked
 * here. Only the login and logout dates, the channel and the two modes have setters. ConsumerId,
 * FailureAttempt, IsLockedOut and PatientDeviceId have no setter in this class.
 */
package app.obbemex;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class ObbeMexRequestModel {
    @SerializedName(value = "ConsumerId")
    @Nullable
    private String consumerId;

    /**
     * Kept as a String here, while ObbeMexResponseModel holds the same JSON key as an int.
     */
    @SerializedName(value = "FailureAttempt")
    @Nullable
    private String failureAttempt;

    /**
     * A boxed Boolean, so an absent value stays null instead of becoming false.
     */
    @SerializedName(value = "IsLockedOut")
    @Nullable
    private Boolean isLockedOut;

    @SerializedName(value = "LoginDate")
    @Nullable
    private String loginDate;

    @SerializedName(value = "ObbeMexChannel")
    @Nullable
    private String obbeMexChannel;

    @SerializedName(value = "LogonMode")
    @Nullable
    private String logonMode;

    @SerializedName(value = "LogoutDate")
    @Nullable
    private String logoutDate;

    @SerializedName(value = "LogoutMode")
    @Nullable
    private String logoutMode;

    @SerializedName(value = "PatientDeviceId")
    @Nullable
    private String patientDeviceId;

    public final void setLoginDate(@Nullable String loginDate) {
        this.loginDate = loginDate;
    }

    public final void setObbeMexChannel(@Nullable String channel) {
        this.obbeMexChannel = channel;
    }

    public final void setLogonMode(@Nullable String logonMode) {
        this.logonMode = logonMode;
    }

    public final void setLogoutDate(@Nullable String logoutDate) {
        this.logoutDate = logoutDate;
    }

    public final void setLogoutMode(@Nullable String logoutMode) {
        this.logoutMode = logoutMode;
    }

    /**
     * Lists the fields in a different order from their declarations, and prints null fields as the
     * text null.
     */
    @Override
    @NonNull
    public String toString() {
        return "ClassPojo [PatientDeviceId = " + patientDeviceId + ", ConsumerId = " + consumerId + ", ObbeMexChannel = " + obbeMexChannel + ", LogoutMode = "
                + logoutMode + ", LogoutDate = " + logoutDate + ", FailureAttempt = " + failureAttempt + ", LogonMode = " + logonMode + ", LoginDate = " + loginDate
                + ", IsLockedOut = " + isLockedOut + ']';
    }
}
