/*
 * Fixed values for card scanning: a border width, two aspect ratios as doubles, and a private
 * timestamp pattern and image extension.
 */
package com.dorviza.kotlin.feature_saving_card_scan;

import androidx.annotation.NonNull;

public final class CardScanConstants {

    public static final int BORDER_WIDTH = 16;

    /**
     * Computed in floating point, so this is about 1.333, not the integer 1.
     */
    public static final double ASPECT_RATIO_4_3 = 4.0 / 3.0;

    public static final double ASPECT_RATIO_16_9 = 16.0 / 9.0;

    @NonNull
    private static final String DATE_TIME_PATTERN = "yyyy" + "-" + "MM" + "-" + "dd" + "-" + "HH" + "-" + "mm" + "-" + "ss" + "-" + "SSS";

    @NonNull
    private static final String IMAGE_EXTENSION = ".png";
}
