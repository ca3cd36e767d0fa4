/*
 * Gson model for a content response that holds medication reminders, a profile-update string and
 * ambassador info under their JSON keys. Only the reminders have a getter.
 */
package app.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import reminder.UpadacMedicationReminder;

@StabilityInferred(
   parameters = 0
)
public final class ContentResult {
   public static final int STABILITY_BITS = 8;
   /**
    * Null, not an empty list, when the JSON lacks the key.
    */
   @SerializedName("MedicationReminderInfo")
   @Nullable
   private List<UpadacMedicationReminder> medicationReminders;
   @SerializedName("UpdateProfileInfo")
   @Nullable
   private String updateProfileInfo;
   @SerializedName("AmbassadorInfo")
   @Nullable
   private AmbassadorInfo ambassadorInfo;

   @Nullable
   public final List<UpadacMedicationReminder> getMedicationReminders() {
      return this.medicationReminders;
   }

   @NonNull
   @Override
   public String toString() {
      // Each part is wrapped in quotes and printed through its own toString. With no reminders,
      // profile text "x" and ambassador result "ok", this gives
      // ContentResult{medicationReminderInfo = 'null',updateProfileInfo = 'x',ambassadorInfo =
      // 'AmbassadorInfo{result = 'ok'}'}.
      return "ContentResult{medicationReminderInfo = '" + this.medicationReminders + "',updateProfileInfo = '" + this.updateProfileInfo + "',ambassadorInfo = '" + this.ambassadorInfo + "'}";
   }
}
