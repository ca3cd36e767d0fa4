/*
 * Gives a fragment base class dependency injection and a fragment-bound context on top of
 * BaseFragment. Each attach callback first caches a context wrapper built from the host context
 * and then injects the concrete fragment once. It injects by casting the lazily built component to
 * the injector interface. getContext, the layout inflater and the view-model factory all hand out
 * objects tied to this fragment rather than to the bare host.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.presentation.humira;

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

import com.dorviza.patientapp.ui.fragments.basefragment.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HumiraHiltFragment extends BaseFragment implements GeneratedComponentManagerHolder {

  /**
   * componentManager() reads this outside the lock, so it must stay volatile or another thread could see a
   * partly built manager.
   */
  private volatile FragmentComponentManager componentManager;
  /**
   * Taken only while the manager is first being built; later reads never lock.
   */
  private final Object componentManagerLock = new Object();
  /**
   * Set before the injector runs, so a repeated or second attach callback does not inject the same
   * fragment twice.
   */
  private boolean injected = false;

  /**
   * Built from the first host context and never cleared in this class, so later attaches are
   * checked against it.
   */
  private ContextWrapper contextWrapper;
  /**
   * Stays false until initComponentContext runs; getContext uses it to decide between null and the
   * cached wrapper.
   */
  private boolean disableContextWrapping;

  private void initComponentContext() {
    // Only the first call does work; both fields come from the same super.getContext() read.
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableContextWrapping = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked creation: the outer test skips the lock once built, the inner one stops two
    // racing threads from each creating a manager.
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
   * Overridable hook, reached at most once per instance through componentManager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The fragment must really be a TelviMexFragment, or the explicit cast throws
      // ClassCastException.
      injected = true;
      ((HumiraFragmentInjector) generatedComponent()).inject((TelviMexFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapper, so views inflated with it see a fragment-bound context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
    // The inherited factory is passed in as the fallback for view models the Hilt factory does not
    // handle.
    return DefaultViewModelFactories.getFragmentFactory(this, superFactory);
  }

  @Override
  public Context getContext() {
    // Null is returned only while there is no host context and the flag is still false; with the
    // flag true the cached wrapper is returned even when detached.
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
    // A null wrapper means first attach and passes; a wrapper whose activity differs from this one
    // fails with the message.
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
    // If both onAttach overloads run for one attach, the injected flag turns the second inject
    // call into a no-op.
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    // Creates the manager on first use; inject casts this result to the injector interface.
    return componentManager().generatedComponent();
  }
}
