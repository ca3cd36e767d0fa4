/*
 * Dagger Factory for GatewayViewModel; get builds a new instance on every call with no
 * dependencies, while create returns one shared factory.
 */
package com.dorviza.kotlin.feature_gateway.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GatewayStateFactory implements Factory<GatewayViewModel> {
  @Override
  public GatewayViewModel get() {
    return newInstance();
  }

  public static GatewayStateFactory create() {
    return InstanceHolder.instance();
  }

  /**
   * Static, so a caller can build the view model without holding the factory instance.
   */
  public static GatewayViewModel newInstance() {
    return new GatewayViewModel();
  }

  private static final class InstanceHolder {
    private static final GatewayStateFactory INSTANCE = new GatewayStateFactory();

    static GatewayStateFactory instance() {
      return INSTANCE;
    }
  }
}
