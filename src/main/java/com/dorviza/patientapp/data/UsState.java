/*
 * Read-only pair of a state name and abbreviation, filled by Gson from the name and abbreviation
 * keys. With no setters, the values arrive only through reflection. toString prints both, showing
 * null as the word null.
 */
package com.dorviza.patientapp.data;

import androidx.compose.runtime.internal.StabilityInferred;
import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class UsState {
    public static final int $stable = 0;

    @Nullable
    @SerializedName("abbreviation")
    private String abbreviation;

    @Nullable
    @SerializedName("name")
    private String name;

    @Nullable
    public final String getAbbreviation() {
        return this.abbreviation;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Override
    @NotNull
    public String toString() {
        return "US state [name = " + this.name + ", abbreviation = " + this.abbreviation + "]";
    }
}
