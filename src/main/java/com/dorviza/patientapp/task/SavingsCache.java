package com.dorviza.patientapp.task;

import android.content.Context;

import com.dorviza.patientapp.data.ResourceItem;
import com.dorviza.patientapp.data.ResourceResponse;
import com.dorviza.patientapp.utils.FileUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads savings resources from the bundled {@code resources_savings.json}
 * asset file and caches them in memory for subsequent reads.
 */
public class SavingsCache {

    /**
     * Static and shared by all callers. Callers receive this same list instance, so any change
     * they make affects later reads.
     */
    private static List<ResourceItem> cachedResources = new ArrayList<>();

    /**
     * Returns the cached list of savings resources, reading it from
     * assets first if the cache is empty.
     *
     * @param context the context used to read the asset
     * @return the list of cached {@link ResourceItem} entries
     */
    public static List<ResourceItem> getSavings(Context context) {
        // An empty or null list from the asset leaves the cache unfilled, so every call reads and
        // parses the file again.
        if (cachedResources==null || cachedResources.isEmpty()) {
            Gson gson = new Gson();
            Type objectType = new TypeToken<ResourceResponse>() {}.getType();
            ResourceResponse resource = gson.fromJson(FileUtils2.readAssetText(context, "resources_savings.json"), objectType);
            cachedResources = resource.getResources();
        }
        return cachedResources;
    }
}
