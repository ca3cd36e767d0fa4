/*
 * Gson model of a phone entry. Only the number has a getter, while the voicemail flag, primary
 * flag and type id are visible only through toString.
 */
package app.model.consumer;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(
   parameters = 1
)
public final class ConsumerPhone {
   public static final int STABILITY = 0;
   /**
    * As a primitive boolean, this reads false when the JSON omits the key and is never null.
    */
   @SerializedName("AllowVoicemail")
   private boolean allowVoicemail;
   @SerializedName("PhoneNumber")
   @Nullable
   private String phoneNumber;
   /**
    * As a primitive, this also falls back to false when the key is missing.
    */
   @SerializedName("IsPrimaryPhoneIndicator")
   private boolean isPrimaryPhoneIndicator;
   @SerializedName("PhoneTypeId")
   @Nullable
   private String phoneTypeId;

   @Nullable
   public final String getPhoneNumber() {
      return this.phoneNumber;
   }

   @Override
   @NonNull
   public String toString() {
      return "ClassPojo [AllowVoicemail = " + this.allowVoicemail + ", PhoneNumber = " + this.phoneNumber + ", IsPrimaryPhoneIndicator = " + this.isPrimaryPhoneIndicator + ", PhoneTypeId = " + this.phoneTypeId + "]";
   }
}
