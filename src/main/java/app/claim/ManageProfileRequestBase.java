/*
 * Outermost object of the profile request: its one field puts a ManageProfileRequest under the
 * JSON key ManageProfileRequest, so the serialized root is an object with that single key. It is
 * filled through the setter and never read back by the shown code.
 */
package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class ManageProfileRequestBase {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("ManageProfileRequest")
    private ManageProfileRequest manageProfileRequest;

    public final void setManageProfileRequest(@Nullable ManageProfileRequest manageProfileRequest) {
        this.manageProfileRequest = manageProfileRequest;
    }

    @Override
    @NonNull
    public String toString() {
        return "ManageProfileRequestBase{manageProfileRequest = '" + manageProfileRequest + "'}";
    }
}
