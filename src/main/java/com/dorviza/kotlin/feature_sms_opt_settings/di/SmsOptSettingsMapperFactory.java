/*
 * Supplies an SmsOptOutMapper with no inputs, takes it from a module method and fails fast on
 * null. One factory instance is shared through a holder class, while each get asks the module
 * again.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import mapper.SmsOptOutMapper;

/**
 * Provides SmsOptOutMapper, not SmsOptInMapper. The module method it calls is
 * provideTelviMexAnalytics.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class SmsOptSettingsMapperFactory implements Factory<SmsOptOutMapper> {
    @Override
    public SmsOptOutMapper get() {
        return provideMapper();
    }

    public static SmsOptSettingsMapperFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Static so a generated component can call it directly, without going through the factory
     * instance.
     */
    public static SmsOptOutMapper provideMapper() {
        return Preconditions.checkNotNullFromProvides(SmsOptSettingsModule.INSTANCE.provideTelviMexAnalytics());
    }

    private static final class SingletonHolder {
        private static final SmsOptSettingsMapperFactory INSTANCE = new SmsOptSettingsMapperFactory();

        static SmsOptSettingsMapperFactory getInstance() {
            return INSTANCE;
        }
    }
}
