/*
 * Dagger Factory whose get boxes GatewayStateFlagModule.provideEnabled, which is always true; this
 * is the key-set entry for GatewayViewModel.
 */
package com.dorviza.kotlin.feature_gateway.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
public final class GatewayStateKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static GatewayStateKeySetFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provideEnabled() {
    return GatewayStateModule.GatewayStateFlagModule.provideEnabled();
  }

  /**
   * The holder class creates the single instance only when create first touches it, and class
   * initialization makes this thread-safe.
   */
  private static final class InstanceHolder {
    private static final GatewayStateKeySetFactory INSTANCE = new GatewayStateKeySetFactory();

    static GatewayStateKeySetFactory instance() {
      return INSTANCE;
    }
  }
}
