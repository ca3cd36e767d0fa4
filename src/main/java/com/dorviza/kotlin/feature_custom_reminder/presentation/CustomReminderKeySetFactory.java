/*
 * Answers Hilt's ViewModel key-set query for CustomReminderViewModel with the value from
 * CustomReminderViewModelModules.KeySetModule, which is always true. It has no inputs, so it is
 * one shared instance created on the first call to create().
 */
package com.dorviza.kotlin.feature_custom_reminder.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CustomReminderKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result into a Boolean to satisfy Factory<Boolean>.
    return provideKeySetEnabled();
  }

  public static CustomReminderKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKeySetEnabled() {
    return CustomReminderViewModelModules.KeySetModule.provideKeySetEnabled();
  }

  private static final class InstanceHolder {
    private static final CustomReminderKeySetFactory INSTANCE = new CustomReminderKeySetFactory();
  }
}
