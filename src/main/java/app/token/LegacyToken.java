/*
 * Mutable holder for one nullable token that Gson maps to and from the JSON key oldToken.
 */
package app.token;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class LegacyToken {
    public static final int COMPOSER_PARAMETER_HASH = 8;

    @SerializedName("oldToken")
    @Nullable
    private String token;

    @Nullable
    public final String getToken() {
        return this.token;
    }

    public final void setToken(@Nullable String token) {
        this.token = token;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints the JSON key name rather than the field name, for example "ClassPojo [oldToken =
        // null]" when no token is set.
        return "ClassPojo [oldToken = " + this.token + "]";
    }
}
