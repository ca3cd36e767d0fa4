// Stands in for the Salesforce Chat Core SDK (com.salesforce.android.chat.core), which no registry serves:
// createClient hands back an in-process ChatClient at once (see ChatClient).
package com.salesforce.android.chat.core;

import android.content.Context;
import com.salesforce.android.service.common.utilities.control.Async;

public class ChatCore {
  private final ChatConfiguration configuration;

  private ChatCore(ChatConfiguration configuration) {
    this.configuration = configuration;
  }

  public static ChatCore configureClient(ChatConfiguration configuration) {
    return new ChatCore(configuration);
  }

  public Async<ChatClient> createClient(Context context) {
    return Async.of(new ChatClient(configuration));
  }
}
