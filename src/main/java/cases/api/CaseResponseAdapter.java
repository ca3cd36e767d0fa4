package cases.api;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.salesforce.android.cases.core.internal.http.response.CaseRecord;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a case record and collects its custom fields (keys ending in "__c") as extra fields.
 */
public class CaseResponseAdapter extends TypeAdapter<CaseRecord> {
    private com.google.gson.Gson gson = new GsonBuilder()
            .setDateFormat(SalesforceApiConstants.DATE_FORMAT)
            .create();

    private CaseResponseAdapter() {}

    public static CaseResponseAdapter create() {
        return new CaseResponseAdapter();
    }

    @Override
    public CaseRecord read(com.google.gson.stream.JsonReader reader) throws IOException {
        // Read from the stream
        JsonObject jsonElement = gson.<JsonElement>fromJson(reader, JsonElement.class).getAsJsonObject();
        CaseRecord caseRecord = gson.fromJson(jsonElement, CaseRecord.class);
        Map<String, String> extraFields = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : jsonElement.entrySet()) {
            String key = entry.getKey();
            if (key.endsWith("__c")) {
                // Values keep their JSON number text: 5 is stored
                // as "5". Nested objects or arrays make getAsString throw.
                extraFields.put(key, entry.getValue().getAsString());
            }
        }
        caseRecord.setExtraFields(extraFields);
        return caseRecord;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, CaseRecord record) throws IOException {
        // Writing is not supported
    }
}
