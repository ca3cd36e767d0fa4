/*
 * Wraps the list found under the JSON key "resourceList" and returns that same list reference, so
 * callers edit the stored list directly.
 */
package com.dorviza.patientapp.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.jetbrains.annotations.Nullable;

public final class ResourceResponse {

    @SerializedName(value = "resourceList")
    @Nullable
    private List<ResourceItem> resources;

    /**
     * Returns null, not an empty list, when the key was absent.
     */
    @Nullable
    public final List<ResourceItem> getResources() {
        return resources;
    }

}
