/*
 * Returns the Boolean key-set value that registers TelviMexAlertViewModel, read from
 * SmsOptSettingsViewModelModule's key module, whose method returns true. One stateless instance is
 * shared through a holder class.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class SmsOptSettingsKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return getValue();
  }

  public static SmsOptSettingsKeySetProvider getInstance() {
    return SmsOptSettingsKeySetProvider.SingletonHolder.getInstance();
  }

  /**
   * The static form lets a component read the flag without obtaining the factory; get returns the
   * same value boxed.
   */
  public static boolean getValue() {
    return SmsOptSettingsViewModelModule.ViewModelKeyModule.isEnabled();
  }

  private static final class SingletonHolder {
    private static final SmsOptSettingsKeySetProvider INSTANCE = new SmsOptSettingsKeySetProvider();

    static SmsOptSettingsKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
