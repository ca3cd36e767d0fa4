// Stands in for the Salesforce Chat Core SDK (com.salesforce.android.chat.core.model), which no registry serves.
package com.salesforce.android.chat.core.model;

import java.util.Date;

public class ChatMessage {
  private final String agentId;
  private final String agentName;
  private final String text;
  private final Date timestamp;

  public ChatMessage(String agentId, String agentName, String text, Date timestamp) {
    this.agentId = agentId;
    this.agentName = agentName;
    this.text = text;
    this.timestamp = timestamp;
  }

  public String getAgentId() { return agentId; }
  public String getAgentName() { return agentName; }
  public String getText() { return text; }
  public Date getTimestamp() { return timestamp; }
}
