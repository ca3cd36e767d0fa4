/*
 * Builds an OkHttpClient by passing an injected HttpLoggingInterceptor to
 * NetworkModule.provideHttpClient. Its output carries the OkHttpTransCardApi qualifier, and both
 * CopayRetrofitFactory and TransCardRetrofitFactory list that same qualifier among their inputs,
 * so both Retrofit instances are built on a client from this factory.
 */
package com.dorviza.kotlin.feature_transcard.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.dorviza.kotlin.core.data.remote.NetworkQualifier.OkHttpTransCardApi")
@DaggerGenerated
public final class CopayOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public CopayOkHttpClientFactory(Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call looks up the interceptor and builds a fresh client; one shared client exists only
    // if the singleton scope is applied outside this class.
    return provideCopayOkHttpClient(loggingInterceptorProvider.get());
  }

  public static CopayOkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new CopayOkHttpClientFactory(loggingInterceptorProvider);
  }

  public static OkHttpClient provideCopayOkHttpClient(HttpLoggingInterceptor loggingInterceptor) {
    // A null client from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHttpClient(loggingInterceptor));
  }
}
