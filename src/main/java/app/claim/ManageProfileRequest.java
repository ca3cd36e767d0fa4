/*
 * Middle layer of the profile request, holding a header and a body under the JSON keys
 * ManageProfileRequestHeader and ManageProfileRequestBody. ManageProfileRequestBase wraps this
 * object, so the full JSON is a ManageProfileRequest object holding those two parts. Nothing here
 * checks that both are set; with Gson's default settings a part left null is simply left out of
 * the output.
 */
package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class ManageProfileRequest {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("ManageProfileRequestBody")
    private ManageProfileRequestBody manageProfileRequestBody;

    @Nullable
    @SerializedName("ManageProfileRequestHeader")
    private ManageProfileRequestHeader manageProfileRequestHeader;

    public final void setManageProfileRequestBody(@Nullable ManageProfileRequestBody manageProfileRequestBody) {
        this.manageProfileRequestBody = manageProfileRequestBody;
    }

    public final void setManageProfileRequestHeader(@Nullable ManageProfileRequestHeader manageProfileRequestHeader) {
        this.manageProfileRequestHeader = manageProfileRequestHeader;
    }

    @Override
    @NonNull
    public String toString() {
        return "ManageProfileRequest{manageProfileRequestBody = '" + manageProfileRequestBody + "',manageProfileRequestHeader = '" + manageProfileRequestHeader + "'}";
    }
}
