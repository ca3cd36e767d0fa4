/*
 * Root of the account lookup response: Gson puts the object under the JSON key
 * AccountLookupResponse into the public field, which stays null if the key is missing, so readers
 * check each level for null before going deeper.
 */
package app.lookup;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.JvmField;

@StabilityInferred(parameters = 0)
public final class AccountLookupResponseBase {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("AccountLookupResponse")
    @JvmField
    public AccountLookupResponse accountLookupResponse;

    @Override
    @NonNull
    public String toString() {
        return "AccountLookupResponseBase{accountLookupResponse = '" + accountLookupResponse + "'}";
    }
}
