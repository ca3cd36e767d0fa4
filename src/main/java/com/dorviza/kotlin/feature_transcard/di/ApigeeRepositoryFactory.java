/*
 * Builds an ApigeeRepository from the ConfigFetcher made by ApigeeRemoteDataSourceFactory, through
 * ApigeeModule. It sits between the data source and the use case in that chain. It is marked
 * view-model scoped, but the factory itself does not cache, so each get produces a new repository.
 */
package com.dorviza.kotlin.feature_transcard.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.auth.ConfigFetcher;
import apigeerepository.ApigeeRepository;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@DaggerGenerated
@QualifierMetadata
public final class ApigeeRepositoryFactory implements Factory<ApigeeRepository> {
  /**
   * Stored as a provider, so the data source is only requested when get runs.
   */
  private final Provider<ConfigFetcher> apigeeRemoteDataSourceProvider;

  public ApigeeRepositoryFactory(Provider<ConfigFetcher> apigeeRemoteDataSourceProvider) {
    this.apigeeRemoteDataSourceProvider = apigeeRemoteDataSourceProvider;
  }

  @Override
  public ApigeeRepository get() {
    // The provider may build a new fetcher on this call, depending on how the component wraps it.
    return newInstance(apigeeRemoteDataSourceProvider.get());
  }

  public static ApigeeRepositoryFactory create(
      Provider<ConfigFetcher> apigeeRemoteDataSourceProvider) {
    return new ApigeeRepositoryFactory(apigeeRemoteDataSourceProvider);
  }

  public static ApigeeRepository newInstance(ConfigFetcher apigeeRemoteDataSource) {
    // Throws NullPointerException if the module returns null for the repository.
    return Preconditions.checkNotNullFromProvides(ApigeeModule.INSTANCE.provideApigeeRepository(apigeeRemoteDataSource));
  }
}
