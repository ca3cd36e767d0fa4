/*
 * Dagger factory that builds the RefreshTokenInterceptor from RefreshTokenApi via
 * NetworkModule.provideRefreshTokenInterceptor. The chain runs from the refresh Retrofit to the
 * RefreshTokenApi to this interceptor, which BrandOkHttpClientFactory then places in the brand
 * client.
 */
package com.dorviza.kotlin.core.di;

import com.dorviza.kotlin.core.data.remote.RefreshTokenApi;
import com.dorviza.kotlin.core.data.remote.RefreshTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RefreshTokenRepositoryFactory implements Factory<RefreshTokenInterceptor> {
  /**
   * API used by the interceptor, resolved only when get() runs.
   */
  private final Provider<RefreshTokenApi> refreshTokenApiProvider;

  public RefreshTokenRepositoryFactory(
      Provider<RefreshTokenApi> refreshTokenApiProvider) {
    this.refreshTokenApiProvider = refreshTokenApiProvider;
  }

  @Override
  public RefreshTokenInterceptor get() {
    // Returns an interceptor even though the methods are named for a repository.
    return provideRefreshTokenRepository(refreshTokenApiProvider.get());
  }

  public static RefreshTokenRepositoryFactory create(
      Provider<RefreshTokenApi> refreshTokenApiProvider) {
    return new RefreshTokenRepositoryFactory(refreshTokenApiProvider);
  }

  public static RefreshTokenInterceptor provideRefreshTokenRepository(
      RefreshTokenApi refreshTokenApi) {
    // Throws if the module returns null instead of handing a null interceptor to the brand client.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRefreshTokenInterceptor(refreshTokenApi));
  }
}
