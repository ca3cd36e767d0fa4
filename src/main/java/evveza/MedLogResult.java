/*
 * Result record holding a Result text and an array of ids under MedLogID, filled by Gson.
 */
package evveza;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class MedLogResult {
    public static final int stable = 8;

    /**
     * Starts as an empty array, so a record built without a MedLogID key returns an empty array
     * rather than null.
     */
    @SerializedName("MedLogID")
    @NonNull
    private final String[] medLogIds = new String[0];

    @SerializedName("Result")
    @Nullable
    private String result;

    @NonNull
    public final String[] getMedLogIds() {
        // Returns the field itself; writing into the returned array changes this record.
        return medLogIds;
    }

    @Override
    @NonNull
    public String toString() {
        return "ClassPojo [Result = " + this.result + ", MedLogID = " + this.medLogIds + "]";
    }
}
