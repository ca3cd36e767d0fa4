/*
 * Exposes the key-set flag from SmsOptSettingsPresenterModule's key module, which returns true,
 * both through get and through a static getValue.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the key-set flag for TelviMexViewModel, reusing one shared instance because it holds no
 * state.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class SmsOptSettingsPresenterKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return getValue();
  }

  public static SmsOptSettingsPresenterKeySetProvider getInstance() {
    return SmsOptSettingsPresenterKeySetProvider.SingletonHolder.getInstance();
  }

  public static boolean getValue() {
    // Reads the presenter module, not SmsOptSettingsViewModelModule, so this flag covers
    // TelviMexViewModel rather than TelviMexAlertViewModel.
    return SmsOptSettingsPresenterModule.ViewModelKeyModule.isEnabled();
  }

  /**
   * Holder idiom: the instance is created lazily on the first getInstance call, with thread safety
   * from class initialization.
   */
  private static final class SingletonHolder {
    private static final SmsOptSettingsPresenterKeySetProvider INSTANCE = new SmsOptSettingsPresenterKeySetProvider();

    static SmsOptSettingsPresenterKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
