/*
 * Gson model holding a primary and a secondary indication id as raw nullable strings, both exposed
 * through getters.
 */
package app.model.consumer;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(
   parameters = 1
)
public final class ConsumerIndication {
   public static final int STABILITY = 0;
   /**
    * This stays null when the JSON omits the key.
    */
   @SerializedName("SecondaryIndicationId")
   @Nullable
   private String secondaryIndicationId;
   @SerializedName("PrimaryIndicationId")
   @Nullable
   private String primaryIndicationId;

   @Nullable
   public final String getPrimaryIndicationId() {
      return this.primaryIndicationId;
   }

   @Nullable
   public final String getSecondaryIndicationId() {
      return this.secondaryIndicationId;
   }

   @Override
   @NonNull
   public String toString() {
      // The secondary id is printed before the primary, in field declaration order.
      return "ClassPojo [SecondaryIndicationId = " + this.secondaryIndicationId + ", PrimaryIndicationId = " + this.primaryIndicationId + "]";
   }
}
