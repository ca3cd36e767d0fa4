/*
 * Constructs CustomReminderViewModel from four dependencies: a GetFormattedTime, a
 * SaveCustomReminderUseCase, a CustomReminderUiMapper and a GetCustomReminderUseCase. Each factory
 * keeps one provider per dependency. get() resolves all four in constructor order and then calls
 * newInstance. Unlike the factories in the di package, it calls the view model constructor
 * directly instead of a module method. The scope metadata is empty, so no scope is declared, and
 * each get() yields a new view model.
 */
package com.dorviza.kotlin.feature_custom_reminder.presentation;

import javax.inject.Provider;
import com.dorviza.kotlin.feature_custom_reminder.domain.use_cases.GetCustomReminderUseCase;
import com.dorviza.kotlin.feature_custom_reminder.domain.use_cases.GetFormattedTime;
import com.dorviza.kotlin.feature_custom_reminder.domain.use_cases.SaveCustomReminderUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import mapper.CustomReminderUiMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CustomReminderViewModelFactory implements Factory<CustomReminderViewModel> {
  /**
   * Passed straight to the view model constructor as its first argument.
   */
  private final Provider<GetFormattedTime> getFormattedTimeProvider;

  private final Provider<SaveCustomReminderUseCase> saveCustomReminderUseCaseProvider;

  private final Provider<CustomReminderUiMapper> customReminderUiMapperProvider;

  private final Provider<GetCustomReminderUseCase> getCustomReminderUseCaseProvider;

  public CustomReminderViewModelFactory(Provider<GetFormattedTime> getFormattedTimeProvider,
      Provider<SaveCustomReminderUseCase> saveCustomReminderUseCaseProvider,
      Provider<CustomReminderUiMapper> customReminderUiMapperProvider,
      Provider<GetCustomReminderUseCase> getCustomReminderUseCaseProvider) {
    this.getFormattedTimeProvider = getFormattedTimeProvider;
    this.saveCustomReminderUseCaseProvider = saveCustomReminderUseCaseProvider;
    this.customReminderUiMapperProvider = customReminderUiMapperProvider;
    this.getCustomReminderUseCaseProvider = getCustomReminderUseCaseProvider;
  }

  @Override
  public CustomReminderViewModel get() {
    // Providers are resolved from left to right, so a failure in an earlier dependency stops the
    // later ones from being built.
    return newInstance(getFormattedTimeProvider.get(), saveCustomReminderUseCaseProvider.get(), customReminderUiMapperProvider.get(), getCustomReminderUseCaseProvider.get());
  }

  /**
   * Returns a new factory on each call because each factory carries its own four providers.
   */
  public static CustomReminderViewModelFactory create(
      Provider<GetFormattedTime> getFormattedTimeProvider,
      Provider<SaveCustomReminderUseCase> saveCustomReminderUseCaseProvider,
      Provider<CustomReminderUiMapper> customReminderUiMapperProvider,
      Provider<GetCustomReminderUseCase> getCustomReminderUseCaseProvider) {
    return new CustomReminderViewModelFactory(getFormattedTimeProvider, saveCustomReminderUseCaseProvider, customReminderUiMapperProvider, getCustomReminderUseCaseProvider);
  }

  /**
   * Builds the view model without providers, for callers that already hold the four dependencies.
   * The argument order must match the CustomReminderViewModel constructor.
   */
  public static CustomReminderViewModel newInstance(GetFormattedTime getFormattedTime,
      SaveCustomReminderUseCase saveCustomReminderUseCase,
      CustomReminderUiMapper customReminderUiMapper,
      GetCustomReminderUseCase getCustomReminderUseCase) {
    return new CustomReminderViewModel(getFormattedTime, saveCustomReminderUseCase, customReminderUiMapper, getCustomReminderUseCase);
  }
}
