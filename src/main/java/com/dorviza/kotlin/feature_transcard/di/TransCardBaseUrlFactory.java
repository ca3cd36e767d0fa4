/*
 * Supplies the TransCard base URL, qualified TranscardBaseUrl, by calling
 * NetworkModule.provideProvisioningBaseUrl with no inputs; create() hands out the one stateless
 * holder instance.
 */
package com.dorviza.kotlin.feature_transcard.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("com.dorviza.kotlin.core.data.remote.NetworkQualifier.TranscardBaseUrl")
@ScopeMetadata
@DaggerGenerated
public final class TransCardBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideTransCardBaseUrl();
  }

  public static TransCardBaseUrlFactory create() {
    return TransCardBaseUrlFactoryHolder.instance();
  }

  public static String provideTransCardBaseUrl() {
    // The module method called here is provideProvisioningBaseUrl, so changing the TransCard host
    // means changing that method. A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideProvisioningBaseUrl());
  }

  // Lazily created shared instance.
  private static final class TransCardBaseUrlFactoryHolder {
    private static final TransCardBaseUrlFactory INSTANCE = new TransCardBaseUrlFactory();

    static TransCardBaseUrlFactory instance() {
      return INSTANCE;
    }
  }
}
