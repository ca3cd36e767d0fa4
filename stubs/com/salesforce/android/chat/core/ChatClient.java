// Stands in for the Salesforce Chat Core SDK (com.salesforce.android.chat.core), which no registry serves.
// The session connects to no server: it goes to InQueue on the main thread and waits there for an agent
// in the same process. The agent side (agentJoins, agentSends, agentTyping, agentEnds, getSentMessages)
// hands messages on to the listeners; sendChatMessage keeps the visitor's messages for it.
package com.salesforce.android.chat.core;

import android.os.Handler;
import android.os.Looper;
import com.salesforce.android.chat.core.model.AgentInformation;
import com.salesforce.android.chat.core.model.ChatEndReason;
import com.salesforce.android.chat.core.model.ChatMessage;
import com.salesforce.android.chat.core.model.ChatSentMessageReceipt;
import com.salesforce.android.chat.core.model.ChatSessionState;
import com.salesforce.android.service.common.utilities.control.Async;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs a chat session as a state machine on fields that the visitor and agent methods share. The
 * constructor posts the move through Connecting to InQueue to the main looper, so listeners added
 * right after creation still hear it. sendChatMessage and agentSends work only after agentJoins
 * has moved the session to Connected, and ending runs once.
 */
public class ChatClient {
  private final ChatConfiguration configuration;
  private final List<AgentListener> agentListeners = new CopyOnWriteArrayList<>();
  private final List<SessionStateListener> stateListeners = new CopyOnWriteArrayList<>();
  private final List<QueueListener> queueListeners = new CopyOnWriteArrayList<>();
  private final List<String> sentMessages = new ArrayList<>();
  private final Handler main = new Handler(Looper.getMainLooper());
  private ChatSessionState state = ChatSessionState.Ready;
  private AgentInformation agent;
  private boolean userTyping;

  ChatClient(ChatConfiguration configuration) {
    this.configuration = configuration;
    main.post(() -> {
      if (state != ChatSessionState.Ready) return;
      moveTo(ChatSessionState.Connecting);
      moveTo(ChatSessionState.InQueue);
      for (QueueListener listener : queueListeners) {
        // Position 1 and wait 0 are fixed in this stub, whereas the real SDK passes on the values
        // the Live Agent server reports.
        listener.onQueuePositionUpdate(1);
        listener.onQueueEstimatedWaitTimeUpdate(0, 1);
      }
    });
  }

  public ChatClient addAgentListener(AgentListener listener) {
    agentListeners.add(listener);
    return this;
  }

  public ChatClient addSessionStateListener(SessionStateListener listener) {
    stateListeners.add(listener);
    return this;
  }

  public ChatClient addQueueListener(QueueListener listener) {
    queueListeners.add(listener);
    return this;
  }

  public ChatSessionState getCurrentSessionState() {
    return state;
  }

  public ChatConfiguration getConfiguration() {
    return configuration;
  }

  public Async<ChatSentMessageReceipt> sendChatMessage(String text) {
    if (state != ChatSessionState.Connected) {
      return Async.failed(new IllegalStateException("No agent has joined the chat session"));
    }
    synchronized (sentMessages) {
      sentMessages.add(text);
    }
    return Async.of(new ChatSentMessageReceipt(text, new Date()));
  }

  public void setIsUserTyping(boolean isUserTyping) {
    userTyping = isUserTyping;
  }

  public boolean isUserTyping() {
    return userTyping;
  }

  public void endChatSession() {
    end(ChatEndReason.EndedByClient);
  }

  // The in-process agent side.

  public List<String> getSentMessages() {
    synchronized (sentMessages) {
      return new ArrayList<>(sentMessages);
    }
  }

  public void agentJoins(String agentName) {
    if (state.isPostSession()) return;
    agent = new AgentInformation(agentName, agentName, false);
    moveTo(ChatSessionState.Connected);
    for (AgentListener listener : agentListeners) listener.onAgentJoined(agent);
  }

  public void agentTyping(boolean typing) {
    for (AgentListener listener : agentListeners) listener.onAgentIsTyping(typing);
  }

  public void agentSends(String text) {
    if (agent == null || state != ChatSessionState.Connected) return;
    ChatMessage message = new ChatMessage(agent.getAgentId(), agent.getAgentName(), text, new Date());
    for (AgentListener listener : agentListeners) listener.onChatMessageReceived(message);
  }

  public void agentEnds() {
    end(ChatEndReason.EndedByAgent);
  }

  private void end(ChatEndReason reason) {
    if (state.isPostSession()) return;
    moveTo(ChatSessionState.Ending);
    moveTo(ChatSessionState.Disconnected);
    for (SessionStateListener listener : stateListeners) listener.onSessionEnded(reason);
  }

  private void moveTo(ChatSessionState next) {
    state = next;
    for (SessionStateListener listener : stateListeners) listener.onSessionStateChange(next);
  }
}
