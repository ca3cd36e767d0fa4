/*
 * Produces the ConfigFetcher that ApigeeModule builds from an OAuthTokenService. It is one step in
 * a chain: Retrofit feeds the token service, which feeds this fetcher, then the repository, then
 * the use case. The binding is view-model scoped, yet each get here makes a fresh object.
 */
package com.dorviza.kotlin.feature_transcard.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.auth.ConfigFetcher;
import app.auth.OAuthTokenService;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@DaggerGenerated
@QualifierMetadata
public final class ApigeeRemoteDataSourceFactory implements Factory<ConfigFetcher> {
  /**
   * Resolved lazily inside get, so building the factory does not build the service.
   */
  private final Provider<OAuthTokenService> apigeeServiceProvider;

  public ApigeeRemoteDataSourceFactory(Provider<OAuthTokenService> apigeeServiceProvider) {
    this.apigeeServiceProvider = apigeeServiceProvider;
  }

  @Override
  public ConfigFetcher get() {
    // Fetches the service and hands it straight to newInstance; no state is kept.
    return newInstance(apigeeServiceProvider.get());
  }

  public static ApigeeRemoteDataSourceFactory create(Provider<OAuthTokenService> apigeeServiceProvider) {
    return new ApigeeRemoteDataSourceFactory(apigeeServiceProvider);
  }

  public static ConfigFetcher newInstance(OAuthTokenService apigeeService) {
    // A null from provideApigeeRemoteDataSource throws NullPointerException rather than injecting
    // null.
    return Preconditions.checkNotNullFromProvides(ApigeeModule.INSTANCE.provideApigeeRemoteDataSource(apigeeService));
  }
}
