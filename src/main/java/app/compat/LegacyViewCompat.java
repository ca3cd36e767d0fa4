/*
 * Deprecated ViewCompat subclass that cannot be created outside itself, because its only
 * constructor is private.
 */
package app.compat;

import androidx.core.view.ViewCompat;

@Deprecated
public class LegacyViewCompat extends ViewCompat {
   private LegacyViewCompat() {
   }
}
