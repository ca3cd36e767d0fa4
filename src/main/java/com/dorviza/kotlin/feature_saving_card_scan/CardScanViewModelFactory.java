/*
 * Creates CardScanViewModel objects, which need no dependencies. The factory itself is one shared
 * instance, while each get call builds a new view model.
 */
package com.dorviza.kotlin.feature_saving_card_scan;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CardScanViewModelFactory implements Factory<CardScanViewModel> {
    @Override
    public CardScanViewModel get() {
        return newInstance();
    }

    public static CardScanViewModelFactory create() {
        return SingletonHolder.getInstance();
    }

    /**
     * Static so a component can build the view model without a factory instance; get delegates
     * here.
     */
    public static CardScanViewModel newInstance() {
        return new CardScanViewModel();
    }

    private static final class SingletonHolder {
        private static final CardScanViewModelFactory INSTANCE = new CardScanViewModelFactory();

        static CardScanViewModelFactory getInstance() {
            return INSTANCE;
        }
    }
}
