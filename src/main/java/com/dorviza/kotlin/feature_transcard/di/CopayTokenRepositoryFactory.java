/*
 * Turns the AssessmentService from CopayTokenDataSourceFactory into the RequestService used as the
 * copay-token repository, through CopayTokenModule. It is the middle step before
 * CopayTokenUseCaseFactory. The binding is marked view-model scoped, but get itself creates a new
 * repository on every call.
 */
package com.dorviza.kotlin.feature_transcard.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.brand.AssessmentService;
import network.service.RequestService;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@DaggerGenerated
@QualifierMetadata
public final class CopayTokenRepositoryFactory implements Factory<RequestService> {
  /**
   * Provider of the data source; it is not touched until get runs.
   */
  private final Provider<AssessmentService> copayTokenRemoteDataSourceProvider;

  public CopayTokenRepositoryFactory(
      Provider<AssessmentService> copayTokenRemoteDataSourceProvider) {
    this.copayTokenRemoteDataSourceProvider = copayTokenRemoteDataSourceProvider;
  }

  @Override
  public RequestService get() {
    // Resolves the data source once per call and passes it straight to the module.
    return newInstance(copayTokenRemoteDataSourceProvider.get());
  }

  public static CopayTokenRepositoryFactory create(
      Provider<AssessmentService> copayTokenRemoteDataSourceProvider) {
    return new CopayTokenRepositoryFactory(copayTokenRemoteDataSourceProvider);
  }

  public static RequestService newInstance(AssessmentService copayTokenRemoteDataSource) {
    // A null repository from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(CopayTokenModule.INSTANCE.provideCopayTokenRepository(copayTokenRemoteDataSource));
  }
}
