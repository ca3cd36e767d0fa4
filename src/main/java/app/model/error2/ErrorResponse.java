/*
 * Gson model for the object under "ErrorResponse": the keys "Code", "Message" and "Msg" fill code,
 * message and a nested Msg. There are no setters, so each field comes from deserialization and
 * stays null when its key is absent.
 */
package app.model.error2;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class ErrorResponse {

    public static final int stableVersion = 8;

    @Nullable
    @SerializedName("Code")
    private String code;

    @Nullable
    @SerializedName("Message")
    private String message;

    @Nullable
    @SerializedName("Msg")
    private Msg msg;

    @Nullable
    public String getCode() {
        return code;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public Msg getMsg() {
        return msg;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints msg first and code last, the reverse of declaration order.
        return String.format(
                "ErrorResponse{msg = '%s',message = '%s',code = '%s'}",
                msg,
                message,
                code
        );
    }
}
