/*
 * Assembles a SaveCustomReminderUseCase from a PatientRepository and a CustomReminderEntityMapper
 * through CustomReminderModule. Each factory holds two providers. get() resolves the repository
 * first, then the entity mapper, passes both to the module and checks the result for null. Its
 * inputs match GetCustomReminderUseCaseFactory except that it takes the entity mapper instead of
 * CustomReminderMapper.
 */
package com.dorviza.kotlin.feature_custom_reminder.di;

import javax.inject.Provider;
import com.dorviza.kotlin.feature_custom_reminder.domain.use_cases.SaveCustomReminderUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import mapper.CustomReminderEntityMapper;
import app.repository.PatientRepository;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class SaveCustomReminderUseCaseFactory implements Factory<SaveCustomReminderUseCase> {
  private final Provider<PatientRepository> repositoryProvider;

  /**
   * Supplies the mapper given to the save use case and is fetched again on each get().
   */
  private final Provider<CustomReminderEntityMapper> customReminderEntityMapperProvider;

  public SaveCustomReminderUseCaseFactory(Provider<PatientRepository> repositoryProvider,
      Provider<CustomReminderEntityMapper> customReminderEntityMapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.customReminderEntityMapperProvider = customReminderEntityMapperProvider;
  }

  @Override
  public SaveCustomReminderUseCase get() {
    // If the repository provider fails, the entity mapper is never requested.
    return provideSaveCustomReminderUseCase(repositoryProvider.get(), customReminderEntityMapperProvider.get());
  }

  public static SaveCustomReminderUseCaseFactory create(
      Provider<PatientRepository> repositoryProvider,
      Provider<CustomReminderEntityMapper> customReminderEntityMapperProvider) {
    return new SaveCustomReminderUseCaseFactory(repositoryProvider, customReminderEntityMapperProvider);
  }

  public static SaveCustomReminderUseCase provideSaveCustomReminderUseCase(
      PatientRepository repository, CustomReminderEntityMapper customReminderEntityMapper) {
    // Fails with an exception if the module returns null.
    return Preconditions.checkNotNullFromProvides(CustomReminderModule.INSTANCE.provideSaveCustomReminderUseCase(repository, customReminderEntityMapper));
  }
}
