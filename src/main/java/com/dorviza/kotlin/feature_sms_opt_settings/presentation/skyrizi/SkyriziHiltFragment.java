/*
 * Wires a BaseRisaFragment subclass into dependency injection and hands out fragment-bound
 * contexts. Attach callbacks run in a fixed order: they build the context wrapper from the host,
 * then inject the concrete fragment once by casting the lazily created component to the injector
 * interface. getContext returns the cached wrapper, the layout inflater is cloned around a fresh
 * wrapper, and the view-model factory delegates to the inherited one as a fallback.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.presentation.skyrizi;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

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

public abstract class SkyriziHiltFragment extends BaseRisaFragment implements GeneratedComponentManagerHolder {

  /**
   * Checked outside the lock in componentManager(); volatile is what makes the double-checked creation publish a
   * fully built manager.
   */
  private volatile FragmentComponentManager componentManager;
  /**
   * Synchronises only the first manager creation in componentManager.
   */
  private final Object componentManagerLock = new Object();
  /**
   * Guards against double injection; set before the injector call so a later attach sees it
   * already true.
   */
  private boolean injected = false;

  /**
   * First host context wrapped once; no code here resets it, so re-attaching to another activity
   * is caught in onAttach.
   */
  private ContextWrapper contextWrapper;
  /**
   * Read by getContext and only meaningful after initComponentContext has run.
   */
  private boolean disableContextWrapping;

  private void initComponentContext() {
    // Runs its body once; later attaches reuse the existing wrapper and flag.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextWrapping = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked creation: volatile read first, then a second check under the lock so only one
    // manager is ever stored.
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
   * Invoked at most once per fragment instance, from componentManager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // This object must be a RisaTelviMexFragment at runtime; otherwise the explicit cast throws
      // ClassCastException.
      injected = true;
      ((SkyriziFragmentInjector) generatedComponent()).inject((RisaTelviMexFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }


  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is made on each call, around the inflater rather than the host, so inflated
    // views use a fragment-bound context.
    return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
    // Requests for view models the Hilt factory does not handle go to superFactory.
    return DefaultViewModelFactories.getFragmentFactory(this, superFactory);
  }

  @Override
  public Context getContext() {
    // Null only when detached and the flag is false; with the flag true the existing wrapper is
    // returned even after detach.
    if (super.getContext() == null && !disableContextWrapping) {
      return null;
    }
    initComponentContext();
    return contextWrapper;
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper cw = contextWrapper;
    // First attach passes because no wrapper exists yet; a wrapper tied to another activity fails
    // with the message, which blocks reuse across hosts.
    Preconditions.checkState(
        cw == null || FragmentComponentManager.findActivity(cw) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // If the inherited onAttach(Context) leads into the Activity overload too, the injected flag
    // makes the repeat inject call do nothing.
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    // The first call creates the manager; inject casts the returned component to the injector
    // interface.
    return componentManager().generatedComponent();
  }
}
