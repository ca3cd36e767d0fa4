/*
 * Supplies the base URL string bound under the ApigeeBaseUrl qualifier, read from NetworkModule.
 * With no inputs, one shared factory instance serves every caller.
 */
package com.dorviza.kotlin.feature_transcard.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("com.dorviza.kotlin.core.data.remote.NetworkQualifier.ApigeeBaseUrl")
@DaggerGenerated
public final class ApigeeBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    // Asks the module again on each call; no value is cached.
    return newInstance();
  }

  public static ApigeeBaseUrlFactory create() {
    return ApigeeBaseUrlSingletonHolder.instance();
  }

  public static String newInstance() {
    // A null URL from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFederationBaseUrl());
  }

  /**
   * The factory instance is built when create first touches this holder.
   */
  private static final class ApigeeBaseUrlSingletonHolder {
    private static final ApigeeBaseUrlFactory INSTANCE = new ApigeeBaseUrlFactory();

    static ApigeeBaseUrlFactory instance() {
      return INSTANCE;
    }
  }
}
