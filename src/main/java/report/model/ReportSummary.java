/*
 * Shorter report entry with the same type, order and title keys as ReportDetail but no
 * description. Only the title is exposed through a getter.
 */
package report.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

@StabilityInferred(parameters = 1)
public final class ReportSummary{
    public static final int stable = 0;

    @SerializedName("ReportType")
    @Nullable
    private String reportType;

    @SerializedName("DisplayOrder")
    @Nullable
    private String displayOrder;

    @SerializedName("ReportTitle")
    @Nullable
    private String reportTitle;

    @Nullable
    public final String getReportTitle() {
        return this.reportTitle;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints all three fields, including the two that have no getter.
        return "ClassPojo [ReportType = " + this.reportType + ", DisplayOrder = " + this.displayOrder + ", ReportTitle = " + this.reportTitle + "]";
    }
}
