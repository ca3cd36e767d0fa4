/*
 * Provides Hilt injection for UpadacRegistrationActivity. A context-available listener registered
 * in the constructor calls injectActivity once, during super.onCreate, with the component from a
 * lazily built, cached ActivityComponentManager. After super.onCreate, injectIfNeeded hands the
 * saved-state holder the default view-model creation extras when it reports invalid, and onDestroy
 * clears it. The view-model factory wraps the superclass default in Hilt's activity factory.
 */
package com.dorviza.upadac.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.dorviza.upadac.ui.activity.base.UpadacBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt setup for {@link UpadacRegistrationActivity}: lazily creates the activity component and
 * injects the activity once its context is available.
 */
abstract class UpadacRegistrationHiltBase extends UpadacBaseActivity implements GeneratedComponentManagerHolder {



    private SavedStateHandleHolder hiltComponentManager;


    /**
     * Volatile so the unsynchronized null check in componentManager reads a manager that is fully
     * built.
     */
    private volatile ActivityComponentManager componentManagerCache;

    private final Object componentLock = new Object();
    /**
     * Guards against a second injection. It is set before inject runs, so a repeated callback
     * returns without injecting.
     */
    private boolean injected = false;

    UpadacRegistrationHiltBase() {
        super();
        // Called from the constructor so the listener exists before onCreate dispatches context
        // availability.
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectActivity();
                    }
                });
    }

    /**
     * Skipped unless the application implements GeneratedComponentManager, in which case
     * hiltComponentManager stays null.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            hiltComponentManager = componentManager().getSavedStateHandleHolder();
            // setExtras runs only on an invalid holder, so a holder that already has extras is
            // left as it is.
            if (hiltComponentManager.isInvalid()) {
                hiltComponentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory handles Hilt view models and passes other requests on to the
        // superclass factory.
        return DefaultViewModelFactories
                .getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked lazy creation of the component manager
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    // createComponentManager runs here at most once per instance, because the
                    // second null check is inside the lock.
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when injectIfNeeded skipped the assignment, so clear is called only on a holder
        // that was actually fetched.
        if (hiltComponentManager != null) {
            hiltComponentManager.clear();
        }
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // Inject only once
        if (!injected) {
            injected = true;
            ((UpadacRegistrationActivityInjector) generatedComponent()).inject((UpadacRegistrationActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
