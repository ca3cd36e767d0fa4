/*
 * Wraps the list Gson reads from the AssessmentTypes JSON key; the field stays null when that key
 * is absent.
 */
package com.dorviza.patientapp.data;

import androidx.compose.runtime.internal.StabilityInferred;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class AssessmentTypesResponse {
    public static final int STABLE = 8;

    @SerializedName("AssessmentTypes")
    @Nullable
    private List<? extends CodeValueData> assessmentTypes;

    @Nullable
    public final List<CodeValueData> getAssessmentTypes() {
        // The unchecked cast widens the wildcard element type, and the same list object is handed
        // back, not a copy.
        return (List<CodeValueData>) this.assessmentTypes;
    }

    public final void setAssessmentTypes(@Nullable List<? extends CodeValueData> list) {
        this.assessmentTypes = list;
    }
}
