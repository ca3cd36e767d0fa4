/*
 * Supplies the SmsOptInMapper binding, which is the type SmsOptSettingsPresenterFactory takes as
 * its third input. It needs no dependencies, so one shared factory instance from a holder class is
 * reused, and get just forwards to the static provider.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import mapper.SmsOptInMapper;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class TelviMexMapperFactory implements Factory<SmsOptInMapper> {

    @Override
    public SmsOptInMapper get() {
        return provideMapper();
    }

    public static TelviMexMapperFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Calls provideTelviMexPreferences, whose result type is SmsOptInMapper.
     */
    public static SmsOptInMapper provideMapper() {
        return Preconditions.checkNotNullFromProvides(SmsOptSettingsModule.INSTANCE.provideTelviMexPreferences());
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization guarantees thread safety.
     */
    private static final class SingletonHolder {
        private static final TelviMexMapperFactory INSTANCE = new TelviMexMapperFactory();

        static TelviMexMapperFactory getInstance() {
            return INSTANCE;
        }
    }
}
