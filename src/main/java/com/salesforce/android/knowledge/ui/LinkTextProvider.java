package com.salesforce.android.knowledge.ui;

import androidx.annotation.Nullable;

import app.model3.SurveyBase;

/**
 * Used to provide knowledge link text to the app for a {@link SurveyBase}. If the provider
 * returns null then other methods are used to deduce the text.
 *
 * @see SurveyBase
 */
public interface LinkTextProvider {
    /**
     * Null is allowed and means no custom text for this survey, so other ways of deducing it
     * apply.
     */
    @Nullable String getLinkText(SurveyBase survey);
}
