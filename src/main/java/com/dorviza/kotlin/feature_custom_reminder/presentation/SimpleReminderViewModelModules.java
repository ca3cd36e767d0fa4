package com.dorviza.kotlin.feature_custom_reminder.presentation;

import androidx.lifecycle.ViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@D7.a_2(
    topLevelClass = ReminderViewModel.class
)
public final class SimpleReminderViewModelModules {
  private SimpleReminderViewModelModules() {
  }

  @t7.h_2
  @InstallIn(value = v7.f_2.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Same map binding as for CustomReminderViewModel, keyed by ReminderViewModel.class. Two map
     * entries for one class key would clash.
     */
    @S7.d_2
    @S7.f_2(ReminderViewModel.class)
    @t7.a_2
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(ReminderViewModel vm);
  }

  @t7.h_2
  @InstallIn(value = v7.b_2.class)
  public static final class KeySetModule {
    private KeySetModule() {
    }

    /**
     * Returns true unconditionally, marking ReminderViewModel in the key set.
     */
    @S7.d_2
    @S7.f_2(ReminderViewModel.class)
    @t7.i_2
    @HiltViewModelMap.KeySet
    public static boolean provideKeySetEnabled() {
      return true;
    }
  }
}
