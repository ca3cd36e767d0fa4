/*
 * Gson-mapped holder for one nested object that is read from the JSON key ArrayOfDiagnosis and can
 * be read and replaced through its accessors.
 */
package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
   @NonNull
   public String toString() {
      // The nested object's own toString supplies the text, wrapped in single quotes; a null field
      // prints as 'null'.
      return "PatientTherapy{arrayOfDiagnosis = '" + this.arrayOfDiagnosis + "'}";
   }
}
