/*
 * Groups one case's label, summary, attributes, form section and feed.
 */
package com.salesforce.android.cases.core.model;

public interface CaseBundle {
    String getLabel();

    CaseSummary getSummary();

    Attributes getAttributes();

    FormSection getSection();

    CaseFeed getFeed();
}
