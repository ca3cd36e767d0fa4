/*
 * One diagnosis, holding only a name under the JSON key DiagnosisName, with a getter and a setter;
 * ArrayOfDiagnosis keeps a list of these. Gson reads and writes the private field directly, so the
 * accessors serve only other code.
 */
package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class DiagnosisItem {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("DiagnosisName")
    private String diagnosisName;

    @Nullable
    public final String getDiagnosisName() {
        return diagnosisName;
    }

    public final void setDiagnosisName(@Nullable String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    @Override
    @NonNull
    public String toString() {
        return "DiagnosisItem{specialty = '" + diagnosisName + "'}";
    }
}
