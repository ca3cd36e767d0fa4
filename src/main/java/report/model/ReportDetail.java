/*
 * Report entry read from JSON with four optional text fields. Only the title and description have
 * getters, so the type and display order are visible only through toString.
 */
package report.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

@StabilityInferred(parameters = 1)
public final class ReportDetail{
    public static final int stable = 0;

    @SerializedName("ReportType")
    @Nullable
    private String reportType;

    /**
     * The display order is kept as the text received and is not converted to a number.
     */
    @SerializedName("DisplayOrder")
    @Nullable
    private String displayOrder;

    @SerializedName("ReportTitle")
    @Nullable
    private String reportTitle;

    @SerializedName("ReportDescription")
    @Nullable
    private String reportDescription;

    @Nullable
    public final String getReportDescription() {
        return this.reportDescription;
    }

    @Nullable
    public final String getReportTitle() {
        return this.reportTitle;
    }

    @Override
    @NonNull
    public String toString() {
        return "ClassPojo [ReportType = " + this.reportType + ", DisplayOrder = " + this.displayOrder + ", ReportTitle = " + this.reportTitle + ", ReportDescription = " + this.reportDescription + "]";
    }
}
