package com.dorviza.kotlin.feature_sms_opt_settings.presentation;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@D7.a_2(
    topLevelClass = TelviMexAlertViewModel.class
)
public final class SmsOptSettingsViewModelModule {
    private SmsOptSettingsViewModelModule() {}

    /**
     * This key-set entry and the binding below must both name TelviMexAlertViewModel for Hilt to
     * resolve it.
     */
    @t7.h_2
    @InstallIn({v7.b_2.class})
    public static final class ViewModelKeyModule {
        private ViewModelKeyModule() {}

        @S7.d_2
        @S7.f_2(TelviMexAlertViewModel.class)
        @t7.i_2
        @HiltViewModelMap.KeySet
        public static boolean isEnabled() {
            return true;
        }
    }

    /**
     * Installed in v7.f_2, unlike the key-set module above, which is installed in v7.b_2.
     */
    @t7.h_2
    @InstallIn({v7.f_2.class})
    public static abstract class ViewModelBindingModule {
        private ViewModelBindingModule() {}

        @S7.d_2
        @S7.f_2(TelviMexAlertViewModel.class)
        @t7.a_2
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(TelviMexAlertViewModel viewModel);
    }
}
