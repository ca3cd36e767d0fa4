package com.salesforce.android.knowledge.ui;

import androidx.annotation.Nullable;

import app.model3.SurveyBase;

/**
 * Used to provide knowledge title to the app for a {@link SurveyBase}.
 *
 * @see SurveyBase
 */
public interface TitleProvider {
    /**
     * Null is allowed and means no custom title for this item.
     */
    @Nullable String getTitle(SurveyBase item);
}
