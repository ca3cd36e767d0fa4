/*
 * Wraps a CardTokenService into an AssessmentService using CopayTokenModule. It is the first
 * factory in the copay-token chain: the service feeds this data source, which feeds the repository
 * and then the use case. The binding is view-model scoped, but this class builds a new object on
 * every get.
 */
package com.dorviza.kotlin.feature_transcard.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.brand.AssessmentService;
import app.brand.CardTokenService;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@DaggerGenerated
@QualifierMetadata
public final class CopayTokenDataSourceFactory implements Factory<AssessmentService> {
  /**
   * Held as a provider so the token service is resolved at call time.
   */
  private final Provider<CardTokenService> copayTokenServiceProvider;

  public CopayTokenDataSourceFactory(Provider<CardTokenService> copayTokenServiceProvider) {
    this.copayTokenServiceProvider = copayTokenServiceProvider;
  }

  @Override
  public AssessmentService get() {
    // The service fetched here is passed unchanged to the module method.
    return newInstance(copayTokenServiceProvider.get());
  }

  public static CopayTokenDataSourceFactory create(
      Provider<CardTokenService> copayTokenServiceProvider) {
    return new CopayTokenDataSourceFactory(copayTokenServiceProvider);
  }

  public static AssessmentService newInstance(CardTokenService copayTokenService) {
    // Throws NullPointerException if provideCopayTokenRemoteDataSource returns null.
    return Preconditions.checkNotNullFromProvides(CopayTokenModule.INSTANCE.provideCopayTokenRemoteDataSource(copayTokenService));
  }
}
