/*
 * Wraps autofill calls on ViewStructure and AutofillValue, which exist from API level 26, behind
 * one shared instance. Each method makes a single platform call and hands its result back
 * unchanged, and the class holds no state. Because each method is marked @RequiresApi(26), lint
 * makes callers check the API level first. @DoNotInline keeps these references to newer APIs
 * inside this class instead of letting them be inlined into callers.
 */
package app.compat2;

import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@RequiresApi(26)
@StabilityInferred(parameters = 1)
public final class AutofillCompat {
   public static final int stableFlag = 0;
   /**
    * Sole instance; the private constructor prevents creating any other.
    */
   @NotNull
   public static final AutofillCompat instance = new AutofillCompat();

   private AutofillCompat() {
   }

   @RequiresApi(26)
   @DoNotInline
   @Nullable
   public final AutofillId getAutofillId(@NotNull ViewStructure structure) {
      return structure.getAutofillId();
   }

   @RequiresApi(26)
   @DoNotInline
   @NotNull
   public final CharSequence getTextValue(@NotNull AutofillValue value) {
      // The platform throws IllegalStateException when the value is not text, so call isText
      // first.
      return value.getTextValue();
   }

   @RequiresApi(26)
   @DoNotInline
   public final boolean isDate(@NotNull AutofillValue value) {
      return value.isDate();
   }

   @RequiresApi(26)
   @DoNotInline
   public final boolean isList(@NotNull AutofillValue value) {
      return value.isList();
   }

   @RequiresApi(26)
   @DoNotInline
   public final boolean isText(@NotNull AutofillValue value) {
      return value.isText();
   }

   @RequiresApi(26)
   @DoNotInline
   public final boolean isToggle(@NotNull AutofillValue value) {
      return value.isToggle();
   }

   @RequiresApi(26)
   @DoNotInline
   public final void setAutofillHints(@NotNull ViewStructure structure, @NotNull String[] hints) {
      structure.setAutofillHints(hints);
   }

   @RequiresApi(26)
   @DoNotInline
   public final void setAutofillId(@NotNull ViewStructure structure, @NotNull AutofillId id, int childId) {
      // Sets a virtual id: childId identifies the node under the parent id instead of as a
      // separate view.
      structure.setAutofillId(id, childId);
   }

   @RequiresApi(26)
   @DoNotInline
   public final void setAutofillType(@NotNull ViewStructure structure, int autofillType) {
      // autofillType is expected to be one of the View.AUTOFILL_TYPE_* constants.
      structure.setAutofillType(autofillType);
   }
}
