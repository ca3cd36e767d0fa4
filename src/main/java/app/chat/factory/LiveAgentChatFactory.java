/*
 * Builds a ChatSession from the results of the client's d() and a() calls, in that order, followed
 * by the given transcript, which is passed on unfiltered.
 */
package app.chat.factory;

import androidx.annotation.NonNull;

import livechat.ChatMessage;

import com.salesforce.android.service.common.liveagentclient.g_2;

import java.util.List;

public class LiveAgentChatFactory
        implements ChatSessionFactory {

    @Override
    public ChatSession create(@NonNull g_2 liveAgentClient,
                                       @NonNull List<ChatMessage> chatTranscript) {
        // Both client calls run on every create(), so each session gets the values read at that
        // moment.
        return new ChatSession(
                liveAgentClient.d(),
                liveAgentClient.a(),
                chatTranscript);
    }
}
