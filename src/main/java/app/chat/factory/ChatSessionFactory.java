/*
 * Lets callers build a ChatSession from a g_2 client and a message list without depending on a
 * concrete implementation.
 */
package app.chat.factory;

import androidx.annotation.NonNull;

import livechat.ChatMessage;

import com.salesforce.android.service.common.liveagentclient.g_2;

import java.util.List;

public interface ChatSessionFactory {
    ChatSession create(@NonNull g_2 client,
                                @NonNull List<ChatMessage> messages);
}
