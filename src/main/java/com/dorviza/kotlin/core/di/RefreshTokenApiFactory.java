/*
 * Dagger factory creating the RefreshTokenApi from a qualified Retrofit via
 * NetworkModule.provideRefreshTokenApi. RefreshTokenRepositoryFactory then wraps it in the
 * interceptor used by the brand client.
 */
package com.dorviza.kotlin.core.di;

import com.dorviza.kotlin.core.data.remote.RefreshTokenApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.dorviza.kotlin.core.data.remote.NetworkQualifier.RetrofitRefreshTokenApi")
@DaggerGenerated
public final class RefreshTokenApiFactory implements Factory<RefreshTokenApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RefreshTokenApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RefreshTokenApi get() {
    // The Retrofit is resolved per request from the provider, which RefreshTokenRetrofitFactory
    // backs.
    return provideRefreshTokenApi(retrofitProvider.get());
  }

  public static RefreshTokenApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RefreshTokenApiFactory(retrofitProvider);
  }

  /**
   * Throws if the module returns null, so the interceptor never gets a null API.
   */
  public static RefreshTokenApi provideRefreshTokenApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRefreshTokenApi(retrofit));
  }
}
