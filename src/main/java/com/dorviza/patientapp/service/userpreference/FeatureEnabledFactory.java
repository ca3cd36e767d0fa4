/*
 * Supplies the Boolean registered under the view-model key-set qualifier by delegating to
 * FeatureFlagModule.isEnabled, which returns true, and hands out one shared factory instance.
 */
package com.dorviza.patientapp.service.userpreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class FeatureEnabledFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return isEnabled();
    }

    public static FeatureEnabledFactory provide() {
        return InstanceHolder.getInstance();
    }

    public static boolean isEnabled() {
        return UserPreferenceModule.FeatureFlagModule.isEnabled();
    }

    /**
     * The JVM initializes this holder only on the first getInstance call, so the single instance
     * is created once, on first use, under the class-initialization lock.
     */
    private static final class InstanceHolder {
        private static final FeatureEnabledFactory instance = new FeatureEnabledFactory();

        static FeatureEnabledFactory getInstance() {
            return FeatureEnabledFactory.InstanceHolder.instance;
        }
    }
}
