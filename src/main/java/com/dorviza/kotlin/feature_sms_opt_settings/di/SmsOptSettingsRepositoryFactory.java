/*
 * Turns an AccountApi into the ContentRepository binding through the module's
 * provideTelviMexRepository, in the view-model-scoped graph. UpdateSmsOptSettingsFactory takes
 * this same type as its input.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.di;

import app.repository2.ContentRepository;

import com.dorviza.kotlin.core.data.remote.AccountApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class SmsOptSettingsRepositoryFactory implements Factory<ContentRepository> {

    private final javax.inject.Provider<AccountApi> apiProvider;

    public SmsOptSettingsRepositoryFactory(javax.inject.Provider<AccountApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public ContentRepository get() {
        // The API is pulled from its provider before the repository is built, so an exception from
        // that provider propagates out of this call.
        return provideRepository(apiProvider.get());
    }

    public static SmsOptSettingsRepositoryFactory create(javax.inject.Provider<AccountApi> apiProvider) {
        return new SmsOptSettingsRepositoryFactory(apiProvider);
    }

    public static ContentRepository provideRepository(AccountApi api) {
        // A null repository from the module becomes an exception rather than reaching consumers.
        return Preconditions.checkNotNullFromProvides(SmsOptSettingsModule.INSTANCE.provideTelviMexRepository(api));
    }
}
