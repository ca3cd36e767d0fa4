/*
 * Supplies GetFormattedTime from CustomReminderModule with no dependencies, so all callers of
 * create() share one lazily created factory. Every get() calls the module again and rejects a
 * null.
 */
package com.dorviza.kotlin.feature_custom_reminder.di;

import com.dorviza.kotlin.feature_custom_reminder.domain.use_cases.GetFormattedTime;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class GetFormattedTimeUseCaseFactory implements Factory<GetFormattedTime> {
  @Override
  public GetFormattedTime get() {
    return provideGetFormattedTime();
  }

  public static GetFormattedTimeUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws an exception instead of returning null when the module gives nothing.
   */
  public static GetFormattedTime provideGetFormattedTime() {
    return Preconditions.checkNotNullFromProvides(CustomReminderModule.INSTANCE.provideGetFormattedTime());
  }

  /**
   * Built on the first use of create().
   */
  private static final class InstanceHolder {
    private static final GetFormattedTimeUseCaseFactory INSTANCE = new GetFormattedTimeUseCaseFactory();
  }
}
