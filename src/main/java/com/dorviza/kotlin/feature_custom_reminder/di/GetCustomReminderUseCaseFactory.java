/*
 * Assembles a GetCustomReminderUseCase from a PatientRepository and a CustomReminderMapper through
 * CustomReminderModule. The factory holds one provider per input. get() resolves the repository
 * before the mapper and passes both to the module, whose result must not be null. create() builds
 * a new factory on each call because every factory carries its own providers.
 */
package com.dorviza.kotlin.feature_custom_reminder.di;

import javax.inject.Provider;
import com.dorviza.kotlin.feature_custom_reminder.domain.use_cases.GetCustomReminderUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import mapper.CustomReminderMapper;
import app.repository.PatientRepository;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class GetCustomReminderUseCaseFactory implements Factory<GetCustomReminderUseCase> {
  /**
   * Supplies the repository and is queried on every get().
   */
  private final Provider<PatientRepository> repositoryProvider;

  private final Provider<CustomReminderMapper> customReminderMapperProvider;

  public GetCustomReminderUseCaseFactory(Provider<PatientRepository> repositoryProvider,
      Provider<CustomReminderMapper> customReminderMapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.customReminderMapperProvider = customReminderMapperProvider;
  }

  @Override
  public GetCustomReminderUseCase get() {
    // Arguments follow the module method's order, repository first and mapper second. The
    // repository provider runs first, so its failure stops the mapper from being built.
    return provideGetCustomReminderUseCase(repositoryProvider.get(), customReminderMapperProvider.get());
  }

  public static GetCustomReminderUseCaseFactory create(
      Provider<PatientRepository> repositoryProvider,
      Provider<CustomReminderMapper> customReminderMapperProvider) {
    return new GetCustomReminderUseCaseFactory(repositoryProvider, customReminderMapperProvider);
  }

  /**
   * Entry point for callers that already hold both dependencies. Fails fast if the module returns
   * null.
   */
  public static GetCustomReminderUseCase provideGetCustomReminderUseCase(PatientRepository repository,
      CustomReminderMapper customReminderMapper) {
    return Preconditions.checkNotNullFromProvides(CustomReminderModule.INSTANCE.provideGetCustomReminderUseCase(repository, customReminderMapper));
  }
}
