/*
 * Wraps a list of key/value ClaimOtherInformationItem entries under the JSON key OtherInformation;
 * ManageProfileRequestBody stores this wrapper under ArrayOfOtherInformation, so the JSON nests
 * ArrayOfOtherInformation, then OtherInformation, then the list.
 */
package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ArrayOfClaimOtherInformationItem {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("OtherInformation")
    private List<ClaimOtherInformationItem> otherInformation;

    public final void setOtherInformation(@Nullable List<ClaimOtherInformationItem> otherInformation) {
        this.otherInformation = otherInformation;
    }

    @Override
    @NonNull
    public String toString() {
        return "ArrayOfClaimOtherInformationItem{otherInformation = '" + otherInformation + "'}";
    }
}
