// Stands in for the Salesforce Chat Core SDK (com.salesforce.android.chat.core.model), which no registry serves.
package com.salesforce.android.chat.core.model;

public enum ChatSessionState {
  Ready, Verification, Initializing, Connecting, InQueue, Connected, Ending, Disconnected;

  /** Whether the session has left an agent and is ending or ended. */
  public boolean isPostSession() {
    return this == Ending || this == Disconnected;
  }
}
