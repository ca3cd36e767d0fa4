/*
 * Dagger Factory for WebViewViewModel; get builds a new instance on every call with no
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
public final class GatewayViewModelFactory implements Factory<WebViewViewModel> {
  @Override
  public WebViewViewModel get() {
    return newInstance();
  }

  public static GatewayViewModelFactory create() {
    return InstanceHolder.instance();
  }

  /**
   * Static, so a caller can build the view model without holding the factory instance.
   */
  public static WebViewViewModel newInstance() {
    return new WebViewViewModel();
  }

  private static final class InstanceHolder {
    private static final GatewayViewModelFactory INSTANCE = new GatewayViewModelFactory();

    static GatewayViewModelFactory instance() {
      return INSTANCE;
    }
  }
}
