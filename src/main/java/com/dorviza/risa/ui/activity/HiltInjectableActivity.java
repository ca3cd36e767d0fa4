/*
 * Wires Hilt field injection and Hilt's view-model factory into an activity built on
 * RisaBaseActivity. A listener registered in the constructor calls inject(), which injects this
 * instance as a RisaMainActivity through the lazily created component manager. onCreate then
 * fetches the SavedStateHandleHolder from that manager, and onDestroy clears it.
 */
package com.dorviza.risa.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import com.dorviza.risa.ui.activity.baseactivity.RisaBaseActivity;

abstract class HiltInjectableActivity extends RisaBaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

	/**
	 * Volatile so the unlocked first read in componentManager() sees a fully built instance
	 * published by another thread.
	 */
	private volatile ActivityComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	/**
	 * Guards inject() so repeated context-available callbacks inject only once.
	 */
	private boolean injected = false;

	HiltInjectableActivity() {
		super();
		// Registered in the constructor so it exists before onCreate; androidx fires it inside
		// super.onCreate, so injection precedes injectIfNeeded.
		registerInjectionCallback();
	}

	private void registerInjectionCallback() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				inject();
			}
		});
	}

	private void injectIfNeeded() {
		if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
			savedStateHandleHolder = componentManager().getSavedStateHandleHolder();

			// An invalid holder gets the default creation extras so Hilt can build saved-state
			// handles.
			if (savedStateHandleHolder.isInvalid()) {
				savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	private SavedStateHandleHolder savedStateHandleHolder;

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final ActivityComponentManager componentManager() {
		// Double-checked: the lock is taken only while no manager exists, and the second check
		// stops two threads both creating one.
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}

		return componentManager;
	}

	@CallSuper
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		injectIfNeeded();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Null when the application check in injectIfNeeded failed.
		if (savedStateHandleHolder != null) {
			savedStateHandleHolder.clear();
		}
	}

	protected ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	/**
	 * Injects this activity once, through the generated component.
	 */
	protected void inject() {
		if (injected) {
			return;
		}
		injected = true;
		((RisaMainActivityInjector) generatedComponent()).injectRisaMainActivity((RisaMainActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}
}
