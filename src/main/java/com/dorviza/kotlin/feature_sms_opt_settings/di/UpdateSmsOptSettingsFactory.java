/*
 * Builds UpdateSmsOptSettingsUseCase from a ContentRepository via the module's
 * provideTelviMexUseCase. By type, the chain runs from AccountApi to ContentRepository, then to
 * this use case, which SmsOptSettingsPresenterFactory consumes.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.di;

import app.repository2.ContentRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import smsoptusecase.UpdateSmsOptSettingsUseCase;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class UpdateSmsOptSettingsFactory implements Factory<UpdateSmsOptSettingsUseCase> {
    private final javax.inject.Provider<ContentRepository> repositoryProvider;

    public UpdateSmsOptSettingsFactory(javax.inject.Provider<ContentRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public UpdateSmsOptSettingsUseCase get() {
        // The repository is resolved on each call, so its binding's scope, not this factory,
        // decides whether instances are shared.
        return provideUseCase(repositoryProvider.get());
    }

    public static UpdateSmsOptSettingsFactory create(
            javax.inject.Provider<ContentRepository> repositoryProvider) {
        return new UpdateSmsOptSettingsFactory(repositoryProvider);
    }

    public static UpdateSmsOptSettingsUseCase provideUseCase(ContentRepository repository) {
        // Rejects a null from the module method by throwing, so consumers never receive a null use
        // case.
        return Preconditions.checkNotNullFromProvides(SmsOptSettingsModule.INSTANCE.provideTelviMexUseCase(repository));
    }
}
