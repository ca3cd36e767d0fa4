/*
 * Builds UserPreferenceViewModel objects from a SetUserPreferenceUseCase provider: create wraps
 * the provider, get pulls a use case from it and passes it to newInstance, which calls the view
 * model constructor.
 */
package com.dorviza.patientapp.service.userpreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateSmsOptSettingsFactory implements Factory<UserPreferenceViewModel> {
    private final javax.inject.Provider<SetUserPreferenceUseCase> provider;

    public UpdateSmsOptSettingsFactory(javax.inject.Provider<SetUserPreferenceUseCase> updateSmsOptSettingsProvider) {
        this.provider = updateSmsOptSettingsProvider;
    }

    @Override
    public UserPreferenceViewModel get() {
        // Each get call asks the provider again and builds a new view model, so no view model is
        // cached here.
        return newInstance(provider.get());
    }

    public static UpdateSmsOptSettingsFactory create(
        javax.inject.Provider<SetUserPreferenceUseCase> updateSmsOptSettingsProvider) {
        return new UpdateSmsOptSettingsFactory(updateSmsOptSettingsProvider);
    }

    public static UserPreferenceViewModel newInstance(SetUserPreferenceUseCase updateSmsOptSettings) {
        return new UserPreferenceViewModel(updateSmsOptSettings);
    }
}
