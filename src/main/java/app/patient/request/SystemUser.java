package app.patient.request;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import f9.l_2;
import f9.m_2;

/**
 * Login block under the "SystemUser" key. The JSON keys are "LoginName" and "PIN", whatever the
 * fields are called.
 */
@StabilityInferred(
        parameters = 0
)
public final class SystemUser {
    public static final int STABLE_BITS = 8;
    @SerializedName("LoginName")
    @m_2
    private String loginName;
    @SerializedName("PIN")
    @m_2
    private String pin;

    public final void setLoginName(@m_2 String loginName) {
        this.loginName = loginName;
    }

    public final void setPin(@m_2 String pin) {
        this.pin = pin;
    }

    @l_2
    @Override
    public String toString() {
        return "SystemUser{loginName = '" + loginName + "',pIN = '" + pin + "'}";
    }
}
