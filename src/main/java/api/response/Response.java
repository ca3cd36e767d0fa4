/*
 * Gson-mapped envelope of an API reply: a content result string, a success flag and two optional
 * error lists, one of ErrorResponseMessageListItem and one of VersionCheckErrorResponseListItem.
 * Each field has a getter. Each field except the flag also has a setter, so the flag changes only
 * through deserialization.
 */
package api.response;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class Response {

    @com.google.gson.annotations.SerializedName("ContentResult")
    @Nullable
    private String contentResult;

    /**
     * This field is a primitive, so a reply without this key leaves it false rather than null, and
     * the reply then reads as unsuccessful.
     */
    @com.google.gson.annotations.SerializedName("IsStatusSuccessful")
    private boolean statusSuccessful;

    @com.google.gson.annotations.SerializedName("ErrorResponseMessageList")
    @Nullable
    private List<ErrorResponseMessageListItem> errorResponseMessageList;

    @com.google.gson.annotations.SerializedName("VersionCheckErrorResponseList")
    @Nullable
    private List<VersionCheckErrorResponseListItem> versionCheckErrorResponseList;

    @Nullable
    public final String getContentResult() {
        return this.contentResult;
    }

    @Nullable
    public final List<ErrorResponseMessageListItem> getErrorResponseMessageList() {
        return this.errorResponseMessageList;
    }

    @Nullable
    public final List<VersionCheckErrorResponseListItem> getVersionCheckErrorResponseList() {
        return this.versionCheckErrorResponseList;
    }

    public final boolean isStatusSuccessful() {
        return this.statusSuccessful;
    }

    public final void setContentResult(@Nullable String contentResult) {
        this.contentResult = contentResult;
    }

    public final void setErrorResponseMessageList(@Nullable List<ErrorResponseMessageListItem> errorResponseMessageList) {
        this.errorResponseMessageList = errorResponseMessageList;
    }

    public final void setVersionCheckErrorResponseList(@Nullable List<VersionCheckErrorResponseListItem> versionCheckErrorResponseList) {
        this.versionCheckErrorResponseList = versionCheckErrorResponseList;
    }

    @Override
    @NonNull
    public String toString() {
        // Each list is printed through its own toString, so the element formats nest inside this
        // string, and an absent list prints as null.
        return "Response{contentResult = '" + this.contentResult + "',isStatusSuccessful = '" + this.statusSuccessful + "',errorResponseMessageList = '" + this.errorResponseMessageList + "',versionCheckErrorResponseList = '" + this.versionCheckErrorResponseList + "'}";
    }
}
