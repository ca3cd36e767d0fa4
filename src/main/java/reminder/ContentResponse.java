/*
 * Wraps the ContentResult array that Gson reads from the ContentResult JSON key. The getter
 * returns null when that key is missing, and the class has no setter.
 */
package reminder;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ContentResponse {
    public static final int $stable = 8;
    @SerializedName("ContentResult")
    @Nullable
    private List<ContentResult> contentResults;

    @Nullable
    public final List<ContentResult> getContentResults() {
        return this.contentResults;
    }
}
