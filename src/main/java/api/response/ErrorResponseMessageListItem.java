/*
 * Gson-mapped entry that pairs one error code with its message, read from a response's
 * ErrorResponseMessageList and exposed only through getters.
 */
package api.response;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 1)
public final class ErrorResponseMessageListItem {

    /**
     * The class has no setters and no constructor arguments, so only Gson deserialization fills
     * these fields, and a field stays null when its JSON key is absent.
     */
    @com.google.gson.annotations.SerializedName("ErrorCode")
    @Nullable
    private String errorCode;

    @com.google.gson.annotations.SerializedName("ErrorMessage")
    @Nullable
    private String errorMessage;

    @Nullable
    public final String getErrorCode() {
        return this.errorCode;
    }

    @Nullable
    public final String getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    @NonNull
    public String toString() {
        return "ErrorResponseMessageListItem{errorCode = '" + this.errorCode + "',errorMessage = '" + this.errorMessage + "'}";
    }
}
