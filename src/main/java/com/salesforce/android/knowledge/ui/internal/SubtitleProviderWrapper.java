/*
 * Adapts an optional TitleProvider so getTitle never returns null. The wrapped provider's title
 * passes through when there is one, and an empty string stands in when there is no provider or it
 * returns null.
 */
package com.salesforce.android.knowledge.ui.internal;

import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.ui.TitleProvider;

import app.model3.SurveyBase;

public class SubtitleProviderWrapper implements TitleProvider {

    private final @Nullable TitleProvider provider;

    private SubtitleProviderWrapper(@Nullable TitleProvider provider) {
        this.provider = provider;
    }

    public static SubtitleProviderWrapper wrap(@Nullable TitleProvider provider) {
        return new SubtitleProviderWrapper(provider);
    }

    @Override
    public String getTitle(SurveyBase article) {
        if (this.provider != null) {
            String title = this.provider.getTitle(article);

            if (title != null) {
                return title;
            }
        }
        // Reached with no provider or a null title from it.
        return "";
    }
}
