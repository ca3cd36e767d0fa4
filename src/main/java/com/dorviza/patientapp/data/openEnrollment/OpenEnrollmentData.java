/*
 * Holds the open-enrollment content for one set of screens, split into four OpenEnrollmentObject
 * phases that Gson reads from the keys Before, During, After and After_BVTool_Enabled. Each phase
 * is independent and nullable, so a JSON block with only During leaves the other three null. All
 * four phases have getters and setters, and OpenEnrollmentScreenList holds one instance of this
 * class per top-level key.
 */
package com.dorviza.patientapp.data.openEnrollment;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class OpenEnrollmentData {

    public static final int stabilityFlag = 8;

    @com.google.gson.annotations.SerializedName("Before")
    @Nullable
    private OpenEnrollmentObject before = null;

    @com.google.gson.annotations.SerializedName("During")
    @Nullable
    private OpenEnrollmentObject during = null;

    @com.google.gson.annotations.SerializedName("After")
    @Nullable
    private OpenEnrollmentObject after = null;

    /**
     * This key is spelled differently from the others, so the annotation must match it exactly.
     * Gson skips unmatched keys, which would leave this field null.
     */
    @com.google.gson.annotations.SerializedName("After_BVTool_Enabled")
    @Nullable
    private OpenEnrollmentObject afterBvEnabled = null;

    @Nullable
    public final OpenEnrollmentObject getAfterBvEnabled() {
        return this.afterBvEnabled;
    }

    @Nullable
    public final OpenEnrollmentObject getAfter() {
        return this.after;
    }

    @Nullable
    public final OpenEnrollmentObject getBefore() {
        return this.before;
    }

    @Nullable
    public final OpenEnrollmentObject getDuring() {
        return this.during;
    }

    public final void setAfterBvEnabled(@Nullable OpenEnrollmentObject openEnrollmentObject) {
        this.afterBvEnabled = openEnrollmentObject;
    }

    public final void setAfter(@Nullable OpenEnrollmentObject openEnrollmentObject) {
        this.after = openEnrollmentObject;
    }

    public final void setBefore(@Nullable OpenEnrollmentObject openEnrollmentObject) {
        this.before = openEnrollmentObject;
    }

    public final void setDuring(@Nullable OpenEnrollmentObject openEnrollmentObject) {
        this.during = openEnrollmentObject;
    }

    @Override // java.lang.Object
    @NotNull
    public String toString() {
        OpenEnrollmentObject openEnrollmentObject = this.before;
        OpenEnrollmentObject openEnrollmentObject2 = this.during;
        OpenEnrollmentObject openEnrollmentObject3 = this.after;
        OpenEnrollmentObject openEnrollmentObject4 = this.afterBvEnabled;
        // The labels differ from the JSON keys. Each phase prints through
        // OpenEnrollmentObject.toString, or as null when absent, so one call can yield a long
        // nested string that includes every link.
        StringBuilder sb2 = new StringBuilder("OpenEnrollmentData{beforeOpenEnrollment=");
        sb2.append(openEnrollmentObject);
        sb2.append(", duringOpenEnrollment=");
        sb2.append(openEnrollmentObject2);
        sb2.append(", afterOpenEnrollment=");
        sb2.append(openEnrollmentObject3);
        sb2.append(", afterBvEnabledOpenEnrollment=");
        sb2.append(openEnrollmentObject4);
        sb2.append("}");
        return sb2.toString();
    }
}
