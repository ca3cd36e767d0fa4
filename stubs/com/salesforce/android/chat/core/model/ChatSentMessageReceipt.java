// Stands in for the Salesforce Chat Core SDK (com.salesforce.android.chat.core.model), which no registry serves.
package com.salesforce.android.chat.core.model;

import java.util.Date;

public class ChatSentMessageReceipt {
  private final String text;
  private final Date timestamp;

  public ChatSentMessageReceipt(String text, Date timestamp) {
    this.text = text;
    this.timestamp = timestamp;
  }

  public String getText() { return text; }
  public Date getTimestamp() { return timestamp; }
}
