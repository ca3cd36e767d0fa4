package com.dorviza.kotlin.feature_live_chat.presentation;

import com.salesforce.android.chat.core.model.d_2;

/**
 * onChatEnded and onChatEndingSoon take the same argument type, so only the method called tells
 * the two events apart.
 */
public abstract interface ChatEventListener {
   public abstract void onAgentTyping(@androidx.annotation.NonNull com.salesforce.android.chat.core.model.h_2 event);

   public abstract void onChatEnded(@androidx.annotation.NonNull com.salesforce.android.chat.core.model.a_2 agent);

   public abstract void onChatEndingSoon(@androidx.annotation.NonNull com.salesforce.android.chat.core.model.a_2 agent);

   public abstract void onChatStateChanged(@androidx.annotation.NonNull d_2 state);

   public abstract void onMessageReceived(@androidx.annotation.NonNull com.salesforce.android.chat.core.model.k_2 message);
}
