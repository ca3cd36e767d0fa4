/*
 * Produces the CustomReminderUiMapper by passing a GetFormattedTime instance to
 * CustomReminderModule's provideReminderTimeMapper method. Each get() first takes the formatter
 * from the stored provider, then hands it to the module and checks that the result is not null.
 */
package com.dorviza.kotlin.feature_custom_reminder.di;

import javax.inject.Provider;
import com.dorviza.kotlin.feature_custom_reminder.domain.use_cases.GetFormattedTime;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import mapper.CustomReminderUiMapper;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class CustomReminderUiMapperFactory implements Factory<CustomReminderUiMapper> {
  /**
   * Provider of the time formatter. Its get() runs on every mapper request.
   */
  private final Provider<GetFormattedTime> getFormattedTimeProvider;

  public CustomReminderUiMapperFactory(Provider<GetFormattedTime> getFormattedTimeProvider) {
    this.getFormattedTimeProvider = getFormattedTimeProvider;
  }

  @Override
  public CustomReminderUiMapper get() {
    return provideCustomReminderUiMapper(getFormattedTimeProvider.get());
  }

  public static CustomReminderUiMapperFactory create(
      Provider<GetFormattedTime> getFormattedTimeProvider) {
    return new CustomReminderUiMapperFactory(getFormattedTimeProvider);
  }

  /**
   * Delegates to the module's provideReminderTimeMapper method. A null return raises an exception
   * here rather than being handed on.
   */
  public static CustomReminderUiMapper provideCustomReminderUiMapper(
      GetFormattedTime getFormattedTime) {
    return Preconditions.checkNotNullFromProvides(CustomReminderModule.INSTANCE.provideReminderTimeMapper(getFormattedTime));
  }
}
