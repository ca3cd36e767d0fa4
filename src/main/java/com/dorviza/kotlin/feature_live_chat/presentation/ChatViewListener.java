package com.dorviza.kotlin.feature_live_chat.presentation;

import com.salesforce.android.chat.core.model.d_2;

/**
 * Repeats ChatEventListener's callbacks plus count and typing changes, yet does not extend it, so
 * neither type substitutes for the other.
 */
public interface ChatViewListener {
   void onAgentTyping(@androidx.annotation.NonNull com.salesforce.android.chat.core.model.h_2 event);

   void onChatEnded(@androidx.annotation.NonNull com.salesforce.android.chat.core.model.a_2 agent);

   void onChatEndingSoon(@androidx.annotation.NonNull com.salesforce.android.chat.core.model.a_2 agent);

   void onCountChanged(int count);

   void onChatStateChanged(@androidx.annotation.NonNull d_2 state);

   void onMessageReceived(@androidx.annotation.NonNull com.salesforce.android.chat.core.model.k_2 message);

   void onTypingChanged(boolean typing);
}
