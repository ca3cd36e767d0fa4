/*
 * Dagger factory building the brand OkHttpClient around a RefreshTokenInterceptor via
 * NetworkModule.provideBrandOkHttpClient. The interceptor comes from
 * RefreshTokenRepositoryFactory, so a refresh client and API must exist before this client can be
 * created.
 */
package com.dorviza.kotlin.core.di;

import com.dorviza.kotlin.core.data.remote.RefreshTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.dorviza.kotlin.core.data.remote.NetworkQualifier.OkHttpBrandApi")
@DaggerGenerated
public final class BrandOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * A provider is held rather than an interceptor, so nothing is built until get() runs.
   */
  private final Provider<RefreshTokenInterceptor> brandApiHttpInterceptorProvider;

  public BrandOkHttpClientFactory(
      Provider<RefreshTokenInterceptor> brandApiHttpInterceptorProvider) {
    this.brandApiHttpInterceptorProvider = brandApiHttpInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideBrandOkHttpClient(brandApiHttpInterceptorProvider.get());
  }

  public static BrandOkHttpClientFactory create(
      Provider<RefreshTokenInterceptor> brandApiHttpInterceptorProvider) {
    return new BrandOkHttpClientFactory(brandApiHttpInterceptorProvider);
  }

  /**
   * A null client from the module raises an exception instead of being returned.
   */
  public static OkHttpClient provideBrandOkHttpClient(
      RefreshTokenInterceptor brandApiHttpInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBrandOkHttpClient(brandApiHttpInterceptor));
  }
}
