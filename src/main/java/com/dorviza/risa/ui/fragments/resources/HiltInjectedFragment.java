/*
 * Base fragment that attaches itself to a Hilt component: it builds a FragmentComponentManager
 * lazily, wraps the host context and the layout inflater so that getContext() and inflated views
 * resolve through that component, and supplies Hilt's default ViewModel factory. Both onAttach
 * overloads create the context wrapper once and then call inject(), which fetches the component
 * and injects the concrete fragment. The wrapper, its flag and the injected flag are set on the
 * first attach and kept afterwards.
 */
package com.dorviza.risa.ui.fragments.resources;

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
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltInjectedFragment extends BaseRisaFragment implements GeneratedComponentManagerHolder {
    /**
     * Created by the first ensureContextWrapper call and reused after that, so every later
     * getContext() returns this same wrapper.
     */
    private ContextWrapper contextWrapper;
    /**
     * Records whether the library's get-context fix is disabled for the attached context;
     * getContext() reads it to decide whether a detached fragment still returns the wrapper.
     */
    private boolean hasContextFlag;
    /**
     * volatile so the unlocked null check in componentManager() sees a fully constructed instance
     * set by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject() so member injection runs once per instance.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * @return the lazily created component manager for this fragment.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two racing threads from each creating one.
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
     * Subclasses can override this to supply another manager; it is called at most once, under
     * componentLock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Wraps the attached context once so that the fragment's component can be reached from it.
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // super.getContext() is used because this class's getContext() calls
            // ensureContextWrapper itself, so calling the override here would recurse.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a component-aware wrapper, so views inflated for this fragment
        // see a context tied to its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can create this fragment's ViewModels, with the
        // platform factory passed in as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // A detached fragment has no context unless the get-context fix is disabled.
        if (super.getContext() == null && !hasContextFlag) {
            return null;
        }
        // Once attached, or when the flag is set, the wrapper is built on demand and returned in
        // place of the raw context.
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // On a re-attach, a wrapper left over from an earlier attach must point to the same
        // activity; otherwise checkState throws with the message below.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be "
                        + "retained.");
        // After a re-attach to the same activity this call does nothing, so the original wrapper
        // is kept.
        ensureContextWrapper();
        inject();
    }

    @CallSuper
    @Override public void onAttach(Context context) {
        // super.onAttach must run first so that super.getContext() is non-null when the wrapper is
        // built.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    // Injects the concrete fragment only once, even if it is attached again.
    protected void inject() {
        if (!injected) {
            injected = true;
            // generatedComponent() creates the manager on first use; the cast only succeeds if the
            // concrete fragment is a SavingsCardFragment.
            SavingsCardFragmentComponent injector = ((SavingsCardFragmentComponent) generatedComponent());
            injector.inject((SavingsCardFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
