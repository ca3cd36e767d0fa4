/*
 * Supplies dependency injection for the rebate fragment. It swaps the fragment's context and
 * layout inflater for wrappers tied to a lazily created component manager, and it injects the
 * concrete fragment the first time it attaches. Either onAttach overload builds the context
 * wrapper before injecting, and generatedComponent resolves through componentManager, which
 * creates the manager at most once. View models come from a factory wrapped around the default
 * one.
 */
package com.dorviza.risa.ui.fragments.resources.prescriptionrebate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dorviza.risa.ui.fragments.BaseRisaFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

// Wraps the fragment context for injection and injects the rebate fragment once on attach.
abstract class PrescriptionRebateBaseFragment extends BaseRisaFragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked creation in componentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean contextFixDisabled;
    private ContextWrapper componentContext;
    private boolean injected = false;

    /**
     * Builds the wrapper and reads the context-fix flag only on the first call; later calls keep
     * the existing wrapper.
     */
    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            // Set before the inject call, so repeated onAttach calls inject at most once per
            // instance.
            injected = true;
            ((RebateFragmentInjector) generatedComponent()).inject((PrescriptionRebateFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapper, so views inflated by this fragment see the injection
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Returns null while the fragment is detached, unless the context fix is disabled;
        // otherwise callers get the wrapper, not the host context.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }

        initContext();

        return componentContext;
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Rejects a reattach whose wrapper belongs to a different activity; the first attach
        // passes because the wrapper is still null.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initContext();
        injectOnce();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initContext();
        injectOnce();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
