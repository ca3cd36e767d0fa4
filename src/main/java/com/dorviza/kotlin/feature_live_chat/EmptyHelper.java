/*
 * Offers a static reset entry point that does nothing when called.
 */
package com.dorviza.kotlin.feature_live_chat;

public final class EmptyHelper {
   // No-op.
   public static void reset() {
   }
}
