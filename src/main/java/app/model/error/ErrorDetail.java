/*
 * Gson model for one error entry from the server: a code, a message and five nested lists of the
 * same type, each read from its own JSON key. There are no setters, so values arrive only through
 * Gson's field reflection, and any key missing from the JSON leaves its field null.
 */
package app.model.error;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ErrorDetail {
   public static final int stableFlag = 8;
   @Nullable
   @SerializedName("ErrorCode")
   private String errorCode;
   @Nullable
   @SerializedName("ErrorMessage")
   private String errorMessage;
   /**
    * The nested lists hold further ErrorDetail objects, which can nest to any depth. Callers
    * walking them must check each level for null.
    */
   @Nullable
   @SerializedName("AmbassadorError")
   private List<ErrorDetail> ambassadorErrors;
   @Nullable
   @SerializedName("CopayError")
   private List<ErrorDetail> copayErrors;
   @Nullable
   @SerializedName("MedicationReminderError")
   private List<ErrorDetail> medicationReminderErrors;
   @Nullable
   @SerializedName("OrderSupplyError")
   private List<ErrorDetail> orderSupplyErrors;
   @Nullable
   @SerializedName("UpdateProfileError")
   private List<ErrorDetail> updateProfileErrors;

   @Nullable
   public final List<ErrorDetail> getAmbassadorErrors() {
      return this.ambassadorErrors;
   }

   @Nullable
   public final List<ErrorDetail> getCopayErrors() {
      return this.copayErrors;
   }

   @Nullable
   public final String getErrorCode() {
      return this.errorCode;
   }

   @Nullable
   public final String getErrorMessage() {
      return this.errorMessage;
   }

   @Nullable
   public final List<ErrorDetail> getMedicationReminderErrors() {
      return this.medicationReminderErrors;
   }

   @Nullable
   public final List<ErrorDetail> getOrderSupplyErrors() {
      return this.orderSupplyErrors;
   }

   @Nullable
   public final List<ErrorDetail> getUpdateProfileErrors() {
      return this.updateProfileErrors;
   }
}
