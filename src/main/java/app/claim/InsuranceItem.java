/*
 * One pharmacy insurance record of three strings, RxBIN, RxGroup and RxPCN, each bound to that
 * exact JSON key by Gson. The Java fields use different casing (rxBin, rxPcn), so the annotations
 * and not the field names decide the JSON keys: renaming a field leaves the JSON unchanged, while
 * editing an annotation changes it. Getters and setters both exist, so the record can be read as
 * well as written.
 */
package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class InsuranceItem {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("RxBIN")
    private String rxBin;

    @Nullable
    @SerializedName("RxGroup")
    private String rxGroup;

    @Nullable
    @SerializedName("RxPCN")
    private String rxPcn;

    @Nullable
    public final String getRxBin() {
        return rxBin;
    }

    @Nullable
    public final String getRxGroup() {
        return rxGroup;
    }

    @Nullable
    public final String getRxPcn() {
        return rxPcn;
    }

    public final void setRxBin(@Nullable String rxBin) {
        this.rxBin = rxBin;
    }

    public final void setRxGroup(@Nullable String rxGroup) {
        this.rxGroup = rxGroup;
    }

    public final void setRxPcn(@Nullable String rxPcn) {
        this.rxPcn = rxPcn;
    }

    @Override
    @NonNull
    public String toString() {
        return "InsuranceItem{rxBIN = '" + rxBin + "',rxGroup = '" + rxGroup + "',rxPCN = '" + rxPcn + "'}";
    }
}
