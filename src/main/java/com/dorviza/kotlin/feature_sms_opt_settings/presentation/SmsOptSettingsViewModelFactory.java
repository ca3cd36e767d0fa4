/*
 * Creates TelviMexAlertViewModel for Hilt with no dependencies. The factory holds no state and is
 * shared as one instance, reached through getInstance.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Produces TelviMexAlertViewModel, which takes no arguments, so every get() returns a new
 * instance.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SmsOptSettingsViewModelFactory implements Factory<TelviMexAlertViewModel> {
  @Override
  public TelviMexAlertViewModel get() {
    return newInstance();
  }

  public static SmsOptSettingsViewModelFactory getInstance() {
    return SmsOptSettingsViewModelFactory.SingletonHolder.getInstance();
  }

  /**
   * Static entry point that get delegates to; a component may also call it directly without the
   * factory.
   */
  public static TelviMexAlertViewModel newInstance() {
    return new TelviMexAlertViewModel();
  }

  /**
   * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
   * makes that thread-safe.
   */
  private static final class SingletonHolder {
    private static final SmsOptSettingsViewModelFactory INSTANCE = new SmsOptSettingsViewModelFactory();

    static SmsOptSettingsViewModelFactory getInstance() {
      return INSTANCE;
    }
  }
}
