/*
 * Month and year read from JSON as raw strings with no parsing or range check. Any text the
 * payload holds comes through unchanged, and absent keys give null.
 */
package report.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

@StabilityInferred(parameters = 1)
public final class ReleaseDate {
    public static final int stable = 0;

    @SerializedName("Month")
    @Nullable
    private String month;

    @SerializedName("Year")
    @Nullable
    private String year;

    @Nullable
    public final String getMonth() {
        return this.month;
    }

    @Nullable
    public final String getYear() {
        return this.year;
    }

    @Override
    @NonNull
    public String toString() {
        return "ReleaseDateAndroid{month = '" + this.month + "',year = '" + this.year + "'}";
    }

}
