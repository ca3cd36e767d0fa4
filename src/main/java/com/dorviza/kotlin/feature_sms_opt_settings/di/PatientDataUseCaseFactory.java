/*
 * Builds a PatientDataUseCase for Hilt, marked as view-model scoped, from a ChatDataSource
 * supplied by an injected provider. Each get pulls a data source from the provider and passes it
 * to the module's provideFetchPatientDataUseCase. The result is checked so that a null return is
 * rejected.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.di;

import app.chat.ChatDataSource;

import patientusecase.PatientDataUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class PatientDataUseCaseFactory implements Factory<PatientDataUseCase> {
    private final javax.inject.Provider<ChatDataSource> patientDataRepositoryProvider;

    public PatientDataUseCaseFactory(javax.inject.Provider<ChatDataSource> patientDataRepositoryProvider) {
        this.patientDataRepositoryProvider = patientDataRepositoryProvider;
    }

    @Override
    public PatientDataUseCase get() {
        // The provider is asked on every call, so whether the data source is shared depends on its
        // own binding's scope, not on this factory.
        return provideUseCase(patientDataRepositoryProvider.get());
    }

    public static PatientDataUseCaseFactory create(
            javax.inject.Provider<ChatDataSource> patientDataRepositoryProvider) {
        return new PatientDataUseCaseFactory(patientDataRepositoryProvider);
    }

    public static PatientDataUseCase provideUseCase(ChatDataSource patientDataRepository) {
        // Throws if the module method returned null, because a provides method may not supply null
        // to the graph.
        return Preconditions.checkNotNullFromProvides(
                SmsOptSettingsModule.INSTANCE.provideFetchPatientDataUseCase(patientDataRepository));
    }
}
