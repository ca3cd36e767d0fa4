/*
 * Carries login details sent as JSON, with Gson writing each field under its SerializedName key;
 * callers fill it only through the three setters, as it has no getters.
 */
package app.model2;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class Credentials {
    @SerializedName("Pin")
    @Nullable
    private String pin;
    @SerializedName("Password")
    @Nullable
    private String password;
    @SerializedName("UserName")
    @Nullable
    private String userName;
    public static final int STABILITY_FLAG = 8;

    public final void setPassword(@Nullable String password) {
        this.password = password;
    }

    public final void setPin(@Nullable String pin) {
        this.pin = pin;
    }

    public final void setUserName(@Nullable String userName) {
        this.userName = userName;
    }

    @Override
    @NotNull
    public String toString() {
        // Lists every field, including pin and password, by concatenation; unset fields appear as
        // null.
        return "ClassPojo [Pin = " + this.pin + ", Password = " + this.password + ", UserName = " + this.userName + "]";
    }
}
