/*
 * Produces FetchCardImageUseCase from the ApiService repository using TransCardModule. It depends
 * on the same repository type as TransCardBindingFactory. The binding is view-model scoped, but
 * this factory builds a new use case on every call.
 */
package com.dorviza.kotlin.feature_transcard.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import transcardusecase.FetchCardImageUseCase;
import app.network.api.ApiService;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@DaggerGenerated
@QualifierMetadata
public final class TransCardUseCaseFactory implements Factory<FetchCardImageUseCase> {
  /**
   * Provider of the shared repository type; it is resolved only when get runs.
   */
  private final Provider<ApiService> repositoryProvider;

  public TransCardUseCaseFactory(Provider<ApiService> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchCardImageUseCase get() {
    // One provider request per call, then a new use case from the module.
    return newInstance(repositoryProvider.get());
  }

  public static TransCardUseCaseFactory create(Provider<ApiService> repositoryProvider) {
    return new TransCardUseCaseFactory(repositoryProvider);
  }

  public static FetchCardImageUseCase newInstance(ApiService repository) {
    // Null from provideTransCardUseCase throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(TransCardModule.INSTANCE.provideTransCardUseCase(repository));
  }
}
