// Stands in for the Salesforce Chat Core SDK (com.salesforce.android.chat.core.model), which no registry serves.
package com.salesforce.android.chat.core.model;

public class ChatUserData {
  private final String agentLabel;
  private final Object value;
  private final boolean displayedToAgent;
  private final String[] transcriptFields;

  public ChatUserData(String agentLabel, Object value, boolean isDisplayedToAgent, String... transcriptFields) {
    this.agentLabel = agentLabel;
    this.value = value;
    this.displayedToAgent = isDisplayedToAgent;
    this.transcriptFields = transcriptFields;
  }

  public String getAgentLabel() { return agentLabel; }
  public Object getValue() { return value; }
  public boolean isDisplayedToAgent() { return displayedToAgent; }
  public String[] getTranscriptFields() { return transcriptFields.clone(); }
}
