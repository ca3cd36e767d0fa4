/*
 * Gson model for an error body: the JSON key "ErrorResponse" is parsed into an ErrorResponse. The
 * field has no setter, so Gson deserialization fills it, and it stays null when that key is
 * missing.
 */
package app.model.error2;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class ErrorBaseResponse {

    public static final int stableVersion = 8;

    @Nullable
    @SerializedName("ErrorResponse")
    private ErrorResponse errorResponse;

    @Nullable
    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    @NonNull
    @Override
    public String toString() {
        return String.format(
                "ErrorBaseResponse{errorResponse = '%s'}",
                errorResponse
        );
    }
}
