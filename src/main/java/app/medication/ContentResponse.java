package app.medication;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Wrapper class for the medication API response.
 *
 * The response nests the medication reminders within a "ContentResult" array.
 */
@StabilityInferred(parameters = 0)
public final class ContentResponse {

    /**
     * This is null when the ContentResult key is absent, and an empty JSON array gives an empty
     * list.
     */
    @com.google.gson.annotations.SerializedName("ContentResult")
    @Nullable
    private List<MedicationReminder> contentResult;

    @Nullable
    public final List<MedicationReminder> getContentResult() {
        return this.contentResult;
    }

    public static final int STABILITY_FLAGS = 8;
}
