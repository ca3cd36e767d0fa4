/*
 * Gson-mapped wrapper for the ExpiryLotItem records under the JSON key lotNoExpiryList; the list
 * is null when the key is absent and is returned and replaced as is.
 */
package lot;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@StabilityInferred(
        parameters = 0
)
public final class LotAndExpiryArray {
   public static final int $stable = 8;
   @SerializedName("lotNoExpiryList")
   @Nullable
   private List<ExpiryLotItem> lotNoExpiryList;

   @Nullable
   public final List<ExpiryLotItem> getLotNoExpiryList() {
      return this.lotNoExpiryList;
   }

   public final void setLotNoExpiryList(@Nullable List<ExpiryLotItem> lotNoExpiryList) {
      this.lotNoExpiryList = lotNoExpiryList;
   }

   @Override
   @NonNull
   public String toString() {
      // The list part comes from the list's own toString, which includes each item's toString.
      return "LotAndExpiryArray{data = '" + this.lotNoExpiryList + "'}";
   }
}
