/*
 * Wraps an AuthorizedApi into the PassportCardApi data source using TransCardModule. It starts the
 * card chain: the data source feeds TransCardRepositoryFactory, whose ApiService feeds both card
 * use cases. The binding is marked view-model scoped, but this factory itself keeps nothing
 * between calls.
 */
package com.dorviza.kotlin.feature_transcard.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.data.remote.AuthorizedApi;
import app.data.remote.PassportCardApi;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@DaggerGenerated
@QualifierMetadata
public final class TransCardDataSourceServiceFactory implements Factory<PassportCardApi> {
  /**
   * Held as a provider so the service is only requested when get runs.
   */
  private final Provider<AuthorizedApi> transCardServiceProvider;

  public TransCardDataSourceServiceFactory(Provider<AuthorizedApi> transCardServiceProvider) {
    this.transCardServiceProvider = transCardServiceProvider;
  }

  @Override
  public PassportCardApi get() {
    // The service obtained here goes unchanged to the module method.
    return newInstance(transCardServiceProvider.get());
  }

  public static TransCardDataSourceServiceFactory create(
      Provider<AuthorizedApi> transCardServiceProvider) {
    return new TransCardDataSourceServiceFactory(transCardServiceProvider);
  }

  public static PassportCardApi newInstance(AuthorizedApi transCardService) {
    // A null data source from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(TransCardModule.INSTANCE.provideTransCardDataSource(transCardService));
  }
}
