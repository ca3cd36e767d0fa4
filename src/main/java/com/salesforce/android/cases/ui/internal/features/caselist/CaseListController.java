/*
 * Connects the case list activity to its presenter and forwards lifecycle events to it. When a
 * presenter is attached, the controller registers itself as the finisher and hands over the
 * activity's case list view. After that, resume reloads the list, destroy releases the presenter,
 * and back presses navigate up; finishing ends the activity.
 */
package com.salesforce.android.cases.ui.internal.features.caselist;

import com.salesforce.android.cases.ui.internal.features.shared.ActivityPresenter;

public class CaseListController extends ActivityPresenter<CaseListActivity, CaseListContract.Presenter>
        implements CaseListContract.Presenter.Finisher {

    private CaseListActivity activity;
    private CaseListContract.Presenter presenter;

    public CaseListController(CaseListActivity activity) {
        super(activity, CaseListContract.Presenter.class);
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.finish();
    }

    @Override
    public boolean handleBackPressed() {
        // presenter stays null until attachPresenter runs, so back presses, resumes and destroys
        // before then do nothing.
        if (presenter != null) {
            presenter.navigateUp();
        }

        return false;
    }

    @Override
    protected void attachPresenter(CaseListContract.Presenter presenter) {
        this.presenter = presenter;
        // The finisher is registered before attachView, so it is already in place when the view is
        // attached.
        presenter.setFinisher(this);
        presenter.attachView(activity.getCaseListView());
    }

    @Override
    public void onDestroy() {
        if (this.presenter != null) {
            this.presenter.release();
        }
    }

    @Override
    public void onResume() {
        if (this.presenter != null) {
            presenter.reload();
        }
    }
}
