/*
 * Supplies the OAuthTokenService that NetworkModule builds from a Retrofit instance. The Retrofit
 * instance is the one marked with the RetrofitApigeeApi qualifier, which is the only qualifier
 * listed. The binding is marked singleton, but this factory itself builds a new service on every
 * get.
 */
package com.dorviza.kotlin.feature_transcard.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.auth.OAuthTokenService;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata("com.dorviza.kotlin.core.data.remote.NetworkQualifier.RetrofitApigeeApi")
@ScopeMetadata("javax.inject.Singleton")
public final class ApigeeApiServiceFactory implements Factory<OAuthTokenService> {
  /**
   * Kept as a provider so the Retrofit instance is resolved at get time, not when the factory is
   * built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApigeeApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OAuthTokenService get() {
    // Dependency first, then the module call; nothing is stored between calls.
    return newInstance(retrofitProvider.get());
  }

  public static ApigeeApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApigeeApiServiceFactory(retrofitProvider);
  }

  public static OAuthTokenService newInstance(Retrofit retrofit) {
    // A null from the module method throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFederationApi(retrofit));
  }
}
