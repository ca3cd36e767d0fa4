/*
 * Gson-mapped holder for four reminder status strings, read from the JSON keys CallPharmacy,
 * GoalCheckin, OntimeLQ and Ontime. Any key absent from the JSON leaves its field null. Each
 * setter writes only its own field.
 */
package com.dorviza.upadac.data;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(
   parameters = 0
)
public final class ReminderStatus {
   public static final int $stable = 8;
   @SerializedName("CallPharmacy")
   @Nullable
   private String callPharmacy;
   @SerializedName("GoalCheckin")
   @Nullable
   private String goalCheckin;
   /**
    * Gson matches the JSON key exactly as written, OntimeLQ with both capitals, while the field
    * and accessors use ontimeLq.
    */
   @SerializedName("OntimeLQ")
   @Nullable
   private String ontimeLq;
   @SerializedName("Ontime")
   @Nullable
   private String ontime;

   @Nullable
   public final String getCallPharmacy() {
      return this.callPharmacy;
   }

   @Nullable
   public final String getGoalCheckin() {
      return this.goalCheckin;
   }

   @Nullable
   public final String getOntimeLq() {
      return this.ontimeLq;
   }

   @Nullable
   public final String getOntime() {
      return this.ontime;
   }

   public final void setCallPharmacy(@Nullable String callPharmacy) {
      this.callPharmacy = callPharmacy;
   }

   public final void setGoalCheckin(@Nullable String goalCheckin) {
      this.goalCheckin = goalCheckin;
   }

   public final void setOntimeLq(@Nullable String ontimeLq) {
      this.ontimeLq = ontimeLq;
   }

   public final void setOntime(@Nullable String ontime) {
      this.ontime = ontime;
   }
}
