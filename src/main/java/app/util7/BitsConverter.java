/*
 * Reinterprets an int's raw IEEE 754 bit pattern as a float.
 */
package app.util7;

import kotlin.c0_2;

public final class BitsConverter {
   @c0_2
   public static final float fromBits(int bits) {
      return Float.intBitsToFloat(bits);
   }
}
