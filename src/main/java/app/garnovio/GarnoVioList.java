/*
 * Top-level Gson wrapper whose only data is the list of GarnoVio entries. toString prints a fixed
 * prefix followed by the list's own text.
 */
package app.garnovio;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Wraps the "garnoVio" array; getMissedDoses returns null when that key is absent.
 */
@StabilityInferred(parameters = 0)
public final class GarnoVioList {
    public static final int $stable = 8;

    @SerializedName("garnoVio")
    @Nullable
    private List<GarnoVio> missedDoses;

    @Nullable
    public final List<GarnoVio> getMissedDoses() {
        return this.missedDoses;
    }

    @Override
    @NonNull
    public String toString() {
        List<GarnoVio> doses = this.missedDoses;
        // String concatenation renders a null list as "null", so toString does not throw when the
        // key was missing.
        return "UpadacGarnoVioList =" + doses;
    }
}
