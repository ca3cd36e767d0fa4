/*
 * Adds component-bound contexts and one-time field injection to a BaseUpadacFragment subclass.
 * onAttach caches a wrapper around the host context and then injects the concrete fragment through
 * the injector interface, which it gets from the lazily created component. getContext, the
 * inflater and the default view-model factory are overridden so callers get fragment-bound
 * versions. Injection waits for attach because the wrapper is set up there first.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.presentation.rinvoq;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.dorviza.upadac.ui.fragments.base.BaseUpadacFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class RinvoqHiltFragment extends BaseUpadacFragment implements GeneratedComponentManagerHolder {
  /**
   * Stays volatile because componentManager() checks it without holding the lock.
   */
  private volatile FragmentComponentManager componentManager;
  /**
   * Lock object, used only when componentManager is still null.
   */
  private final Object componentManagerLock = new Object();
  /**
   * Flipped before the injector call; any later attach skips injection.
   */
  private boolean injected = false;
  /**
   * Created once from the first host context and kept for the life of the instance, so it can be
   * compared with later hosts.
   */
  private android.content.ContextWrapper contextWrapper;
  /**
   * False until initComponentContext has read the flag from the host context.
   */
  private boolean disableContextWrapping;

  private void initComponentContext() {
    // Guard makes this idempotent; the wrapper and the flag are always set in the same pass.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextWrapping = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public android.view.LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The returned inflater wraps its context so inflated views resolve this fragment's bindings.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
    // Layers the Hilt factory over the inherited one, which remains the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, superFactory);
  }

  @Override  public final FragmentComponentManager componentManager() {
    // Outer null test avoids locking after creation; the inner test stops a second thread that
    // waited on the lock from building another manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Called at most once per instance; subclasses may return a different manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The unchecked cast needs this object to be an UpadacTelviMexFragment, otherwise
      // ClassCastException is thrown.
      injected = true;
      ((RinvoqFragmentInjector) generatedComponent()).inject((UpadacTelviMexFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public android.content.Context getContext() {
    // Detached with the flag false gives null; detached with the flag true still returns the
    // wrapper built earlier.
    if (super.getContext() == null && !disableContextWrapping) {
      return null;
    }
    initComponentContext();
    return contextWrapper;
  }
  @Override
  @androidx.annotation.MainThread
  @CallSuper
  public void onAttach(android.app.Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper cw = contextWrapper;
    // Passes on first attach, when no wrapper exists; fails with the message if a cached wrapper
    // points at a different activity than this one.
    Preconditions.checkState(
        cw == null || FragmentComponentManager.findActivity(cw) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initComponentContext();
    inject();
  }
  @Override
  @CallSuper
  public void onAttach(android.content.Context context) {
    // When both overloads fire for the same attach, only the first inject call does anything.
    super.onAttach(context);
    initComponentContext();
    inject();
  }
  @Override  public final Object generatedComponent() {
    // Triggers manager creation on first call; the result is what inject casts to the injector.
    return componentManager().generatedComponent();
  }
}
