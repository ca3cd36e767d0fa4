/*
 * Registers CustomReminderViewModel with Hilt's view-model lookup. BindsModule is installed in
 * ViewModelComponent and puts the view model into the map keyed by its class. KeySetModule is
 * installed in ActivityRetainedComponent and adds the same class key with the value true to the
 * key set.
 */
package com.dorviza.kotlin.feature_custom_reminder.presentation;

import androidx.lifecycle.ViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = CustomReminderViewModel.class
)
public final class CustomReminderViewModelModules {
  /**
   * The private constructor means the class only groups the two nested modules and is never
   * instantiated.
   */
  private CustomReminderViewModelModules() {
  }

  @dagger.Module
  @InstallIn(value = dagger.hilt.android.components.ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(CustomReminderViewModel.class)
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(CustomReminderViewModel vm);
  }

  @dagger.Module
  @InstallIn(value = dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class KeySetModule {
    private KeySetModule() {
    }

    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(CustomReminderViewModel.class)
    @dagger.Provides
    @HiltViewModelMap.KeySet
    public static boolean provideKeySetEnabled() {
      return true;
    }
  }
}
