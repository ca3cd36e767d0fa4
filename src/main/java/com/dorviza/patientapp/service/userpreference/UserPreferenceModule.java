package com.dorviza.patientapp.service.userpreference;

import S7.d_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

// Tells Dagger about our Hilt ViewModel
@D7.a_2(topLevelClass = UserPreferenceViewModel.class)
public final class UserPreferenceModule {
    /**
     * Holds only nested modules and is never instantiated.
     */
    private UserPreferenceModule() {}

    @t7.h_2
    @InstallIn(v7.f_2.class)
    public abstract static class ViewModelBindingModule {
        private ViewModelBindingModule() {}

        /**
         * Binds UserPreferenceViewModel into Hilt's view model map, keyed by its class.
         */
        @d_2
        @S7.f_2(UserPreferenceViewModel.class)
        @t7.a_2
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(UserPreferenceViewModel viewModel);
    }

    @t7.h_2
    @InstallIn(v7.b_2.class)
    public static final class FeatureFlagModule {
        private FeatureFlagModule() {}

        // Registers the view model in Hilt's view model key set
        @d_2
        @S7.f_2(UserPreferenceViewModel.class)
        @t7.i_2
        @HiltViewModelMap.KeySet
        public static boolean isEnabled() {
            // A constant true, so this view model's key is always present in the key set.
            return true;
        }
    }

}
