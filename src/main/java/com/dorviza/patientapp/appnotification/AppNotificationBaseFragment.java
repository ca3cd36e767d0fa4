/*
 * Ties a fragment to Hilt's fragment component. The fragment's context and layout inflater are
 * replaced with wrappers bound to this fragment, view models come from a Hilt-aware factory, and
 * fields are injected when the fragment attaches. Both onAttach overloads first create the context
 * wrapper and then call inject; the injected flag makes injection happen once per instance. The
 * component manager is created lazily with double-checked locking on a volatile field, and
 * generatedComponent reads through it.
 */
package com.dorviza.patientapp.appnotification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class AppNotificationBaseFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Null until the first attach, or the first getContext call with a host. Once set it is reused
     * for the fragment's lifetime, which is why onAttach checks that it still wraps the same
     * activity.
     */
    private ContextWrapper componentContext;

    /**
     * Set together with the wrapper. When true, getContext returns the wrapper even while the
     * fragment has no host context.
     */
    private boolean disableGetContext;

    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private void initContextIfNeeded() {
        if (componentContext == null) {
            componentContext =
                    dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The volatile read skips the lock once the manager exists. The second check inside the lock
     * keeps two racing threads from both creating a manager.
     */
    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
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
     * Creates the component manager. This method can be overridden to create a custom component manager.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    private boolean injected = false;

    protected void inject() {
        if (!injected) {
            injected = true;
            ((AppNotificationFragmentComponent) generatedComponent()).inject(
                    (AppNotificationFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a wrapped context lets views inflated by this fragment reach
        // the fragment's component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // With no host and the fix flag not disabled, this returns null just as a plain fragment
        // would. Otherwise it falls through to the wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextIfNeeded();
        return componentContext;
    }

    @Override
    @MainThread
    @androidx.annotation.CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Make sure ContextWrapper is valid if Activity's Context is different.
        ContextWrapper wrapper = componentContext;
        // A fragment reattached to a different activity would still hold a wrapper around the old
        // one. checkState throws IllegalStateException in that case instead of injecting against a
        // stale context.
        Preconditions.checkState(
                wrapper == null || dagger.hilt.android.internal.managers
                        .FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initContextIfNeeded();
        inject();
    }

    @Override
    @androidx.annotation.CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
