/*
 * Response wrapper mapped by Gson that holds the list of usage metrics read from the JSON field
 * AppUsage. It has a setter and a debug string but no getter.
 */
package app.usage.metrics;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class AppUsageResponse {
    /**
     * The JSON key differs from the Java field name, so the field can be renamed without affecting
     * parsing, but changing this annotation stops the list from being read.
     */
    @SerializedName("AppUsage")
    @Nullable 
    private List<UsageMetric> appUsages;
    public static final int stabilityVersion = 8;
    
    @Override
    @NonNull
    public String toString() {
        // A null list prints as "null".
        return "ClassPojo [appUsages = " + this.appUsages + "]"; 
    }
    
    public final void setAppUsages(@Nullable List<UsageMetric> appUsages) {
        this.appUsages = appUsages; 
    }



}
