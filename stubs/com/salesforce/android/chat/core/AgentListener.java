// Stands in for the Salesforce Chat Core SDK (com.salesforce.android.chat.core), which no registry serves.
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.AgentInformation;
import com.salesforce.android.chat.core.model.ChatMessage;

public interface AgentListener {
  void onAgentJoined(AgentInformation agentInformation);

  void onChatTransferred(AgentInformation agentInformation);

  void onChatMessageReceived(ChatMessage chatMessage);

  void onAgentIsTyping(boolean isAgentTyping);

  void onTransferToButtonInitiated();

  void onAgentJoinedConference(String agentName);

  void onAgentLeftConference(String agentName);
}
