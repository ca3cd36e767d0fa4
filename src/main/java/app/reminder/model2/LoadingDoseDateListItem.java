/*
 * Read-only Gson record for one loading-dose date: a date-entry ID and the dose date, both kept as
 * raw strings and null when absent from the JSON. No setters exist, so only deserialization fills
 * them.
 */
package app.reminder.model2;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LoadingDoseDateListItem {

    @SerializedName("DosageDateId")
    @Nullable
    private String dosageDateId;

    @SerializedName("DoseDate")
    @Nullable
    private String doseDate;

    @Nullable
    public final String getDoseDate() {
        return this.doseDate;
    }

    @Nullable
    public final String getDosageDateId() {
        return this.dosageDateId;
    }

    @Override
    @NonNull
    public String toString() {
        return "LoadingDoseDateListItem{dosageDateId = '" + dosageDateId + "',doseDate = '" + doseDate + "'}";
    }
}
