/*
 * Dagger factory that builds the DataRepository from an AccountApi through
 * UserPreferenceModule.provideUserPreferenceRepository. UserPreferenceServiceFactory consumes its
 * result next.
 */
package com.dorviza.kotlin.core.di;

import com.dorviza.kotlin.core.data.remote.AccountApi;
import com.dorviza.kotlin.core.domain.repository.DataRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * ViewModel scope, so the component keeps one repository per ViewModel rather than one per app.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class BrandRepositoryFactory implements Factory<DataRepository> {
  private final Provider<AccountApi> apiProvider;

  public BrandRepositoryFactory(Provider<AccountApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DataRepository get() {
    return provideBrandRepository(apiProvider.get());
  }

  public static BrandRepositoryFactory create(Provider<AccountApi> apiProvider) {
    return new BrandRepositoryFactory(apiProvider);
  }

  public static DataRepository provideBrandRepository(AccountApi api) {
    // The repository wraps the AccountApi, so its calls go through the brand Retrofit chain.
    return Preconditions.checkNotNullFromProvides(UserPreferenceModule.INSTANCE.provideUserPreferenceRepository(api));
  }
}
