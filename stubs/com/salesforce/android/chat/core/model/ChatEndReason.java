// Stands in for the Salesforce Chat Core SDK (com.salesforce.android.chat.core.model), which no registry serves.
package com.salesforce.android.chat.core.model;

public enum ChatEndReason {
  EndedByClient, EndedByAgent, NoAgentsAvailable, LiveAgentTimeout, NetworkError, VerificationError, Unknown
}
