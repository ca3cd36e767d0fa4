/*
 * Links the publisher activity to its controller. On attach it keeps the controller, registers
 * itself as close listener, gives the view the activity's fragment manager, then attaches the
 * view. Close events finish the activity, and destroy releases the controller.
 */
package com.salesforce.android.cases.ui.internal.features.publisher;

import com.salesforce.android.cases.ui.internal.features.publisher.CasePublisherContract.PublisherController;
import com.salesforce.android.cases.ui.internal.features.shared.ActivityPresenter;

/**
 * Presenter layer for case publisher screen.
 * Listens for close events to finish the activity and releases the controller on destroy.
 */

public class CasePublisherPresenter extends ActivityPresenter<CasePublisherActivity, PublisherController> implements PublisherController.CloseListener {

    private PublisherController controller;
    private CasePublisherActivity activity;

    public CasePublisherPresenter(CasePublisherActivity activity) {
        super(activity, PublisherController.class);
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }

    @Override
    public boolean handleBackPressed() {
        // False while no controller is attached, so the activity falls back to default back
        // handling.
        return controller != null && controller.handleBackPress();
    }

    @Override
    protected void onAttach(PublisherController controller) {
        this.controller = controller;
        controller.setCloseListener(this);
        // Done before attachView so the view already has the fragment manager when attached.
        activity.getPublisherView().setFragmentManager(activity.getSupportFragmentManager());
        controller.attachView(activity.getPublisherView());
    }

    @Override
    public void onDestroy() {
        // Skipped when no controller was ever attached.
        if (controller != null) {
            controller.release();
        }
    }
}
