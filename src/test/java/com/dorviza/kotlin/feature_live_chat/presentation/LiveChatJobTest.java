package com.dorviza.kotlin.feature_live_chat.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorviza.patientapp.ui.Taps.tap;

import android.content.Intent;
import android.os.Looper;

import com.dorviza.kotlin.ComposeTree;
import com.dorviza.kotlin.feature_live_chat.LiveChatManager;
import com.dorviza.kotlin.feature_live_chat.R;
import com.dorviza.patientapp.service.BrandCalls;
import com.dorviza.patientapp.ui.activity.HomeActivity;
import com.dorviza.patientapp.ui.fragments.medicationtracking.InjectionTrackingJobTest;
import com.salesforce.android.chat.core.ChatClient;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import standin.StandInServer;

/** Live chat: Decline confirmed leaves; the consent steps, the greeting by first name, the queue, an agent who joins and answers, the chat reopened, the agent typing and ending (the test plays the agent). */
@RunWith(RobolectricTestRunner.class)
public class LiveChatJobTest {

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.pointAppAtServer();
    }

    @After
    public void resumeFrames() {
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    @Test
    public void chatWithAnAgent() throws Exception {
        // The consent steps' pages show an endless spinner while their page loads, which a test's
        // web view never reports: frames come as the clock moves.
        ShadowChoreographer.setPaused(true);
        // Decline asks to confirm; confirming leaves the chat
        ActivityController<LiveChatActivity> declined = Robolectric.buildActivity(LiveChatActivity.class, new Intent().putExtra("app_brand", "HUMIRA")).setup();
        settle();
        ComposeTree.tap(declined.get(), declined.get().getString(R.string.live_chat_decline));
        settle();
        assertTrue(ComposeTree.dialogTexts().contains(declined.get().getString(R.string.ds_alert_dialog_title)));
        ComposeTree.clickInDialog(declined.get().getString(R.string.ds_alert_dialog_confirm).toUpperCase(Locale.ROOT));
        settle();
        assertTrue(declined.get().isFinishing());
        declined.pause().stop().destroy();

        // a signed-in patient's chat: the session keeps the PIN as its nickname
        HomeActivity home = InjectionTrackingJobTest.openHome();
        ActivityController<LiveChatActivity> screen = Robolectric.buildActivity(LiveChatActivity.class, new Intent().putExtra("app_brand", "HUMIRA")).setup();
        LiveChatActivity chat = screen.get();
        settle();
        assertTrue(ComposeTree.texts(chat).contains(chat.getString(R.string.live_chat_privacy_title)));
        ComposeTree.click(chat, chat.getString(R.string.continue_button_text));
        settle();
        assertTrue(ComposeTree.texts(chat).contains(chat.getString(R.string.chat_acknowledge_isi_title)));
        ComposeTree.click(chat, chat.getString(R.string.continue_button_text));
        settle();
        assertTrue(ComposeTree.texts(chat).contains(chat.getString(R.string.chat_msg_connecting_initialized)));
        assertTrue(ComposeTree.texts(chat).toString(), ComposeTree.texts(chat).contains(chat.getString(R.string.chat_msg_welcome, BrandCalls.patient().getFirstName())));

        ChatClient agentSide = LiveChatManager.INSTANCE.getChatClient();
        agentSide.agentJoins("Alex");
        agentSide.agentSends("Hello, how can I help?");
        settle();
        assertTrue(ComposeTree.texts(chat).contains("Hello, how can I help?"));
        assertTrue(ComposeTree.texts(chat).toString(), ComposeTree.texts(chat).stream().anyMatch(t -> t.startsWith("Alex, ")));   // who sent it, and when

        ComposeTree.type(chat, "I missed a dose");
        settle();
        ComposeTree.clickAfterTextField(chat);
        settle();
        assertEquals(Collections.singletonList("I missed a dose"), agentSide.getSentMessages());

        // left for home and reopened from its chat bubble: the conversation goes on
        screen.pause().stop().destroy();
        home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        tap(home.findViewById(com.dorviza.patientapp.R.id.chat_layout));
        chat = Robolectric.buildActivity(LiveChatActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        assertTrue(ComposeTree.texts(chat).toString(), ComposeTree.texts(chat).contains("Hello, how can I help?"));
        assertTrue(ComposeTree.texts(chat).contains("I missed a dose"));

        agentSide.agentTyping(true);
        settle();
        agentSide.agentEnds();
        settle();
        assertTrue(ComposeTree.texts(chat).contains(chat.getString(R.string.chat_ended_newchat)));
    }
}
