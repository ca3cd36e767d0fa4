/*
 * Plain mutable holder for a list of consumption log entries, a dose count and a timestamp. Each
 * setter writes only its own field, and nothing links the values.
 */
package com.dorviza.upadac.data;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;

import com.dorviza.patientapp.data.MedicationConsumptionLogData;

import java.util.List;

@StabilityInferred(
   parameters = 0
)
public final class DoseState {
   public static final int $stable = 8;
   @Nullable
   private List<MedicationConsumptionLogData> doses;
   /**
    * Set independently of doses, so it need not equal the list's size, and it stays 0 until set.
    */
   private int doseCount;
   private long timestamp;

   @Nullable
   public final List<MedicationConsumptionLogData> getDoses() {
      return this.doses;
   }

   public final int getDoseCount() {
      return this.doseCount;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final void setDoses(@Nullable List<MedicationConsumptionLogData> doses) {
      this.doses = doses;
   }

   public final void setDoseCount(int doseCount) {
      this.doseCount = doseCount;
   }

   public final void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }
}
