// Stands in for the Salesforce Chat Core SDK (com.salesforce.android.chat.core), which no registry serves.
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.ChatEndReason;
import com.salesforce.android.chat.core.model.ChatSessionState;

public interface SessionStateListener {
  void onSessionStateChange(ChatSessionState state);

  void onSessionEnded(ChatEndReason endReason);
}
