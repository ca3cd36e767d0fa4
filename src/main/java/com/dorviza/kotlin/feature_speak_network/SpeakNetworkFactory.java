/*
 * Builds SpeakNetworkAlertViewModel instances for Dagger. With no constructor dependencies it
 * keeps no state, so one shared factory instance serves all callers.
 */
package com.dorviza.kotlin.feature_speak_network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SpeakNetworkFactory implements Factory<SpeakNetworkAlertViewModel> {
  @Override
  public SpeakNetworkAlertViewModel get() {
    // No caching here: every call returns a new view model.
    return newInstance();
  }

  public static SpeakNetworkFactory create() {
    return SpeakNetworkFactorySingletonHolder.instance();
  }

  public static SpeakNetworkAlertViewModel newInstance() {
    return new SpeakNetworkAlertViewModel();
  }

  /**
   * Loaded on the first create call, which builds the single INSTANCE lazily and without locks.
   */
  private static final class SpeakNetworkFactorySingletonHolder {
    private static final SpeakNetworkFactory INSTANCE = new SpeakNetworkFactory();

    static SpeakNetworkFactory instance() {
      return INSTANCE;
    }
  }
}
