package com.dorviza.kotlin.feature_custom_reminder.presentation;

import androidx.lifecycle.ViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@D7.a_2(
    topLevelClass = CustomReminderViewModel.class
)
public final class CustomReminderViewModelModules {
  private CustomReminderViewModelModules() {
  }

  @t7.h_2
  @InstallIn(value = v7.f_2.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds CustomReminderViewModel into HiltViewModelMap keyed by its class, so it can be looked
     * up as a plain ViewModel.
     */
    @S7.d_2
    @S7.f_2(CustomReminderViewModel.class)
    @t7.a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(CustomReminderViewModel vm);
  }

  @t7.h_2
  @InstallIn(value = v7.b_2.class)
  public static final class KeySetModule {
    private KeySetModule() {
    }

    /**
     * Always returns true. The entry for this class in the key set is what counts.
     */
    @S7.d_2
    @S7.f_2(CustomReminderViewModel.class)
    @t7.i_2
    @HiltViewModelMap.KeySet
    public static boolean provideKeySetEnabled() {
      return true;
    }
  }
}
