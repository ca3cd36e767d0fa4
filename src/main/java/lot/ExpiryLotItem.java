/*
 * Gson-mapped lot record with a lot number and an expiry date, both kept as the raw strings found
 * under the JSON keys lotNumber and expiryDate; the setters let either value be replaced,
 * including with null.
 */
package lot;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class ExpiryLotItem {
   public static final int $stable = 8;
   @SerializedName("expiryDate")
   @Nullable
   private String expiryDate;
   @SerializedName("lotNumber")
   @Nullable
   private String lotNumber;

   @Nullable
   public final String getExpiryDate() {
      return this.expiryDate;
   }

   @Nullable
   public final String getLotNumber() {
      return this.lotNumber;
   }

   public final void setExpiryDate(@Nullable String expiryDate) {
      this.expiryDate = expiryDate;
   }

   public final void setLotNumber(@Nullable String lotNumber) {
      this.lotNumber = lotNumber;
   }

   @Override
   @NonNull
   public String toString() {
      // The text labels the record DataItem and prints a null field as the word null inside
      // quotes.
      return "DataItem{expiryDate = '" + this.expiryDate + "',lotNumber = '" + this.lotNumber + "'}";
   }
}
