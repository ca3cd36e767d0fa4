/*
 * Supplies the case list feature to a provider lookup: it answers whether a requested presenter
 * type can be served and builds one from the UI client.
 */
package com.salesforce.android.cases.ui.internal.features.caselist;

import com.salesforce.android.cases.ui.internal.client.CaseUIClientImpl;
import com.salesforce.android.cases.ui.internal.features.shared.Presenter;

import app.support2.CasesFeatureProvider;

public class CaseListPresenterFactory implements CasesFeatureProvider<CaseListContract.Presenter> {
    @Override
    public boolean supportsFeature(Class<? extends Presenter> feature) {
        // True when feature is the case list presenter contract or any supertype of it, so a
        // request for the base Presenter type also matches.
        return feature.isAssignableFrom(CaseListContract.Presenter.class);
    }

    @Override
    public CaseListContract.Presenter createFeature(CaseUIClientImpl caseUIClient) {
        // Each call returns a fresh presenter.
        return new CaseListPresenter(caseUIClient);
    }
}
