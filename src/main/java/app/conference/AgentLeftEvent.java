/*
 * Event payload for an agent leaving a conference, whose name Gson maps to and from the JSON key
 * "name".
 */
package app.conference;

import com.google.gson.annotations.SerializedName;

public class AgentLeftEvent {
   public static final String EVENT_NAME = "AgentLeftConference";
   @SerializedName("name")
   private String name;

   public String getName() {
      return this.name;
   }

   public AgentLeftEvent(String name) {
      this.name = name;
   }
}
