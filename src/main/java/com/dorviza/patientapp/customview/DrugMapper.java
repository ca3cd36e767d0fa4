package com.dorviza.patientapp.customview;

import com.dorviza.kotlin.core.compose.Brand;

import androidx.annotation.NonNull;

/**
 * Maps drug index to Brand enum.
 * 0 = HUMIRA
 * 1 = SKYRIZI
 * any other value = RINVOQ
 */
public final class DrugMapper {
    /**
     * Never returns null. Negative and out-of-range indexes also give RINVOQ, so no index throws.
     */
    @NonNull
    public static Brand fromIndex(int drugIndex) {
        switch (drugIndex) {
            case 0:
                return Brand.HUMIRA;
            case 1:
                return Brand.SKYRIZI;
            default:
                return Brand.RINVOQ;
        }
    }
}
