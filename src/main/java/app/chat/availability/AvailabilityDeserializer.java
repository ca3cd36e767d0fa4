/*
 * Gson deserializer that builds an AvailabilityResult by walking the response's messages array.
 * Availability messages set the status and wait time. SwitchServer messages replace the host, both
 * in the returned result and in the instance field that later calls start from, so one instance
 * carries a server switch forward. Message types other than these two are ignored.
 */
package app.chat.availability;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.salesforce.android.chat.core.model.c_2;

import java.lang.reflect.Type;
import java.net.URI;

public class AvailabilityDeserializer implements JsonDeserializer<AvailabilityResult> {

  private static final String MESSAGES_KEY = "messages";
  private static final String TYPE_KEY = "type";
  private static final String MESSAGE_KEY = "message";
  private static final String RESULTS_KEY = "results";

  private static final String NEW_URL_KEY = "newUrl";

  private static final String IS_AVAILABLE_KEY = "isAvailable";
  private static final String ESTIMATED_WAIT_TIME_KEY = "estimatedWaitTime";

  private static final String AVAILABILITY_TYPE = "Availability";
  private static final String SWITCH_SERVER_TYPE = "SwitchServer";
  private static final com.salesforce.android.service.common.utilities.logging.a_2 LOG =
      com.salesforce.android.service.common.utilities.logging.c_2.c(AvailabilityDeserializer.class);

  private String host;

  public AvailabilityDeserializer(String host) {
    this.host = host;
  }

  @Override
  public AvailabilityResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {
    // If no recognised message appears, the result is status Unknown, the current host and a null
    // wait time.
    c_2.a_2 status = c_2.a_2.Unknown;
    String url = host;
    Integer time = null;

    for (JsonElement entry : ((JsonObject) json).getAsJsonArray(MESSAGES_KEY)) {
      JsonObject message = (JsonObject) entry;
      String type = message.get(TYPE_KEY).getAsString();

      switch (type) {
        case AVAILABILITY_TYPE:
          JsonObject resultsMessage = message.getAsJsonObject(MESSAGE_KEY);
          // Every Availability message resets status to NoAgentsAvailable, even if an earlier one
          // found agents; one available result inside it then raises the status again.
          status = c_2.a_2.NoAgentsAvailable;
          for (JsonElement resultsEntry : resultsMessage.getAsJsonArray(RESULTS_KEY)) {
            JsonObject result = (JsonObject) resultsEntry;
            JsonElement isAvailableElement = result.get(IS_AVAILABLE_KEY);
            JsonElement estimatedWaitTimeElement = result.get(ESTIMATED_WAIT_TIME_KEY);

            if (isAvailableElement != null && isAvailableElement.getAsBoolean()) {
              status = c_2.a_2.AgentsAvailable;
            }

            // The wait time keeps the last value seen. For example, results [{isAvailable:false,
            // estimatedWaitTime:30}, {isAvailable:true}] give AgentsAvailable with 30.
            if (estimatedWaitTimeElement != null) {
              time = estimatedWaitTimeElement.getAsInt();
            }
          }
          break;
        case SWITCH_SERVER_TYPE:
          String newUrlString = message.getAsJsonObject(MESSAGE_KEY).get(NEW_URL_KEY).getAsString();
          try {
            URI newUri = new URI(newUrlString);
            // Only the host part of the new URL is kept. A URL that fails to parse is logged and
            // leaves both url and host unchanged.
            url = newUri.getHost();
            this.host = url;
          } catch (Exception e) {
            LOG.b(e.toString());
          }
          break;
      }
    }
    return new AvailabilityResult(status, url, time);
  }
}
