package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import annotations.NonNull2;
import annotations.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(
   parameters = 0
)
public final class PatientTherapy {
   public static final int STABILITY = 8;
   @SerializedName("ArrayOfDiagnosis")
   @Nullable
   private ArrayOfDiagnosis arrayOfDiagnosis;

   @Nullable
   public final ArrayOfDiagnosis getArrayOfDiagnosis() {
      return this.arrayOfDiagnosis;
   }

   public final void setArrayOfDiagnosis(@Nullable ArrayOfDiagnosis arrayOfDiagnosis) {
      this.arrayOfDiagnosis = arrayOfDiagnosis;
   }

   @Override
   @NonNull2
   public String toString() {
      // The nested object's own toString appears between quotes, and a null field prints as
      // 'null'.
      return "PatientTherapy{arrayOfDiagnosis = '" + this.arrayOfDiagnosis + "'}";
   }
}
