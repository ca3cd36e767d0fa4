/*
 * Creates ReminderViewModel through its no-argument constructor. One stateless factory is shared,
 * and each get() returns a fresh view model.
 */
package com.dorviza.kotlin.feature_custom_reminder.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SimpleReminderViewModelFactory implements Factory<ReminderViewModel> {
  @Override
  public ReminderViewModel get() {
    return newInstance();
  }

  public static SimpleReminderViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReminderViewModel newInstance() {
    return new ReminderViewModel();
  }

  /**
   * Lazily initialized on the first call to create().
   */
  private static final class InstanceHolder {
    private static final SimpleReminderViewModelFactory INSTANCE = new SimpleReminderViewModelFactory();
  }
}
