/*
 * Registers ReminderViewModel with Hilt the same way CustomReminderViewModelModules registers its
 * view model. BindsModule, in ViewModelComponent, puts the view model into the map keyed by its
 * class. KeySetModule, in ActivityRetainedComponent, adds that class to the key set with the value
 * true.
 */
package com.dorviza.kotlin.feature_custom_reminder.presentation;

import androidx.lifecycle.ViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = ReminderViewModel.class
)
public final class SimpleReminderViewModelModules {
  private SimpleReminderViewModelModules() {
  }

  @dagger.Module
  @InstallIn(value = dagger.hilt.android.components.ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds exposes the injected ReminderViewModel as a ViewModel map entry without a method body.
     */
    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(ReminderViewModel.class)
    @dagger.Binds
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(ReminderViewModel vm);
  }

  @dagger.Module
  @InstallIn(value = dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class KeySetModule {
    private KeySetModule() {
    }

    @dagger.multibindings.IntoMap
    @dagger.multibindings.LazyClassKey(ReminderViewModel.class)
    @dagger.Provides
    @HiltViewModelMap.KeySet
    public static boolean provideKeySetEnabled() {
      return true;
    }
  }
}
