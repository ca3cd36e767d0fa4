/*
 * Connects CaseFeedActivity to the case feed feature presenter. When ActivityPresenter hands over
 * the feature, it is stored, given this object as its completion callback and attached to the
 * activity's CaseFeedView. Completion finishes the activity, back presses become navigateBack, and
 * onDestroy stops the feature.
 */
package com.salesforce.android.cases.ui.internal.features.casefeed;

import com.salesforce.android.cases.ui.internal.features.shared.ActivityPresenter;

class CaseFeedPresenter extends ActivityPresenter<CaseFeedActivity, CaseFeedContract.CaseFeedPresenter> implements CaseFeedContract.CaseFeedPresenter.CompletionCallback {
    private CaseFeedContract.CaseFeedPresenter contract;
    private CaseFeedActivity activity;

    CaseFeedPresenter(CaseFeedActivity activity) {
        super(activity, CaseFeedContract.CaseFeedPresenter.class);
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.finish();
    }

    @Override
    public boolean handleBackPressed() {
        // Before a feature is attached this does nothing. In every case it returns false, so the
        // activity still runs its default back handling.
        if (contract != null) {
            contract.navigateBack();
        }
        return false;
    }

    @Override
    protected void attachPresenter(CaseFeedContract.CaseFeedPresenter feature) {
        contract = feature;
        feature.setCompletionCallback(this);
        // Reads the view through the activity, so the activity must have set its view before this
        // is called.
        feature.attachView(activity.getCaseFeedView());
    }

    @Override
    public void onDestroy() {
        if (contract != null) {
            contract.stop();
        }
    }
}
