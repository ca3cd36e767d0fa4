/*
 * Gson model for the "Msg" object. Because errorDescription is typed Object, default Gson fills it
 * with whatever shape "error_description" has: a String, a Double for numbers, a Boolean, a List
 * or a map. Callers must check its type.
 */
package app.model.error2;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class Msg {

    public static final int stableVersion = 8;

    @Nullable
    @SerializedName("error_description")
    private Object errorDescription;

    @Nullable
    public Object getErrorDescription() {
        return errorDescription;
    }

    @NonNull
    @Override
    public String toString() {
        return String.format(
                "Msg{error_description = '%s'}",
                errorDescription
        );
    }
}
