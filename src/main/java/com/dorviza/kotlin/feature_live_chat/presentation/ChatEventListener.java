package com.dorviza.kotlin.feature_live_chat.presentation;

import com.salesforce.android.chat.core.model.d_2;

/**
 * onChatEnded and onChatEndingSoon take the same argument type, so only the method called tells
 * the two events apart.
 */
public abstract interface ChatEventListener {
   public abstract void onAgentTyping(@f9.l_2 com.salesforce.android.chat.core.model.h_2 event);

   public abstract void onChatEnded(@f9.l_2 com.salesforce.android.chat.core.model.a_2 agent);

   public abstract void onChatEndingSoon(@f9.l_2 com.salesforce.android.chat.core.model.a_2 agent);

   public abstract void onChatStateChanged(@f9.l_2 d_2 state);

   public abstract void onMessageReceived(@f9.l_2 com.salesforce.android.chat.core.model.k_2 message);
}
