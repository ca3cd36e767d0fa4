/*
 * Dagger factory that turns a Retrofit instance into the AccountApi via
 * NetworkModule.provideBrandApi. The qualifier metadata selects which Retrofit binding feeds it.
 */
package com.dorviza.kotlin.core.di;

import com.dorviza.kotlin.core.data.remote.AccountApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.dorviza.kotlin.core.data.remote.NetworkQualifier.RetrofitBrandApi")
@DaggerGenerated
public final class BrandApiFactory implements Factory<AccountApi> {
  private final Provider<Retrofit> retrofitProvider;

  public BrandApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    // The Retrofit is pulled lazily, only when an AccountApi is actually requested.
    return provideBrandApi(retrofitProvider.get());
  }

  public static BrandApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new BrandApiFactory(retrofitProvider);
  }

  /**
   * A null from the module raises an exception here, so consumers never receive a null AccountApi.
   */
  public static AccountApi provideBrandApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBrandApi(retrofit));
  }
}
