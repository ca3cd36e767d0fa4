/*
 * Registers TelviMexAlertViewModel with Hilt's view-model machinery in two nested modules. One
 * adds its class to the key set, and the other binds the injected instance into the class-keyed
 * ViewModel map. SmsOptSettingsKeySetProvider reads the key module's flag through isEnabled.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.presentation;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = TelviMexAlertViewModel.class
)
public final class SmsOptSettingsViewModelModule {
    /**
     * Private constructor: the outer class only groups the nested modules.
     */
    private SmsOptSettingsViewModelModule() {}

    /**
     * This key-set entry and the binding below must both name TelviMexAlertViewModel for Hilt to
     * resolve it.
     */
    @dagger.Module
    @InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
    public static final class ViewModelKeyModule {
        private ViewModelKeyModule() {}

        @dagger.multibindings.IntoMap
        @dagger.multibindings.LazyClassKey(TelviMexAlertViewModel.class)
        @dagger.Provides
        @HiltViewModelMap.KeySet
        public static boolean isEnabled() {
            // Always true; Hilt reads the map key, so changing this value does not remove the
            // entry.
            return true;
        }
    }

    /**
     * Installed in dagger.hilt.android.components.ViewModelComponent, unlike the key-set module above, which is installed in dagger.hilt.android.components.ActivityRetainedComponent.
     */
    @dagger.Module
    @InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
    public static abstract class ViewModelBindingModule {
        private ViewModelBindingModule() {}

        @dagger.multibindings.IntoMap
        @dagger.multibindings.LazyClassKey(TelviMexAlertViewModel.class)
        @dagger.Binds
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(TelviMexAlertViewModel viewModel);
    }
}
