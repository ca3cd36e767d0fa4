/*
 * Mutable holder for step progress: a current step, a total step count, a completed count and an
 * error count, plus a label, a description and an enabled flag. The step values are stored
 * independently, and nothing keeps currentStep within totalSteps or completedCount at or below it.
 * A caller that advances the steps must therefore update each field itself.
 */
package com.dorviza.patientapp.data;

import androidx.compose.runtime.internal.StabilityInferred;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class WizardState {
    public static final int STABLE = 8;
    private int completedCount;

    @Nullable
    private String description;
    private boolean enabled;
    private int errorCount;

    @Nullable
    private String label;
    /**
     * currentStep and totalSteps both start at zero, so any progress ratio that callers build from
     * them needs a zero check.
     */
    private int currentStep;
    private int totalSteps;

    @Nullable
    public final String getLabel() {
        return this.label;
    }

    public final int getCurrentStep() {
        return this.currentStep;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    public final int getErrorCount() {
        return this.errorCount;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setLabel(@Nullable String label) {
        this.label = label;
    }

    public final void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    public final void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public final int getTotalSteps() {
        return this.totalSteps;
    }

    public final int getCompletedCount() {
        return this.completedCount;
    }

    public final void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }
}
