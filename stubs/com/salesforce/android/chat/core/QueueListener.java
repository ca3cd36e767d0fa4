// Stands in for the Salesforce Chat Core SDK (com.salesforce.android.chat.core), which no registry serves.
package com.salesforce.android.chat.core;

public interface QueueListener {
  void onQueuePositionUpdate(int queuePosition);

  void onQueueEstimatedWaitTimeUpdate(int estimatedWaitTime, int queuePosition);
}
