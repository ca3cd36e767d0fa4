package com.salesforce.android.cases.ui.internal.features.shared;

import android.os.Bundle;

/**
 * Lifecycle hooks for a presenter to be called from Activity lifecycle events.
 */
interface PresenterLifecycle {
    /**
     * Called during onCreate of the activity.
     */
    void onCreate(Bundle savedInstanceState);

    /**
     * Handle back pressed.
     *
     * Returns true if back press was handled , false otherwise which indicates to the
     * Activity implementation that it should instead call through onBackPressed.
     *
     * @return boolean indicating whether or not backpress was handled
     */
    boolean handleBackPressed();

    /**
     * Called when data needs to be loaded asynchronously so a View can continue to be utilized.
     */
    void subscribe(Bundle savedInstanceState);

    /**
     * Called when the activity is to reload its state.
     */
    void reload();

    /**
     * Called during onDestroy of the activity.
     */
    void onDestroy();

    /**
     * Called during onResume of the activity.
     */
    void onResume();
}
