/*
 * Reads one InjectionSite_ID number per element of the site list in ConsumptionLogEntry; with no
 * setter, the value comes only from deserialization and is 0 when the key is absent.
 */
package evveza;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 1)
public final class InjectionSiteDetail {
    public static final int stable = 0;

    @SerializedName("InjectionSite_ID")
    private int injectionSiteId;

    public final int getInjectionSiteId()
    {
        return injectionSiteId;
    }

    @Override
    @NonNull
    public String toString()
    {
        return "ClassPojo [InjectionSite_ID = " + injectionSiteId + "]";
    }
}
