/*
 * Dagger factory that creates SetUserPreferenceUseCase from a DataRepository via
 * UserPreferenceModule.provideUserPreferenceService. This is the last step after
 * BrandRepositoryFactory in the preference chain.
 */
package com.dorviza.kotlin.core.di;

import com.dorviza.kotlin.core.domain.repository.DataRepository;
import com.dorviza.patientapp.service.userpreference.SetUserPreferenceUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * ViewModel scope matches the repository's scope, so both live as long as one ViewModel.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class UserPreferenceServiceFactory implements Factory<SetUserPreferenceUseCase> {
  /**
   * Supplies the repository that BrandRepositoryFactory builds.
   */
  private final Provider<DataRepository> repositoryProvider;

  public UserPreferenceServiceFactory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetUserPreferenceUseCase get() {
    // The repository is taken from the provider each time a use case is built.
    return provideUserPreferenceService(repositoryProvider.get());
  }

  public static UserPreferenceServiceFactory create(
      Provider<DataRepository> repositoryProvider) {
    return new UserPreferenceServiceFactory(repositoryProvider);
  }

  /**
   * The use case is returned only after a non-null check on the module's result.
   */
  public static SetUserPreferenceUseCase provideUserPreferenceService(DataRepository repository) {
    return Preconditions.checkNotNullFromProvides(UserPreferenceModule.INSTANCE.provideUserPreferenceService(repository));
  }
}
