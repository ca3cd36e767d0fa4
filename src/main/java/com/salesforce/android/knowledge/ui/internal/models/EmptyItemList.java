/*
 * Supplies a survey section with no questions: order zero, and required, visible and enabled all
 * false. The question list is the shared immutable empty list, so callers cannot add to it.
 */
package com.salesforce.android.knowledge.ui.internal.models;

import app.model3.SurveyBase;
import app.model3.SurveySection;

import java.util.Collections;
import java.util.List;

public class EmptyItemList implements SurveySection {
    private final List<SurveyBase> items = Collections.emptyList();

    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public List<SurveyBase> getQuestions() {
        return items;
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    @Deprecated
    public boolean isVisible() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
