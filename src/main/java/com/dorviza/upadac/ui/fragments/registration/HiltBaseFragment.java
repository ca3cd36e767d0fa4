/*
 * Provides Hilt dependency injection for the fragment that extends it. componentManager() builds a
 * FragmentComponentManager lazily. getContext() and onGetLayoutInflater return wrappers, so
 * lookups and inflated views go through the component. Both onAttach overloads create the context
 * wrapper from the host context and then inject the fragment once through the generated
 * SavingsCardTermsInjector entry point. Default ViewModel factories are routed through Hilt's
 * fragment factory.
 */
package com.dorviza.upadac.ui.fragments.registration;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

abstract class HiltBaseFragment extends BaseUpadacFragment implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so the unlocked read in componentManager() sees a fully built manager once another
     * thread has published it.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private ContextWrapper componentContext;
    /**
     * Read from FragmentGetContextFix when the wrapper is first built. When true, getContext()
     * keeps returning the earlier wrapper even after the host context becomes null.
     */
    private boolean disableGetContextFix;

    private void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(
                    super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater over a wrapper means views inflated for this fragment get a context
        // that can reach the component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The first check skips the lock once the manager exists, and the
        // second check inside the lock stops two threads from each creating a manager.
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
     * Overridable hook. Through componentManager() it runs at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        // Both onAttach overloads call this; the flag keeps injection to a single run.
        if (!injected) {
            // The flag is set before the inject call. The cast of this assumes the running
            // instance is a SavingsCardTermsFragment.
            injected = true;
            ((SavingsCardTermsInjector) generatedComponent()).inject((SavingsCardTermsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With the fix enabled, a detached fragment reports null rather than handing out a wrapper
        // around a context it no longer has.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds the wrapper from any earlier attach. checkState throws with the message below when
        // that wrapper's activity is not the one now attaching.
        ContextWrapper possibleParentContext = componentContext;
        dagger.hilt.internal.Preconditions.checkState(
                possibleParentContext == null || FragmentComponentManager.findActivity(possibleParentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        // Builds the wrapper only on the first attach; a repeated attach to the same activity
        // reuses it.
        ensureContextWrapper();
        injectIfNeeded();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        // The first call here creates the manager through componentManager().
        return componentManager().generatedComponent();
    }
}
