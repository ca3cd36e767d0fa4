/*
 * Supplies the card token service by taking a Retrofit instance from the injected provider and
 * passing it to NetworkModule.provideCopayTokenService. The only qualifier listed is
 * RetrofitCopayApi, which CopayRetrofitFactory also lists, so the Retrofit used here is expected
 * to be the Copay one.
 */
package com.dorviza.kotlin.feature_transcard.di;

import app.brand.CardTokenService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.dorviza.kotlin.core.data.remote.NetworkQualifier.RetrofitCopayApi")
@DaggerGenerated
public final class CopayApiFactory implements Factory<CardTokenService> {
  /**
   * Holds the provider rather than a Retrofit, so the Retrofit is only resolved when get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public CopayApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CardTokenService get() {
    // The provider is read and a new service is built on every call; nothing here caches, so the
    // singleton scope in the metadata has to be applied by whatever wraps this factory.
    return provideCopayApi(retrofitProvider.get());
  }

  public static CopayApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new CopayApiFactory(retrofitProvider);
  }

  public static CardTokenService provideCopayApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null service.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCopayTokenService(retrofit));
  }
}
