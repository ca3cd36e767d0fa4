/*
 * One copay savings card entry for the outgoing profile request, an RxId and a GroupNumber bound
 * to those JSON keys, with setters only. The lookup package has its own class of the same simple
 * name that reads just GroupNumber, so imports decide which one a file gets.
 */
package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class CopaySavingsCardItem {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("RxId")
    private String rxId;

    @Nullable
    @SerializedName("GroupNumber")
    private String groupNumber;

    public final void setGroupNumber(@Nullable String groupNumber) {
        this.groupNumber = groupNumber;
    }

    public final void setRxId(@Nullable String rxId) {
        this.rxId = rxId;
    }

    @Override
    @NonNull
    public String toString() {
        return "CopaySavingsCardItem{,groupNumber = '" + groupNumber + "',rxId = '" + rxId + "'}";
    }
}
