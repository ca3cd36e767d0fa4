/*
 * Wraps the list of UsState entries that Gson reads from the states key; getStates returns that
 * list itself, or null when the key is absent.
 */
package com.dorviza.patientapp.data;

import androidx.compose.runtime.internal.StabilityInferred;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class UsStatesResponse {
    public static final int STABLE = 8;

    @Nullable
    @SerializedName("states")
    private List<UsState> states;

    @Nullable
    public final List<UsState> getStates() {
        return this.states;
    }
}
