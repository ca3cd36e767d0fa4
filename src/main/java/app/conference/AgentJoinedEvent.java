/*
 * Event payload for an agent joining a conference, whose name Gson maps to and from the JSON key
 * "name".
 */
package app.conference;

import com.google.gson.annotations.SerializedName;

public class AgentJoinedEvent {
   public static final String EVENT_NAME = "AgentJoinedConference";
   @SerializedName("name")
   private String name;

   public String getName() {
      return this.name;
   }

   public AgentJoinedEvent(String name) {
      this.name = name;
   }
}
