/*
 * Declares what a knowledge UI controller offers: launch from an Activity, optionally with a
 * post-chat survey, close it, register close listeners, and expose its config, client and three
 * providers that must not be null.
 */
package com.salesforce.android.knowledge.ui;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.model3.SurveyBase;
import com.salesforce.android.knowledge.core.KnowledgeClient;

public interface KnowledgeUiController {

    void launch(Activity activity);

    void addCloseListener(@NonNull CloseListener listener);

    void removeCloseListener(@NonNull CloseListener listener);

    void close();

    KnowledgeUiConfig2 getConfig();

    @NonNull
    TitleProvider getTitleProvider();

    @NonNull
    DrawableProvider getDrawableProvider();

    @NonNull
    LinkTextProvider getLinkTextProvider();

    KnowledgeClient getKnowledgeClient();

    void launch(Activity activity, SurveyBase postChatSurvey);

    /**
     * Callback added through addCloseListener and taken off again through removeCloseListener.
     */
    interface CloseListener {
        void onClose();
    }
}
