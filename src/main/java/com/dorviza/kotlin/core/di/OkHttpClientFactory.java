/*
 * Dagger factory that supplies an OkHttp Interceptor taken from
 * NetworkModule.provideBrandLoggingInterceptor, despite its client-style name.
 */
package com.dorviza.kotlin.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.Interceptor;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OkHttpClientFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return provideOkHttpClient();
  }

  public static OkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns an Interceptor rather than a client, and throws if the module gives null.
   */
  public static Interceptor provideOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBrandLoggingInterceptor());
  }

  private static final class InstanceHolder {
    private static final OkHttpClientFactory INSTANCE = new OkHttpClientFactory();
  }
}
