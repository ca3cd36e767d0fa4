/*
 * Middle layer of the account lookup response, exposing its body as a public field filled from the
 * JSON key AccountLookupResponseBody. Code reads the field directly, and it is null when the JSON
 * lacks that key.
 */
package app.lookup;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.JvmField;

@StabilityInferred(parameters = 0)
public final class AccountLookupResponse {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("AccountLookupResponseBody")
    @JvmField
    public AccountLookupResponseBody accountLookupResponseBody;

    @Override
    @NonNull
    public String toString() {
        return "AccountLookupResponse{accountLookupResponseBody = '" + accountLookupResponseBody + "'}";
    }
}
