/*
 * Lazily loads and caches two resource lists, each parsed with Gson from its own JSON asset into a
 * ResourceResponse whose resource list is kept in a static field. Each loader reads its asset only
 * while its cache is null or empty, so a file that parses to an empty list is read again on every
 * call; the context is used only for that read.
 */
package com.dorviza.risa.task;

import android.content.Context;

import com.dorviza.patientapp.data.ResourceItem;
import com.dorviza.patientapp.data.ResourceResponse;
import com.dorviza.patientapp.utils.FileUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ResourcesSavingsLoader {
    /**
     * Shared by all callers and returned as is.
     */
    private static List<ResourceItem> resourcesSavings = new ArrayList<>();
    private static List<ResourceItem> resourcesSavingsCd = new ArrayList<>();

    public static List<ResourceItem> loadResourcesSavings(Context context){
        if(resourcesSavings == null || resourcesSavings.isEmpty()){
            Gson gson = new Gson();
            String fileText = FileUtils2.readAssetText(context, "risa_resources_savings.json");
            Type type = new TypeToken<ResourceResponse>() {}.getType();
            resourcesSavings = ((ResourceResponse)gson.fromJson(fileText, type)).getResources();
        }
        return resourcesSavings;
    }

    public static List<ResourceItem> loadResourcesSavingsCd(Context context){
        if(resourcesSavingsCd == null || resourcesSavingsCd.isEmpty()){
            Gson gson = new Gson();
            String fileText = FileUtils2.readAssetText(context, "risa_resources_savings_cd.json");
            Type type = new TypeToken<ResourceResponse>() {}.getType();
            resourcesSavingsCd = ((ResourceResponse)gson.fromJson(fileText, type)).getResources();
        }
        return resourcesSavingsCd;
    }
}
