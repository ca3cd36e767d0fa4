/*
 * Supplies the Boolean entry that registers SavingsCardActivityViewModel in Hilt's view model key
 * set, taken from SavingsCardFeatureFlagModule.isEnabled, which returns true. It is stateless, so
 * create() shares one holder instance.
 */
package com.dorviza.kotlin.feature_view_savings_card_activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SavingsCardKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive so it fits Factory<Boolean>.
    return provideSavingsCardKeySet();
  }

  public static SavingsCardKeySetFactory create() {
    return SavingsCardKeySetFactoryHolder.instance();
  }

  public static boolean provideSavingsCardKeySet() {
    return SavingsCardViewModelModule.SavingsCardFeatureFlagModule.isEnabled();
  }

  // Lazily created shared instance.
  private static final class SavingsCardKeySetFactoryHolder {
    private static final SavingsCardKeySetFactory INSTANCE = new SavingsCardKeySetFactory();

    static SavingsCardKeySetFactory instance() {
      return INSTANCE;
    }
  }
}
