/*
 * Holds the login name and PIN that a registration sends under SystemUser, both as nullable
 * strings that Gson writes under LoginName and PIN; toString prints both fields.
 */
package app.patient.request;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class SystemUser {
    public static final int STABLE_BITS = 8;
    @SerializedName("LoginName")
    @Nullable
    private String loginName;
    /**
     * Kept as a String, so any leading zeros in a PIN survive serialisation.
     */
    @SerializedName("PIN")
    @Nullable
    private String pin;

    public final void setLoginName(@Nullable String loginName) {
        this.loginName = loginName;
    }

    public final void setPin(@Nullable String pin) {
        this.pin = pin;
    }

    @NonNull
    @Override
    public String toString() {
        return "SystemUser{loginName = '" + loginName + "',pIN = '" + pin + "'}";
    }
}
