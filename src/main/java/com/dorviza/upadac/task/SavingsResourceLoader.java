/*
 * Parses upadac_resources_savings.json from the assets with Gson into a ResourceResponse on first
 * use. Its resources are kept in a static list that later calls return without reading the asset
 * again.
 */
package com.dorviza.upadac.task;

import android.content.Context;

import com.dorviza.patientapp.data.ResourceItem;
import com.dorviza.patientapp.data.ResourceResponse;
import com.dorviza.patientapp.utils.FileUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SavingsResourceLoader {

    private static List<ResourceItem> savingsList = new ArrayList<>();

    public static List<ResourceItem> getSavingsResources(Context context) {
        // A null or empty cache forces a reload, so an asset with no resources is parsed on each
        // call.
        if (savingsList != null && !savingsList.isEmpty()) {
            return savingsList;
        }
        final Type confirmationType = new TypeToken<ResourceResponse>() {
        }.getType();
        Gson gson = new Gson();
        // The local variable shares the static field's name, so the field is reached through the
        // class name below.
        ResourceResponse savingsList = gson.fromJson(FileUtils2.readAssetText(context, "upadac_resources_savings.json"),
                confirmationType);
        SavingsResourceLoader.savingsList = savingsList.getResources();
        return SavingsResourceLoader.savingsList;
    }
}
