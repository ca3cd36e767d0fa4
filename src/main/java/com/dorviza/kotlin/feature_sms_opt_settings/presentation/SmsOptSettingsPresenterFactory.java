/*
 * Assembles TelviMexViewModel from an update use case, a patient data use case and an opt-in
 * mapper. Each input is pulled from its own provider on every get. By type, these inputs are the
 * outputs of UpdateSmsOptSettingsFactory, PatientDataUseCaseFactory and TelviMexMapperFactory.
 * Unlike the stateless factories, this one holds its three providers and is created through create
 * rather than as a shared singleton.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import smsoptusecase.UpdateSmsOptSettingsUseCase;

import mapper.SmsOptInMapper;

import patientusecase.PatientDataUseCase;

/**
 * Builds TelviMexViewModel from three inputs. The class name mentions a presenter, but the type
 * produced is this view model.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SmsOptSettingsPresenterFactory implements Factory<TelviMexViewModel> {
  private final javax.inject.Provider<UpdateSmsOptSettingsUseCase> updateSmsOptSettingsProvider;

  private final javax.inject.Provider<PatientDataUseCase> patientDataUseCaseProvider;

  private final javax.inject.Provider<SmsOptInMapper> telviMexMapperProvider;

  public SmsOptSettingsPresenterFactory(
      javax.inject.Provider<UpdateSmsOptSettingsUseCase> updateSmsOptSettingsProvider,
      javax.inject.Provider<PatientDataUseCase> patientDataUseCaseProvider,
      javax.inject.Provider<SmsOptInMapper> telviMexMapperProvider) {
    this.updateSmsOptSettingsProvider = updateSmsOptSettingsProvider;
    this.patientDataUseCaseProvider = patientDataUseCaseProvider;
    this.telviMexMapperProvider = telviMexMapperProvider;
  }

  @Override
  public TelviMexViewModel get() {
    // All three providers are asked on every call, so each new view model receives whatever
    // instances their scopes dictate. If any provider throws, construction stops before the view
    // model exists.
    return newInstance(updateSmsOptSettingsProvider.get(), patientDataUseCaseProvider.get(), telviMexMapperProvider.get());
  }

  /**
   * Takes the same three providers in the same order as the constructor; swapping two that share a
   * type parameter would not compile, but the order should still be kept aligned.
   */
  public static SmsOptSettingsPresenterFactory create(
      javax.inject.Provider<UpdateSmsOptSettingsUseCase> updateSmsOptSettingsProvider,
      javax.inject.Provider<PatientDataUseCase> patientDataUseCaseProvider,
      javax.inject.Provider<SmsOptInMapper> telviMexMapperProvider) {
    return new SmsOptSettingsPresenterFactory(updateSmsOptSettingsProvider, patientDataUseCaseProvider, telviMexMapperProvider);
  }

  /**
   * Argument order must match the TelviMexViewModel constructor: the update use case, then the
   * patient data use case, then the mapper.
   */
  public static TelviMexViewModel newInstance(UpdateSmsOptSettingsUseCase updateSmsOptSettings,
      PatientDataUseCase patientDataUseCase, SmsOptInMapper telviMexMapper) {
    return new TelviMexViewModel(updateSmsOptSettings, patientDataUseCase, telviMexMapper);
  }
}
