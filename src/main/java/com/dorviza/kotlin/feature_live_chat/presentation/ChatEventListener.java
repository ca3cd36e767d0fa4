/*
 * Declares five callbacks for live chat events. Each takes a non-null model object from the chat
 * core library and covers agent typing, chat ended, chat ending soon, a state change or a received
 * message. None has a default body, so an implementer must supply all five.
 */
package com.dorviza.kotlin.feature_live_chat.presentation;

import com.salesforce.android.chat.core.model.AgentInformation;
import com.salesforce.android.chat.core.model.ChatEndReason;
import com.salesforce.android.chat.core.model.ChatMessage;
import com.salesforce.android.chat.core.model.ChatSessionState;

public abstract interface ChatEventListener {
   public abstract void onAgentTyping(@androidx.annotation.NonNull ChatSessionState event);

   public abstract void onChatEnded(@androidx.annotation.NonNull AgentInformation agent);

   public abstract void onChatEndingSoon(@androidx.annotation.NonNull AgentInformation agent);

   public abstract void onChatStateChanged(@androidx.annotation.NonNull ChatMessage state);

   public abstract void onMessageReceived(@androidx.annotation.NonNull ChatEndReason message);
}
