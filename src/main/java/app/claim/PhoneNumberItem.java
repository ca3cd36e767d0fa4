/*
 * Gson-mapped holder for one phone number string under the JSON key Number, with a setter and a
 * debug toString.
 */
package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(
   parameters = 0
)
public final class PhoneNumberItem {
   public static final int STABILITY = 8;
   @SerializedName("Number")
   @Nullable
   private String number;

   public final void setNumber(@Nullable String number) {
      this.number = number;
   }

   @Override
   @NonNull
   public String toString() {
      // String concatenation turns a null number into the text null inside the quotes.
      return "PhoneNumberItem{number = '" + this.number + "'}";
   }
}
