/*
 * Groups the two Hilt modules that make TransCardViewModel injectable. One puts its class key into
 * the view model key set in the activity-retained component, and the other binds the instance into
 * the view model map in the view model component. Both use the same lazy class key, so the key-set
 * entry and the map entry match by class.
 */
package com.dorviza.kotlin.feature_transcard.presentation;

import androidx.lifecycle.ViewModel;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(topLevelClass = TransCardViewModel.class)
public final class TransCardViewModelModule {
  /**
   * Private constructor; the class serves only as a container for the nested modules.
   */
  private TransCardViewModelModule() {
  }

  // Registers the view model's key in Hilt's view model key set.
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class TransCardFeatureFlagModule {
    private TransCardFeatureFlagModule() {
    }

    @IntoMap
    @LazyClassKey(TransCardViewModel.class)
    @Provides
    @HiltViewModelMap.KeySet
    public static boolean isEnabled() {
      // The value is a constant, so the map key is what registers the view model;
      // TransCardViewModelKeySetFactory forwards this same value.
      return true;
    }
  }

  // Binds the view model into Hilt's view model map.
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class TransCardViewModelBindingModule {
    private TransCardViewModelBindingModule() {
    }

    @IntoMap
    @LazyClassKey(TransCardViewModel.class)
    @Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(TransCardViewModel entry);
  }
}
