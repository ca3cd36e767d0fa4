/*
 * Supplies the CustomReminderMapper binding from CustomReminderModule and checks the module's
 * result for null. It has no inputs, so create() always returns the same lazily built factory
 * instance.
 */
package com.dorviza.kotlin.feature_custom_reminder.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import mapper.CustomReminderMapper;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class CustomReminderMapperFactory implements Factory<CustomReminderMapper> {
  @Override
  public CustomReminderMapper get() {
    return provideCustomReminderMapper();
  }

  public static CustomReminderMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null from the module method ends here with an exception and never reaches the caller.
   */
  public static CustomReminderMapper provideCustomReminderMapper() {
    return Preconditions.checkNotNullFromProvides(CustomReminderModule.INSTANCE.provideCustomReminderMapper());
  }

  /**
   * Initialized on the first access from create(), which gives one instance per class loader.
   */
  private static final class InstanceHolder {
    private static final CustomReminderMapperFactory INSTANCE = new CustomReminderMapperFactory();
  }
}
