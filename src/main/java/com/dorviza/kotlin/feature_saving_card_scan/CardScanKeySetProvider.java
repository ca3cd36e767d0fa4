/*
 * Supplies the Boolean key-set value that registers CardScanViewModel with Hilt by forwarding to
 * ViewModelKeyModule.isEnabled, which returns true. One stateless instance is shared through a
 * holder class.
 */
package com.dorviza.kotlin.feature_saving_card_scan;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class CardScanKeySetProvider implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return getValue();
    }

    public static CardScanKeySetProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    public static boolean getValue() {
        return CardScanViewModelModule.ViewModelKeyModule.isEnabled();
    }

    /**
     * The holder idiom creates INSTANCE on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static final class SingletonHolder {
        private static final CardScanKeySetProvider INSTANCE = new CardScanKeySetProvider();

        static CardScanKeySetProvider getInstance() {
            return INSTANCE;
        }
    }
}
