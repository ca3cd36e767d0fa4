/*
 * Supplies the boolean bound by SpeakNetworkModule's flag module to Dagger. It has no
 * dependencies, so it holds no state, and one shared instance serves every request.
 */
package com.dorviza.kotlin.feature_speak_network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SpeakNetworkEnabledFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Each call reruns the module method, which currently always returns true.
    return newInstance();
  }

  public static SpeakNetworkEnabledFactory create() {
    return SpeakNetworkEnabledSingletonHolder.instance();
  }

  public static boolean newInstance() {
    return SpeakNetworkModule.SpeakNetworkFlagModule.provideSpeakNetworkFlag();
  }

  /**
   * The instance is built when create first loads this holder class, with no explicit locking.
   */
  private static final class SpeakNetworkEnabledSingletonHolder {
    private static final SpeakNetworkEnabledFactory INSTANCE = new SpeakNetworkEnabledFactory();

    static SpeakNetworkEnabledFactory instance() {
      return INSTANCE;
    }
  }
}
