/*
 * Declares UI-side chat callbacks: the five event callbacks of ChatEventListener with the same
 * parameter types, plus an unread-count update and a typing-flag change. It does not extend
 * ChatEventListener, so a class that implements both interfaces satisfies each shared method with
 * a single body.
 */
package com.dorviza.kotlin.feature_live_chat.presentation;

import com.salesforce.android.chat.core.model.AgentInformation;
import com.salesforce.android.chat.core.model.ChatEndReason;
import com.salesforce.android.chat.core.model.ChatMessage;
import com.salesforce.android.chat.core.model.ChatSessionState;

public interface ChatViewListener {
   void onAgentTyping(@androidx.annotation.NonNull ChatSessionState event);

   void onChatEnded(@androidx.annotation.NonNull AgentInformation agent);

   void onChatEndingSoon(@androidx.annotation.NonNull AgentInformation agent);

   void onUnreadCountChanged(int count);

   void onChatStateChanged(@androidx.annotation.NonNull ChatMessage state);

   void onMessageReceived(@androidx.annotation.NonNull ChatEndReason message);

   void onTypingChanged(boolean typing);
}
