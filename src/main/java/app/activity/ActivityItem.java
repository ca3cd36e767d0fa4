package app.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import report.model.SymptomAssessment;

/**
 * Flags and payloads are set independently. Nothing here keeps isSymptom in step with
 * symptomAssessment, or isInjection with logInjectionEntryItems.
 */
public final class ActivityItem {

    private boolean isFlagged;
    private boolean isInjection;
    private boolean isItExpanded;
    private boolean isObiInjection;
    /**
     * Stays 0 until setEntryDate is called. No unit is fixed by this class.
     */
    private long entryDate;
    private boolean isSymptom;

    @Nullable
    private LogInjectionEntryItem logInjectionEntryItems;

    @Nullable
    private SymptomAssessment symptomAssessment;

    public final long getEntryDate() {
        return this.entryDate;
    }

    @Nullable
    public final LogInjectionEntryItem getLogInjectionEntryItems() {
        return this.logInjectionEntryItems;
    }

    @Nullable
    public final SymptomAssessment getSymptomAssessment() {
        return this.symptomAssessment;
    }

    public final boolean isFlagged() {
        return this.isFlagged;
    }

    public final boolean isInjection() {
        return this.isInjection;
    }

    public final boolean isItExpanded() {
        return this.isItExpanded;
    }

    public final boolean isObiInjection() {
        return this.isObiInjection;
    }

    public final boolean isSymptom() {
        return this.isSymptom;
    }

    public final void setFlagged(boolean z) {
        this.isFlagged = z;
    }

    public final void setEntryDate(long j) {
        this.entryDate = j;
    }

    public final void setInjection(boolean z) {
        this.isInjection = z;
    }

    public final void setItExpanded(boolean z) {
        this.isItExpanded = z;
    }

    public final void setLogInjectionEntryItems(@Nullable LogInjectionEntryItem logInjectionEntryItem) {
        this.logInjectionEntryItems = logInjectionEntryItem;
    }

    public final void setObiInjection(boolean z) {
        this.isObiInjection = z;
    }

    public final void setSymptom(boolean z) {
        this.isSymptom = z;
    }

    public final void setSymptomAssessment(@Nullable SymptomAssessment symptomAssessment) {
        this.symptomAssessment = symptomAssessment;
    }

    @Override
    @NonNull
    public String toString() {
        // isFlagged is left out of this output, so two items that differ only in that flag print
        // the same.
        boolean z = this.isSymptom;
        boolean z2 = this.isItExpanded;
        boolean z3 = this.isInjection;
        boolean z4 = this.isObiInjection;
        SymptomAssessment symptomAssessment = this.symptomAssessment;
        LogInjectionEntryItem logInjectionEntryItem = this.logInjectionEntryItems;
        long j = this.entryDate;
        return "ActivityItem{isSymptom=" + z + ", isItExpanded=" + z2 + ", isInjection=" + z3 + ", isObiInjection=" + z4 + ", symptomAssessment=" + symptomAssessment + ", logInjectionEntryItems=" + logInjectionEntryItem + ", entryDate=" + j + '}';
    }
}
