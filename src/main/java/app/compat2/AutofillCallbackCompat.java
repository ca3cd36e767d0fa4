/*
 * Casts any object to an AutofillManager.AutofillCallback, throwing ClassCastException when it is
 * not one.
 */
package app.compat2;

import android.view.autofill.AutofillManager;

public final class AutofillCallbackCompat {
   public static AutofillManager.AutofillCallback asAutofillCallback(Object value) {
      return (AutofillManager.AutofillCallback)value;
   }
}
