/*
 * Supplies the Boolean that marks TransCardViewModel in Hilt's view model key set by delegating to
 * TransCardFeatureFlagModule.isEnabled, which returns true. The factory holds no state, so
 * create() reuses one holder instance.
 */
package com.dorviza.kotlin.feature_transcard.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TransCardViewModelKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result into the Boolean that Factory<Boolean> requires.
    return provideTransCardViewModelKeySet();
  }

  public static TransCardViewModelKeySetFactory create() {
    return TransCardViewModelKeySetFactoryHolder.instance();
  }

  public static boolean provideTransCardViewModelKeySet() {
    return TransCardViewModelModule.TransCardFeatureFlagModule.isEnabled();
  }

  // Lazily created shared instance.
  private static final class TransCardViewModelKeySetFactoryHolder {
    private static final TransCardViewModelKeySetFactory INSTANCE = new TransCardViewModelKeySetFactory();

    static TransCardViewModelKeySetFactory instance() {
      return INSTANCE;
    }
  }
}
