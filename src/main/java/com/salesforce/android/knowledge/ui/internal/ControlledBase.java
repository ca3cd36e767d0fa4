package com.salesforce.android.knowledge.ui.internal;

import androidx.annotation.Nullable;

import com.salesforce.android.service.common.utilities.control.FetchController;

/**
 * Base implementation that takes a fetch controller, and allow sub-classes to determine it's state.
 */
public abstract class ControlledBase<T> implements FetchController.Listener<T>, FetchController.LoadingListener, FetchController.ActiveListener {

    /**
     * Stays null until attach() runs; each query below reports false before then instead of
     * failing.
     */
    @Nullable
    private FetchController<T> controller;

    /**
     * Check to see if the controller is active.
     *
     * @return true if the controller is active, or false if not.
     */
    public boolean isActive() {
        return controller != null && controller.isActive();
    }

    /**
     * Check to see if the controller is currently loading
     *
     * @return true if the controller is currently loading.
     */
    public boolean isLoading() {
        return controller != null && controller.isLoading();
    }

    /**
     * Check to see if the controller is returned an empty set of data
     *
     * @return true if the controller returned no data.
     */
    public boolean isEmpty() {
        // Only meaningful once the controller has finished a fetch; before attach() this is false,
        // not true.
        return controller != null && controller.isEmpty();
    }

    /**
     * Attach the controller, and all of the control listeners.
     */
    public void attach() {
        // Each attach builds a new controller, so attaching twice replaces the old one without
        // detaching it. Controller state is not carried across attaches.
        controller = createController();
        controller.attach(this);
    }

    /**
     * Dettach the controller from the listeners.
     */
    public void detach() {
        // The reference is kept after detaching, so the queries above still report the last
        // controller's state.
        if (controller != null) {
            controller.detach(this);
        }
    }

    /**
     * Get a new controller for this implementer
     *
     * @return a controller that should be used to handle the results from the server.
     */
    protected abstract FetchController<T> createController();
}
