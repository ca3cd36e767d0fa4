/*
 * Registers TelviMexViewModel with Hilt in two parts. The key module adds its class to the key set
 * in the activity-retained component. The binding module maps that class to the ViewModel
 * multibinding in the view-model component. SmsOptSettingsPresenterKeySetProvider reads the key
 * module's flag.
 */
package com.dorviza.kotlin.feature_sms_opt_settings.presentation;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = TelviMexViewModel.class
)
public final class SmsOptSettingsPresenterModule {
    /**
     * Not instantiable; only the nested modules are used.
     */
    private SmsOptSettingsPresenterModule() {}

    /**
     * Marks TelviMexViewModel in the key set. The binding module below must name the same class.
     */
    @dagger.Module
    @InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
    public static final class ViewModelKeyModule {
        private ViewModelKeyModule() {}

        @dagger.multibindings.IntoMap
        @dagger.multibindings.LazyClassKey(TelviMexViewModel.class)
        @dagger.Provides
        @HiltViewModelMap.KeySet
        public static boolean isEnabled() {
            // The value is fixed at true; only the presence of the class key matters.
            return true;
        }
    }

    @dagger.Module
    @InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
    public static abstract class ViewModelBindingModule {
        private ViewModelBindingModule() {}

        @dagger.multibindings.IntoMap
        @dagger.multibindings.LazyClassKey(TelviMexViewModel.class)
        @dagger.Binds
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(TelviMexViewModel viewModel);
    }
}
