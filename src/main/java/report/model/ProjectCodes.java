/*
 * Reads three optional per-product Android codes from JSON and exposes them read-only; missing
 * keys stay null.
 */
package report.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

@StabilityInferred(parameters = 1)
public final class ProjectCodes{
    public static final int stable = 0;

    /**
     * The JSON keys carry an underscore while the Java fields drop it, and the annotation is what
     * binds them.
     */
    @SerializedName("Rinvoq_Android")
    @Nullable
    private String rinvoqAndroid;

    @SerializedName("Skyrizi_Android")
    @Nullable
    private String skyriziAndroid;

    @SerializedName("Humira_Android")
    @Nullable
    private String humiraAndroid;

    @Nullable
    public final String getHumiraAndroid() {
        return this.humiraAndroid;
    }

    @Nullable
    public final String getRinvoqAndroid() {
        return this.rinvoqAndroid;
    }

    @Nullable
    public final String getSkyriziAndroid() {
        return this.skyriziAndroid;
    }

    @Override
    @NonNull
    public String toString() {
        // The labels keep the underscored key style, and null values print as 'null'.
        return "ProjectCode{rinvoq_Android = '" + this.rinvoqAndroid + "',skyrizi_Android = '" + this.skyriziAndroid + "',humira_Android = '" + this.humiraAndroid + "'}";
    }
}
