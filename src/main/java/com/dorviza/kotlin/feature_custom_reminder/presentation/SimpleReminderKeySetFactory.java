/*
 * Answers Hilt's ViewModel key-set query for ReminderViewModel using
 * SimpleReminderViewModelModules.KeySetModule, whose value is always true. The factory has no
 * state, so create() returns one shared instance built on first use.
 */
package com.dorviza.kotlin.feature_custom_reminder.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SimpleReminderKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive boolean to fit Factory<Boolean>.
    return provideKeySetEnabled();
  }

  public static SimpleReminderKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKeySetEnabled() {
    return SimpleReminderViewModelModules.KeySetModule.provideKeySetEnabled();
  }

  private static final class InstanceHolder {
    private static final SimpleReminderKeySetFactory INSTANCE = new SimpleReminderKeySetFactory();
  }
}
