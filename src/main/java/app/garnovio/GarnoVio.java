/*
 * Holds one deserialized entry: an int id, a nullable title and content, and a links array. There
 * are no setters, so values arrive only through Gson filling the fields.
 */
package app.garnovio;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Gson model for one missed-dose entry; title and content are read from "garnoVioTitle" and
 * "garnoVioContent".
 */
@StabilityInferred(parameters = 0)
public final class GarnoVio {
    public static final int $stable = 8;

    /**
     * Stays 0 when the key is missing from the JSON.
     */
    @SerializedName("garnoVioId")
    private int garnoVioId;

    @SerializedName("garnoVioTitle")
    @Nullable
    private String title;

    @SerializedName("garnoVioContent")
    @Nullable
    private String content;

    @SerializedName("links")
    @NonNull
    private final String[] links = new String[0];

    @NonNull
    public final String[] getLinks() {
        return this.links;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    public final int getGarnoVioId() {
        return this.garnoVioId;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }
}
