/*
 * Mutable holder pairing an optional title with an optional list of WizardState entries. Both
 * start null, and the getter returns the stored list itself, so callers see and can change that
 * same list.
 */
package report.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.dorviza.patientapp.data.WizardState;

import java.util.ArrayList;

import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public final class AssessmentContainer{
    public static final int stable = 8;

    @Nullable
    private ArrayList<WizardState> assessments;

    @Nullable
    private String title;

    @Nullable
    public final ArrayList<WizardState> getAssessments() {
        return assessments;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    public final void setAssessments(@Nullable ArrayList<WizardState> assessments) {
        this.assessments = assessments;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }
}
