/*
 * Gson model for the text under the JSON key "Result". When the key is absent the field stays
 * null, and toString then prints it as AmbassadorInfo{result = 'null'}.
 */
package app.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(
   parameters = 0
)
public final class AmbassadorInfo {
   public static final int STABILITY_BITS = 8;
   @SerializedName("Result")
   @Nullable
   private String result;

   @Nullable
   public final String getResult() {
      return this.result;
   }

   public final void setResult(@Nullable String result) {
      this.result = result;
   }

   @NonNull
   @Override
   public String toString() {
      return "AmbassadorInfo{result = '" + this.result + "'}";
   }
}
