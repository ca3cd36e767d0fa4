/*
 * Wraps one InjectionSite text value for the site list of ConsumptionLogSummary; Gson reads and
 * writes the private field directly, so the lack of a getter does not keep it out of JSON.
 */
package evveza;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class InjectionSiteLog {
    public static final int stable = 8;

    @SerializedName("InjectionSite")
    @Nullable
    private String injectionSite;

    public final void setInjectionSite(@Nullable String injectionSite)
    {
        this.injectionSite = injectionSite;
    }

    @Override
    @NonNull
    public String toString()
    {
        return "ClassPojo [InjectionSite = " + injectionSite + "]";
    }
}
