/*
 * Sets up the Hilt dependency-injection plumbing that the resources fragment subclass builds on.
 * The first attach wraps the host context in a component context and injects the fragment, and it
 * does so only once. The same wrapper also backs getContext and the layout inflater. The component
 * manager is created lazily and shared safely across threads, and every generatedComponent call
 * goes through it. The ViewModel factory is wrapped so that Hilt-provided ViewModels can be
 * resolved.
 */
package com.dorviza.upadac.ui.fragments.resources;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base of the resources fragment: wraps the fragment context, provides the
 * component manager and injects the fragment once it is attached.
 */
abstract class HiltResourcesFragment extends BaseUpadacFragment
	implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Guards the one-time creation of componentManager in componentManager().
     */
    private final Object componentLock = new Object();
    /**
     * Volatile so that a manager published inside the synchronized block is seen fully by threads
     * that read it without taking the lock.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Created once on the first attach and then reused for every getContext call and for
     * injection.
     */
    private ContextWrapper componentContext;

    /**
     * Copied from Hilt's FragmentGetContextFix flag. When true, getContext keeps returning the
     * cached wrapper even while the platform context is null.
     */
    private boolean componentContextInitExternally = false;
    /**
     * Set before the inject call, so a second attach callback in the same attach does not inject a
     * second time.
     */
    private boolean injected = false;

    private void ensureComponentContext() {
        if (componentContext == null) {
            // The wrapper is built over the platform context; the flag on the next line is also
            // read from that same context.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(),this);
            componentContextInitExternally = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflaters handed to the fragment are cloned onto a component-aware wrapper so that
        // inflated views can resolve Hilt bindings.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the platform default and is used for any ViewModel requested
        // without an explicit factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // lazily created, double-checked under the lock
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
     * Called at most once, from componentManager() while it holds componentLock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects the fragment if it has not been injected yet.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((ResourcesFragmentComponent) generatedComponent())
                    .inject((ResourcesSavingsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach there is no wrapper yet and the platform context is null, so
        // this returns null instead of building a wrapper over null.
        if (super.getContext() == null && !componentContextInitExternally) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        // The check below compares against the activity found from the existing wrapper, which
        // only exists after an earlier attach.
        super.onAttach(activity);
        // the fragment must not be re-attached to a different activity
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        // AndroidX's onAttach(Context) also calls this overload for activity hosts, and the
        // injected flag keeps the two calls from injecting twice.
        injectOnce();
    }

    @Override
    @MainThread
    public void onAttach(Context context) {
        super.onAttach(context);
        // This is the path taken for every host, so the wrapper and the injection do not depend on
        // an Activity being passed.
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final Object generatedComponent() {
        // Creates the manager on first use and delegates to it.
        return componentManager().generatedComponent();
    }
}
