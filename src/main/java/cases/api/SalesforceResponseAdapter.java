/*
 * Turns any Salesforce record JSON object into AdditionalFields and keeps every top-level value
 * except "attributes" as a string in a key-to-text map. Reading goes through an Object round trip,
 * and writing does nothing.
 */
package cases.api;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.salesforce.android.cases.core.internal.http.response.AdditionalFields;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SalesforceResponseAdapter extends TypeAdapter<AdditionalFields> {
    private com.google.gson.Gson gson = new GsonBuilder()
            .setDateFormat(SalesforceApiConstants.DATE_FORMAT)
            .create();

    private SalesforceResponseAdapter() {}

    public static SalesforceResponseAdapter create() {
        return new SalesforceResponseAdapter();
    }

    @Override
    public AdditionalFields read(com.google.gson.stream.JsonReader reader) throws IOException {
        // Read from the stream
        JsonObject jsonElement = gson.toJsonTree(gson.fromJson(reader, Object.class)).getAsJsonObject();
        AdditionalFields fields = gson.fromJson(jsonElement, AdditionalFields.class);
        Map<String, String> extraFields = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : jsonElement.entrySet()) {
            String key = entry.getKey();
            if (!"attributes".equals(key)) {
                // Numbers have passed through Object, so Gson holds them as Double: a 5 in the
                // JSON is stored as "5.0". JSON null, or a nested object or array, makes
                // getAsString throw.
                extraFields.put(key, entry.getValue().getAsString());
            }
        }
        fields.setFields(extraFields);
        return fields;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, AdditionalFields record) throws IOException {
        // Writing is not supported
    }
}
