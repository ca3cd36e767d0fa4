/*
 * Wraps the list of TipItem values that Gson reads from the tips key; the list is null when the
 * key is absent. toString delegates to the list, which prints each TipItem through its own
 * toString.
 */
package com.dorviza.patientapp.data;

import androidx.compose.runtime.internal.StabilityInferred;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class TipsResponse {
    public static final int STABLE = 8;

    @SerializedName("tips")
    @Nullable
    private List<TipItem> tips;

    @Nullable
    public final List<TipItem> getTips() {
        return this.tips;
    }

    @Override
    @NotNull
    public String toString() {
        return "ClassPojo [tips = " + this.tips + "]";
    }
}
