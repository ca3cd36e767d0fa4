/*
 * Holds the two Hilt modules for SavingsCardActivityViewModel. One adds its class key to the view
 * model key set in the activity-retained component, and the other binds the instance into the view
 * model map in the view model component. Both use the same lazy class key, so the key-set entry
 * and the map entry match by class.
 */
package com.dorviza.kotlin.feature_view_savings_card_activity;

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

@OriginatingElement(topLevelClass = SavingsCardActivityViewModel.class)
public final class SavingsCardViewModelModule {
  /**
   * Not instantiable; the class only nests the modules.
   */
  private SavingsCardViewModelModule() {
  }

  // Registers the view model's key in Hilt's view model key set.
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class SavingsCardFeatureFlagModule {
    private SavingsCardFeatureFlagModule() {
    }

    @IntoMap
    @LazyClassKey(SavingsCardActivityViewModel.class)
    @Provides
    @HiltViewModelMap.KeySet
    public static boolean isEnabled() {
      // Constant true; the key is what registers the view model, and SavingsCardKeySetFactory
      // forwards this value.
      return true;
    }
  }

  // Binds the view model into Hilt's view model map.
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class SavingsCardViewModelBindingModule {
    private SavingsCardViewModelBindingModule() {
    }

    @IntoMap
    @LazyClassKey(SavingsCardActivityViewModel.class)
    @Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SavingsCardActivityViewModel entry);
  }
}
