/*
 * Read-only response holder for one string, the app version, which Gson fills from the JSON key
 * AppVersion; with no setter, code only reads it through the getter, and it stays null if the key
 * is absent.
 */
package app.content;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 1)
public final class ContentResult {

    public static final int $stable = 0;

    @Nullable
    @SerializedName("AppVersion")
    private String appVersion;

    @Nullable
    public final String getAppVersion() {
        return appVersion;
    }

    @Override
    @NonNull
    public String toString() {
        return "ContentResult{appVersion = '" + appVersion + "'}";
    }
}
