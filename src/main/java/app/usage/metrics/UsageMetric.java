/*
 * Record mapped by Gson for one usage metric: its name, creation date, description and channel id.
 * Each is a nullable string bound to its JSON key through SerializedName. Only the creation date
 * has a getter, so the other three can be set but are read back only through toString.
 */
package app.usage.metrics;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class UsageMetric {
    @SerializedName("MetricsName")
    @Nullable 
    private String metricsName;
    /**
     * The date is kept as the raw JSON string, and nothing here parses it or checks its format.
     */
    @SerializedName("Metric_Created_Date")
    @Nullable 
    private String metricCreatedDate;
    @SerializedName("MetricsDescription")
    @Nullable 
    private String metricsDescription;
    @SerializedName("MetricsChannelId")
    @Nullable 
    private String metricsChannelId;
    public static final int stabilityVersion = 8;
    
    @Nullable 
    public final String getMetricCreatedDate() {
        return this.metricCreatedDate; 
    }
    
    public final void setMetricCreatedDate(@Nullable String metricCreatedDate) {
        this.metricCreatedDate = metricCreatedDate; 
    }
    
    @Override
    @NonNull
    public String toString() {
        // The labels use the JSON key names rather than the field names, and any field that was
        // never set prints as "null", for example "MetricsName = null".
        return "ClassPojo [Metric_Created_Date = " + this.metricCreatedDate
        + ", MetricsDescription = " +       this.metricsDescription +           ", MetricsName = " + this.metricsName
        + ", MetricsChannelId = " + this.metricsChannelId + "]";
    }
    
    public final void setMetricsChannelId(@Nullable String metricsChannelId) {
        this.metricsChannelId = metricsChannelId; 
    }
    
    public final void setMetricsDescription(@Nullable String metricsDescription) {
        this.metricsDescription = metricsDescription; 
    }
    
    public final void setMetricsName(@Nullable String metricsName) {
        this.metricsName = metricsName; 
    }



}
