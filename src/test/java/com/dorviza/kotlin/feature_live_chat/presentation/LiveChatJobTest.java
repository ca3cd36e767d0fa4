package com.dorviza.kotlin.feature_live_chat.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorviza.kotlin.ComposeTree;
import com.dorviza.kotlin.feature_live_chat.LiveChatManager;
import com.dorviza.kotlin.feature_live_chat.R;
import com.salesforce.android.chat.core.ChatClient;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Live chat: consent, the queue, an agent who joins, answers, types and ends (the test plays the agent). */
@RunWith(RobolectricTestRunner.class)
public class LiveChatJobTest {

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void chatWithAnAgent() {
        LiveChatActivity chat = Robolectric.buildActivity(LiveChatActivity.class, new Intent().putExtra("app_brand", "HUMIRA")).setup().get();
        settle();
        ComposeTree.click(chat, chat.getString(R.string.continue_button_text));
        settle();
        assertTrue(ComposeTree.texts(chat).contains(chat.getString(R.string.chat_msg_connecting_initialized)));

        ChatClient agentSide = LiveChatManager.INSTANCE.getChatClient();
        agentSide.agentJoins("Alex");
        agentSide.agentSends("Hello, how can I help?");
        settle();
        assertTrue(ComposeTree.texts(chat).contains("Hello, how can I help?"));

        ComposeTree.type(chat, "I missed a dose");
        settle();
        ComposeTree.clickAfterTextField(chat);
        settle();
        assertEquals(Collections.singletonList("I missed a dose"), agentSide.getSentMessages());

        agentSide.agentTyping(true);
        settle();
        agentSide.agentEnds();
        settle();
        assertTrue(ComposeTree.texts(chat).contains(chat.getString(R.string.chat_ended_newchat)));
    }
}
