/*
 * Gson request body that wraps a single VersionCheck under the key VersionCheck. Apart from
 * toString, it can only be written.
 */
package api.response;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class VersionApiRequest {

    /**
     * This field stays null until setVersionCheck is called, and Gson by default leaves null
     * fields out of the JSON it writes.
     */
    @com.google.gson.annotations.SerializedName("VersionCheck")
    @Nullable
    private VersionCheck versionCheck;

    public final void setVersionCheck(@Nullable VersionCheck versionCheck) {
        this.versionCheck = versionCheck;
    }

    @Override
    @NonNull
    public String toString() {
        return "VersionApiRequest{versionCheck = '" + this.versionCheck + "'}";
    }
}
