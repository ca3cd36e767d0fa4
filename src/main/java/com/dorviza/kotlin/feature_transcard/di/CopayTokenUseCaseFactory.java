/*
 * Produces FetchCopayTokenUseCase from the RequestService repository via CopayTokenModule. It
 * closes the chain that starts at CardTokenService. The binding is marked view-model scoped, but
 * this factory does not keep instances between calls.
 */
package com.dorviza.kotlin.feature_transcard.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import copayusecase.FetchCopayTokenUseCase;
import network.service.RequestService;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@DaggerGenerated
@QualifierMetadata
public final class CopayTokenUseCaseFactory implements Factory<FetchCopayTokenUseCase> {
  /**
   * Lazily supplies the repository; nothing is built when the factory is constructed.
   */
  private final Provider<RequestService> copayTokenRepositoryProvider;

  public CopayTokenUseCaseFactory(Provider<RequestService> copayTokenRepositoryProvider) {
    this.copayTokenRepositoryProvider = copayTokenRepositoryProvider;
  }

  @Override
  public FetchCopayTokenUseCase get() {
    // Each call fetches a repository and builds a new use case around it.
    return newInstance(copayTokenRepositoryProvider.get());
  }

  public static CopayTokenUseCaseFactory create(
      Provider<RequestService> copayTokenRepositoryProvider) {
    return new CopayTokenUseCaseFactory(copayTokenRepositoryProvider);
  }

  public static FetchCopayTokenUseCase newInstance(RequestService copayTokenRepository) {
    // A null result from provideCopayTokenUseCase throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CopayTokenModule.INSTANCE.provideCopayTokenUseCase(copayTokenRepository));
  }
}
