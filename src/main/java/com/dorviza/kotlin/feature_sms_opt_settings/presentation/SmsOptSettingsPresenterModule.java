package com.dorviza.kotlin.feature_sms_opt_settings.presentation;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@D7.a_2(
    topLevelClass = TelviMexViewModel.class
)
public final class SmsOptSettingsPresenterModule {
    private SmsOptSettingsPresenterModule() {}

    /**
     * Marks TelviMexViewModel in the key set. The binding module below must name the same class.
     */
    @t7.h_2
    @InstallIn({v7.b_2.class})
    public static final class ViewModelKeyModule {
        private ViewModelKeyModule() {}

        @S7.d_2
        @S7.f_2(TelviMexViewModel.class)
        @t7.i_2
        @HiltViewModelMap.KeySet
        public static boolean isEnabled() {
            return true;
        }
    }

    /**
     * Binds the view model into the map under its class key, installed separately from the key
     * set.
     */
    @t7.h_2
    @InstallIn({v7.f_2.class})
    public static abstract class ViewModelBindingModule {
        private ViewModelBindingModule() {}

        @S7.d_2
        @S7.f_2(TelviMexViewModel.class)
        @t7.a_2
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(TelviMexViewModel viewModel);
    }
}
