/*
 * Adapts an optional LinkTextProvider so getLinkText never returns null. The wrapped provider's
 * text passes through when there is one, and an empty string stands in when there is no provider
 * or it returns null.
 */
package com.salesforce.android.knowledge.ui.internal;

import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.ui.LinkTextProvider;

import app.model3.SurveyBase;

public class TitleProviderWrapper implements LinkTextProvider {

    private final @Nullable LinkTextProvider provider;

    private TitleProviderWrapper(@Nullable LinkTextProvider provider) {
        this.provider = provider;
    }

    public static TitleProviderWrapper wrap(@Nullable LinkTextProvider provider) {
        return new TitleProviderWrapper(provider);
    }

    @Override
    public String getLinkText(SurveyBase article) {
        if (this.provider != null) {
            String title = this.provider.getLinkText(article);

            if (title != null) {
                return title;
            }
        }
        // Reached with no provider or a null link text from it.
        return "";
    }
}
