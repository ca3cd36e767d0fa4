/*
 * Builds the ApiService repository from a PassportCardApi data source through TransCardModule. Its
 * output is the input for both TransCardBindingFactory and TransCardUseCaseFactory. The binding is
 * marked view-model scoped, yet get creates a new repository on each call.
 */
package com.dorviza.kotlin.feature_transcard.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.data.remote.PassportCardApi;
import app.network.api.ApiService;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@DaggerGenerated
@QualifierMetadata
public final class TransCardRepositoryFactory implements Factory<ApiService> {
  /**
   * Resolved lazily; building the factory does not build the data source.
   */
  private final Provider<PassportCardApi> transCardDataSourceProvider;

  public TransCardRepositoryFactory(Provider<PassportCardApi> transCardDataSourceProvider) {
    this.transCardDataSourceProvider = transCardDataSourceProvider;
  }

  @Override
  public ApiService get() {
    // Asks the provider for a data source, then passes it to newInstance.
    return newInstance(transCardDataSourceProvider.get());
  }

  public static TransCardRepositoryFactory create(
      Provider<PassportCardApi> transCardDataSourceProvider) {
    return new TransCardRepositoryFactory(transCardDataSourceProvider);
  }

  public static ApiService newInstance(PassportCardApi transCardDataSource) {
    // Throws NullPointerException if provideTransCardRepository returns null.
    return Preconditions.checkNotNullFromProvides(TransCardModule.INSTANCE.provideTransCardRepository(transCardDataSource));
  }
}
