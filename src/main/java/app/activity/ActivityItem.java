/*
 * Mutable holder for one activity-list entry: independent boolean flags, an entry timestamp as a
 * long, and optional attached data, either a symptom assessment or a log-injection entry. Callers
 * fill it through setters and read it back through getters. Nothing ties the flags to the payload
 * that is set, so isSymptom with a non-null symptomAssessment, or isInjection with a non-null
 * logInjectionEntryItems, stay consistent only if whoever sets them keeps them so.
 */
package app.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import report.model.SymptomAssessment;

public final class ActivityItem {

    /**
     * Not included in the toString output, unlike the other flags.
     */
    private boolean isFlagged;
    private boolean isInjection;
    /**
     * Toggled through setItExpanded; like every boolean here it starts false until a setter runs.
     */
    private boolean isItExpanded;
    private boolean isObiInjection;
    /**
     * Stays 0 until setEntryDate is called; no unit or range check is applied.
     */
    private long entryDate;
    private boolean isSymptom;

    /**
     * Null when the entry carries no injection log, so callers must check before dereferencing it.
     */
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

    public final void setFlagged(boolean isFlagged) {
        this.isFlagged = isFlagged;
    }

    public final void setEntryDate(long entryDate) {
        this.entryDate = entryDate;
    }

    public final void setInjection(boolean isInjection) {
        this.isInjection = isInjection;
    }

    public final void setItExpanded(boolean isItExpanded) {
        this.isItExpanded = isItExpanded;
    }

    public final void setLogInjectionEntryItems(@Nullable LogInjectionEntryItem logInjectionEntryItem) {
        this.logInjectionEntryItems = logInjectionEntryItem;
    }

    public final void setObiInjection(boolean isObiInjection) {
        this.isObiInjection = isObiInjection;
    }

    public final void setSymptom(boolean isSymptom) {
        this.isSymptom = isSymptom;
    }

    public final void setSymptomAssessment(@Nullable SymptomAssessment symptomAssessment) {
        this.symptomAssessment = symptomAssessment;
    }

    /**
     * Copies each field into a local and concatenates them; null payloads print as the text null,
     * and isFlagged is left out.
     */
    @Override
    @NonNull
    public String toString() {
        boolean isSymptom = this.isSymptom;
        boolean isItExpanded = this.isItExpanded;
        boolean isInjection = this.isInjection;
        boolean isObiInjection = this.isObiInjection;
        SymptomAssessment symptomAssessment = this.symptomAssessment;
        LogInjectionEntryItem logInjectionEntryItem = this.logInjectionEntryItems;
        long entryDate = this.entryDate;
        return "ActivityItem{isSymptom=" + isSymptom + ", isItExpanded=" + isItExpanded + ", isInjection=" + isInjection + ", isObiInjection=" + isObiInjection + ", symptomAssessment=" + symptomAssessment + ", logInjectionEntryItems=" + logInjectionEntryItem + ", entryDate=" + entryDate + '}';
    }
}
