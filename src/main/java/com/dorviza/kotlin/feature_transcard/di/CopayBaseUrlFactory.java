/*
 * Supplies the Copay base URL string, qualified as CopayBaseUrl, straight from NetworkModule with
 * no inputs. It is unscoped, so each get() asks the module again, and create() returns the one
 * holder instance because the factory keeps no state.
 */
package com.dorviza.kotlin.feature_transcard.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("com.dorviza.kotlin.core.data.remote.NetworkQualifier.CopayBaseUrl")
@ScopeMetadata
@DaggerGenerated
public final class CopayBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideCopayBaseUrl();
  }

  public static CopayBaseUrlFactory create() {
    return CopayBaseUrlFactoryHolder.instance();
  }

  public static String provideCopayBaseUrl() {
    // A null URL from the module throws here instead of reaching CopayRetrofitFactory.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCopayBaseUrl());
  }

  // Lazily created shared instance.
  private static final class CopayBaseUrlFactoryHolder {
    private static final CopayBaseUrlFactory INSTANCE = new CopayBaseUrlFactory();

    static CopayBaseUrlFactory instance() {
      return INSTANCE;
    }
  }
}
