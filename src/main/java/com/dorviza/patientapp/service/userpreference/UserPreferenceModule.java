/*
 * Registers UserPreferenceViewModel with Hilt in two parts. ViewModelBindingModule binds the view
 * model into the ViewModelComponent's map of view models under its class key. FeatureFlagModule
 * puts true under the same class key into the key set held by the ActivityRetainedComponent.
 */
package com.dorviza.patientapp.service.userpreference;

import dagger.multibindings.IntoMap;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

// Tells Dagger about our Hilt ViewModel
@dagger.hilt.codegen.OriginatingElement(topLevelClass = UserPreferenceViewModel.class)
public final class UserPreferenceModule {
    private UserPreferenceModule() {}

    @dagger.Module
    @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
    public abstract static class ViewModelBindingModule {
        private ViewModelBindingModule() {}

        @IntoMap
        @dagger.multibindings.LazyClassKey(UserPreferenceViewModel.class)
        @dagger.Binds
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(UserPreferenceViewModel viewModel);
    }

    @dagger.Module
    @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class FeatureFlagModule {
        private FeatureFlagModule() {}

        // Registers the view model in Hilt's view model key set
        @IntoMap
        @dagger.multibindings.LazyClassKey(UserPreferenceViewModel.class)
        @dagger.Provides
        @HiltViewModelMap.KeySet
        public static boolean isEnabled() {
            // FeatureEnabledFactory reads this value by calling the method directly, so changing
            // it changes what that factory returns too.
            return true;
        }
    }

}
