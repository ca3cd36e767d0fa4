/*
 * Sets up Hilt for a ComponentActivity. Each constructor registers a context-available listener
 * that injects the activity once through the activity component. That component's manager is
 * created lazily under a lock the first time it is needed. After super.onCreate, the activity
 * fetches the saved-state holder and gives it ViewModel creation extras; onDestroy clears the
 * holder. The default ViewModel factory is wrapped by Hilt's activity factory.
 */
package com.dorviza.kotlin.core.presentation;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseActivity extends ComponentActivity implements GeneratedComponentManagerHolder {

    /**
     * Guards the one-time creation of componentManager. That field is volatile, so the unlocked
     * read in componentManager() sees a fully built object.
     */
    private final Object componentLock = new Object();
    private volatile ActivityComponentManager componentManager;
    /**
     * Set only in setupSavedStateProvider.
     */
    private SavedStateHandleHolder retainedComponentManager;
    /**
     * Becomes true on the first injection, so a later context-available callback does not inject a
     * second time.
     */
    private boolean injected = false;

    /**
     * Both constructors register the injection listener, so injection is wired whichever
     * constructor a subclass chains to.
     */
    BaseActivity() {
        initContextListener();
    }

    BaseActivity(int contentLayoutId) {
        super(contentLayoutId);
        initContextListener();
    }

    private void initContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    /**
     * Only runs when the Application implements GeneratedComponentManager. Otherwise
     * retainedComponentManager stays null and onDestroy skips clear.
     */
    private void setupSavedStateProvider() {
        if (getApplication() instanceof GeneratedComponentManager) {
            retainedComponentManager = componentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid; a valid holder keeps the
            // extras it already has.
            if (retainedComponentManager.isInvalid()) {
                retainedComponentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The unlocked first check skips the lock once the manager exists.
        // The second check stops two threads that both saw null from building two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Subclasses may override this to supply another manager. componentManager() calls it at most
     * once per activity instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's activity factory, which wraps it.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ActivityInjector activityInjector = (ActivityInjector) generatedComponent();
            // Requires this activity to be a ComposeBaseActivity; for any other subclass the
            // explicit cast throws ClassCastException.
            activityInjector.inject((ComposeBaseActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ComponentActivity.onCreate dispatches the context-available callbacks, so injectOnce has
        // already run when setupSavedStateProvider reads the component.
        super.onCreate(savedInstanceState);
        setupSavedStateProvider();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (retainedComponentManager != null) {
            retainedComponentManager.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
