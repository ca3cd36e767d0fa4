/*
 * Holds one static method, noOp, whose body does nothing.
 */
package app.util6;

import kotlin.SinceKotlin;

public final class CompatUtils {
   @SinceKotlin(
      version = "1.6"
   )
   public static void noOp() {
   }
}
