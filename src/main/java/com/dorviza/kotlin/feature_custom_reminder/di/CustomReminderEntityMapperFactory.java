/*
 * Supplies the CustomReminderEntityMapper binding by calling CustomReminderModule's provider
 * method and rejecting a null result. It takes no dependencies, so one shared factory serves every
 * request, while each get() asks the module again.
 */
package com.dorviza.kotlin.feature_custom_reminder.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import mapper.CustomReminderEntityMapper;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class CustomReminderEntityMapperFactory implements Factory<CustomReminderEntityMapper> {
  @Override
  public CustomReminderEntityMapper get() {
    return provideCustomReminderEntityMapper();
  }

  public static CustomReminderEntityMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws if the module method returns null, so callers of get() never receive null.
   */
  public static CustomReminderEntityMapper provideCustomReminderEntityMapper() {
    return Preconditions.checkNotNullFromProvides(CustomReminderModule.INSTANCE.provideCustomReminderEntityMapper());
  }

  /**
   * The holder class delays building the single factory until create() first reads it, through the
   * JVM's lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final CustomReminderEntityMapperFactory INSTANCE = new CustomReminderEntityMapperFactory();
  }
}
