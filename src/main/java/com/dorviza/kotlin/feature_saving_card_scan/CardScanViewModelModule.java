/*
 * Registers CardScanViewModel with Hilt in two nested modules that must share the same lazy class
 * key. The binding module maps that key to the view model in the view-model component. The key
 * module marks the class as available in the activity-retained component.
 */
package com.dorviza.kotlin.feature_saving_card_scan;

import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = CardScanViewModel.class)
public final class CardScanViewModelModule {
    /**
     * Private constructor: the outer class only groups the nested modules and is never created.
     */
    private CardScanViewModelModule() {}

    @Module
    @InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
    public static abstract class ViewModelBindingModule {
        private ViewModelBindingModule() {}

        @IntoMap
        @LazyClassKey(CardScanViewModel.class)
        @dagger.Binds
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(CardScanViewModel cardScanViewModel);
    }

    @Module
    @InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
    public static final class ViewModelKeyModule {
        private ViewModelKeyModule() {}

        @IntoMap
        @LazyClassKey(CardScanViewModel.class)
        @Provides
        @HiltViewModelMap.KeySet
        public static boolean isEnabled() {
            // Only the map key carries meaning here; the value is always true.
            return true;
        }
    }
}
