/*
 * Generic envelope that Gson fills from the JSON keys ContentResult, ErrorResponseMessageList and
 * IsStatusSuccessful, with error items typed by the same T as the content.
 */
package app.network2;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

import java.util.List;

public final class ApiResult<T> {

    /**
     * Gson writes this through the field itself, since no setter exists here.
     */
    @SerializedName("ContentResult")
    @Nullable
    private T content;

    @SerializedName("ErrorResponseMessageList")
    @Nullable
    private List<? extends T> errorMessages;

    @SerializedName("IsStatusSuccessful")
    private boolean isSuccessful;

    @Nullable
    public final T getContent() {
        return this.content;
    }

    /**
     * Returns the stored list itself under an unchecked cast from List<? extends T>; no copy is
     * made.
     */
    @Nullable
    public final List<T> getErrorMessages() {
        return (List<T>) this.errorMessages;
    }

    public final boolean isSuccessful() {
        return this.isSuccessful;
    }

    public final void setErrorMessages(@Nullable List<? extends T> errorMessages) {
        this.errorMessages = errorMessages;
    }

    public final void setSuccessful(boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }
}
