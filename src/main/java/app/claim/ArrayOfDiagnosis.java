/*
 * Wraps a list of DiagnosisItem under the JSON key Diagnosis, with a getter as well as a setter.
 * The getter returns the stored list itself, not a copy, so changes made through it alter this
 * object.
 */
package app.claim;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ArrayOfDiagnosis {

    public static final int $stable = 8;

    @Nullable
    @SerializedName("Diagnosis")
    private List<DiagnosisItem> diagnosis;

    @Nullable
    public final List<DiagnosisItem> getDiagnosis() {
        return diagnosis;
    }

    public final void setDiagnosis(@Nullable List<DiagnosisItem> diagnosis) {
        this.diagnosis = diagnosis;
    }

    @Override
    @NonNull
    public String toString() {
        return "ArrayOfDiagnosis{diagnosis = '" + diagnosis + "'}";
    }
}
