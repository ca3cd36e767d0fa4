package com.dorviza.patientapp.task;

import android.content.Context;

import com.dorviza.patientapp.data.HelpArticle;
import com.dorviza.patientapp.data.InjectionMessages;
import com.dorviza.patientapp.data.ViewState;
import com.dorviza.patientapp.utils.FileUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Randomly selects an injection home screen message from the bundled
 * message JSON asset files.
 *
 * <p>Use {@link #getRandomMessage(Context, int)} to obtain a {@link HelpArticle}.
 */
public class HomeMessageProvider {

    /**
     * Cached for the life of the process. The pediatric choice made on first load is kept even if
     * that state changes later.
     */
    private static String messageJson = null;

    /**
     * Loads and caches the injection message JSON from assets.
     *
     * <p>If {@link #messageJson} is already populated and non-empty,
     * this method is a no-op. Otherwise it reads the pediatric or
     * standard message file.
     *
     * @param context the application context
     */
    private static void loadMessageJson(Context context) {
        // A null or empty cache triggers another asset read on the next call.
        if (messageJson!=null && !messageJson.isEmpty()) return;
        if (ViewState.getInstance().getAppSession().isLinked()) {
            messageJson = FileUtils2.readAssetText(context, "message_pediatric_injection_home.json");
        } else {
            messageJson = FileUtils2.readAssetText(context, "message_injection_home.json");
        }
    }

    /**
     * Returns a randomly selected {@link HelpArticle} from the message pool
     * selected by {@code messageType}.
     *
     * <p>May trigger asset I/O via {@link #loadMessageJson(Context)} on
     * the first call.
     *
     * @param context     the application context
     * @param messageType 1 to 4, selecting the message pool
     * @return a randomly selected {@link HelpArticle}, or {@code null}
     *         if {@code messageType} is not 1 to 4
     */
    public static HelpArticle getRandomMessage(final Context context, final int messageType) {
        loadMessageJson(context);
        Random random = new SecureRandom();

        Gson gson = new Gson();
        Type objectType = new TypeToken<InjectionMessages>() {}.getType();
        // The text is cached, but it is parsed again on every call.
        InjectionMessages injectionMessages = gson.fromJson(messageJson, objectType);

        if (messageType == 1) {
            // nextInt throws when its bound is 0, so each pool used must be non-empty.
            int randomIndex = random.nextInt(injectionMessages.getDayMessages().size());
            return injectionMessages.getDayMessages().get(randomIndex);
        }
        if (messageType == 2) {
            int randomIndex = random.nextInt(injectionMessages.getDoneMessages().size());
            return injectionMessages.getDoneMessages().get(randomIndex);
        }
        if (messageType == 3) {
            int randomIndex = random.nextInt(injectionMessages.getMissedFirstMessages().size());
            return injectionMessages.getMissedFirstMessages().get(randomIndex);
        }
        if (messageType == 4) {
            int randomIndex = random.nextInt(injectionMessages.getMissedSecondMessages().size());
            return injectionMessages.getMissedSecondMessages().get(randomIndex);
        }
        // Any messageType outside 1 to 4 returns null.
        return null;
    }
}
