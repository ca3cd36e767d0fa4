/*
 * Holds one dose-date entry as two nullable strings that Gson fills from the "DosageDateId" and
 * "DoseDate" JSON keys. The setters let code change either value after parsing, and toString
 * prints both for logging.
 */
package app.medication;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Represents a single dose date item.
 *
 * This class contains the identifier of a dose and its date.
 */
@StabilityInferred(parameters = 0)
public final class LoadingDoseDateListItem {

    @com.google.gson.annotations.SerializedName("DosageDateId")
    @Nullable
    private String dosageDateId;
    @com.google.gson.annotations.SerializedName("DoseDate")
    @Nullable
    private String doseDate;

    @Nullable
    public final String getDosageDateId() {
        return this.dosageDateId;
    }

    @Nullable
    public final String getDoseDate() {
        return this.doseDate;
    }

    public final void setDosageDateId(@Nullable String dosageDateId) {
        this.dosageDateId = dosageDateId;
    }

    public final void setDoseDate(@Nullable String doseDate) {
        this.doseDate = doseDate;
    }

    @Override
    @NonNull
    public String toString() {
        // String concatenation prints a null field as the word null, so an entry missing both keys
        // shows as dosageDateId = 'null',doseDate = 'null'.
        return "LoadingDoseDateListItem{dosageDateId = '" + this.dosageDateId + "',doseDate = '" + this.doseDate + "'}";
    }

    public static final int STABILITY_FLAGS = 8;
}
