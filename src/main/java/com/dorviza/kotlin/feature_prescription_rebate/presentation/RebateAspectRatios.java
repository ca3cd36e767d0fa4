/*
 * Holds the aspect ratios 4/3 and 16/9 as public double constants.
 */
package com.dorviza.kotlin.feature_prescription_rebate.presentation;

public final class RebateAspectRatios {
   public static final double fourThirdsRatio = 1.3333333333333333D;
   public static final double sixteenNinthsRatio = 1.7777777777777777D;
}
