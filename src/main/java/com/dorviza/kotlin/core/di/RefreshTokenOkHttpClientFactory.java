/*
 * Dagger factory that builds the OkHttpClient for refresh-token calls from the
 * HttpLoggingInterceptor via NetworkModule.provideLoggingOkHttpClient. Its only input is the
 * logging interceptor, not RefreshTokenInterceptor. The refresh chain therefore does not loop back
 * through the interceptor that itself depends on RefreshTokenApi.
 */
package com.dorviza.kotlin.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.dorviza.kotlin.core.data.remote.NetworkQualifier.OkHttpRefreshTokenApi")
@DaggerGenerated
public final class RefreshTokenOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Provider from LoggingInterceptorFactory.
   */
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public RefreshTokenOkHttpClientFactory(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The logging interceptor is fetched on each get() and handed straight to the module.
    return provideRefreshTokenOkHttpClient(loggingInterceptorProvider.get());
  }

  public static RefreshTokenOkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new RefreshTokenOkHttpClientFactory(loggingInterceptorProvider);
  }

  public static OkHttpClient provideRefreshTokenOkHttpClient(
      HttpLoggingInterceptor loggingInterceptor) {
    // The module method is named for a logging client. The qualifier metadata marks this result as
    // the refresh-token client.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLoggingOkHttpClient(loggingInterceptor));
  }
}
