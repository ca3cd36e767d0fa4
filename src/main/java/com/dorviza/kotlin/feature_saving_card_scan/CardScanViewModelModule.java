package com.dorviza.kotlin.feature_saving_card_scan;

import S7.d_2;
import S7.f_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import t7.h_2;
import t7.i_2;

@D7.a_2(topLevelClass = CardScanViewModel.class)
public final class CardScanViewModelModule {
    private CardScanViewModelModule() {}

    /**
     * Binds CardScanViewModel into the Hilt view model map. The key-set entry below must name the
     * same class.
     */
    @h_2
    @InstallIn({v7.f_2.class})
    public static abstract class ViewModelBindingModule {
        private ViewModelBindingModule() {}

        @d_2
        @f_2(CardScanViewModel.class)
        @t7.a_2
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(CardScanViewModel cardScanViewModel);
    }

    @h_2
    @InstallIn({v7.b_2.class})
    public static final class ViewModelKeyModule {
        private ViewModelKeyModule() {}

        // Registers CardScanViewModel in the Hilt key set. The method always returns true.
        @d_2
        @f_2(CardScanViewModel.class)
        @i_2
        @HiltViewModelMap.KeySet
        public static boolean isEnabled() {
            return true;
        }
    }
}
