/*
 * Gives its subclass Hilt injection. The constructor registers a context-available listener that
 * injects the activity once through the HomeActivityInjector entry point, using the component from
 * a lazily created ActivityComponentManager. After super.onCreate, it fetches the
 * SavedStateHandleHolder from that same manager when the application is a
 * GeneratedComponentManager, and it clears that holder in onDestroy. The default view model
 * factory is wrapped by Hilt's activity factory.
 */
package com.dorviza.patientapp.ui.activity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.dorviza.patientapp.ui.activity.baseactivity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    private final Object componentLock = new Object();

    /**
     * Volatile so that the double-checked creation in componentManager() publishes a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManagerInstance;

    /**
     * Stays null unless injectIfNeeded found a Hilt application, which is why onDestroy checks it
     * before clearing.
     */
    private SavedStateHandleHolder componentManager;

    /**
     * Guards injectActivity so a repeated context-available callback cannot inject twice.
     */
    private boolean injected = false;

    /**
     * Instantiates Injectable Activity
     */
    InjectableActivity() {
        // Registered in the constructor so the listener is already in place when the activity's
        // context becomes available.
        registerContextListener();
    }

    /**
     * Register context listener
     * <p>
     * Registers a listener that injects dependencies when activity context is available.
     * </p>
     */
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    /**
     * Fetches the saved state handle holder when the application holds the Hilt components,
     * and hands it the default view model creation extras when it asks for them.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            componentManager = componentManager().getSavedStateHandleHolder();

            // Extras are only handed over while the holder reports itself invalid, so a holder
            // that already has them is left as is.
            if (componentManager.isInvalid()) {
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the superclass factory, which it receives as the
        // fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first check avoids taking the lock once the manager exists; the second, under the
        // lock, stops two threads from each creating one.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }

        return componentManagerInstance;
    }

    /**
     * Creates activity component manager
     *
     * @return the activity component manager
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Performs activity injection using Hilt.
     */
    protected void injectActivity(){
        // The flag is set before the call, so a failure during inject is not retried by a later
        // callback.
        if (!injected) {
            injected = true;
            ((HomeActivityInjector) (generatedComponent())).inject((HomeActivity) UnsafeCasts.unsafeCast(this));
        }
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

        if (componentManager != null) {
            componentManager.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
