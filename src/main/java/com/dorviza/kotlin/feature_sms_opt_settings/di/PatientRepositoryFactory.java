/*
 * Builds the ChatDataSource binding from a PatientDao by delegating to the module's
 * providePatientDataRepository. ChatDataSource is the same type that PatientDataUseCaseFactory
 * takes as its input.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.di;

import app.chat.ChatDataSource;

import com.dorviza.kotlin.core.data.local.dao.PatientDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class PatientRepositoryFactory implements Factory<ChatDataSource> {
    /**
     * Kept as a provider so the DAO is fetched only when get runs, not when the factory is
     * constructed.
     */
    private final javax.inject.Provider<PatientDao> patientDaoProvider;

    public PatientRepositoryFactory(javax.inject.Provider<PatientDao> patientDaoProvider) {
        this.patientDaoProvider = patientDaoProvider;
    }

    @Override
    public ChatDataSource get() {
        return provideRepository(patientDaoProvider.get());
    }

    public static PatientRepositoryFactory create(javax.inject.Provider<PatientDao> patientDaoProvider) {
        return new PatientRepositoryFactory(patientDaoProvider);
    }

    public static ChatDataSource provideRepository(PatientDao patientDao) {
        // A null from the module method becomes an exception here instead of an injected null.
        return Preconditions.checkNotNullFromProvides(
                SmsOptSettingsModule.INSTANCE.providePatientDataRepository(patientDao));
    }
}
