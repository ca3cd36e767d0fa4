package app.compat;

import androidx.core.view.A0_2;

@Deprecated
public class LegacyViewCompat extends A0_2 {
   /**
    * The private constructor keeps this deprecated class from being instantiated or subclassed
    * elsewhere.
    */
   private LegacyViewCompat() {
   }
}
