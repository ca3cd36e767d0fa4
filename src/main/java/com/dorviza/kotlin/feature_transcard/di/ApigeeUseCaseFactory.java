/*
 * Builds the ApigeeUseCase from an ApigeeRepository through ApigeeModule. This is the last step of
 * the chain from Retrofit through the token service, fetcher and repository. The binding is
 * view-model scoped, but get itself builds a new use case on each call.
 */
package com.dorviza.kotlin.feature_transcard.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.usecase.ApigeeUseCase;
import apigeerepository.ApigeeRepository;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@DaggerGenerated
@QualifierMetadata
public final class ApigeeUseCaseFactory implements Factory<ApigeeUseCase> {
  /**
   * Provider kept so the repository is created only when a use case is requested.
   */
  private final Provider<ApigeeRepository> apigeeRepositoryProvider;

  public ApigeeUseCaseFactory(Provider<ApigeeRepository> apigeeRepositoryProvider) {
    this.apigeeRepositoryProvider = apigeeRepositoryProvider;
  }

  @Override
  public ApigeeUseCase get() {
    // No caching here; each call asks the provider and then the module.
    return newInstance(apigeeRepositoryProvider.get());
  }

  public static ApigeeUseCaseFactory create(Provider<ApigeeRepository> apigeeRepositoryProvider) {
    return new ApigeeUseCaseFactory(apigeeRepositoryProvider);
  }

  public static ApigeeUseCase newInstance(ApigeeRepository apigeeRepository) {
    // A null use case from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ApigeeModule.INSTANCE.provideApigeeUseCase(apigeeRepository));
  }
}
