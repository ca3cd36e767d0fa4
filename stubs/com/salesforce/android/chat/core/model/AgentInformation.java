// Stands in for the Salesforce Chat Core SDK (com.salesforce.android.chat.core.model), which no registry serves.
package com.salesforce.android.chat.core.model;

public class AgentInformation {
  private final String agentId;
  private final String agentName;
  private final boolean chatBot;

  public AgentInformation(String agentId, String agentName, boolean chatBot) {
    this.agentId = agentId;
    this.agentName = agentName;
    this.chatBot = chatBot;
  }

  public String getAgentId() { return agentId; }
  public String getAgentName() { return agentName; }
  public boolean isChatBot() { return chatBot; }
}
