/*
 * Lets a feature lookup ask whether it can supply the case feed presenter, and builds one around
 * the given CaseUIClientImpl.
 */
package com.salesforce.android.cases.ui.internal.features.casefeed;

import app.support2.CasesFeatureProvider;

import com.salesforce.android.cases.ui.internal.client.CaseUIClientImpl;
import com.salesforce.android.cases.ui.internal.features.shared.Presenter;

public class PresenterFactory implements CasesFeatureProvider<CaseFeedContract.CaseFeedPresenter> {

    @Override
    public boolean supportsFeature(Class<? extends Presenter> presenterClass) {
        // isAssignableFrom is true when the requested class is CaseFeedPresenter or one of its
        // supertypes, so asking for the base Presenter also matches.
        return presenterClass.isAssignableFrom(CaseFeedContract.CaseFeedPresenter.class);
    }

    @Override
    public CaseFeedContract.CaseFeedPresenter createFeature(CaseUIClientImpl context) {
        // Each call returns a new presenter; no instance is cached or shared.
        return new CaseFeedPresenterImpl(context);
    }

}
