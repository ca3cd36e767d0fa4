/*
 * Groups three DynamicScreenData blocks that Gson reads from one JSON object, one block per
 * top-level key in the SerializedName annotations. Each slot is independent: a key missing from
 * the JSON leaves its slot null. Callers pick the slot they need through the matching getter and
 * must handle null.
 */
package com.dorviza.patientapp.data;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class DynamicScreenList {

    public static final int stabilityFlag = 8;

    /**
     * The field names differ from the JSON keys, so the annotation string, not the field name,
     * decides which key fills each slot. Changing that string changes what is read.
     */
    @com.google.gson.annotations.SerializedName("Humira")
    @Nullable
    private DynamicScreenData humiraMessages = null;

    @com.google.gson.annotations.SerializedName("Skyrizi")
    @Nullable
    private DynamicScreenData skyriziMessages = null;

    @com.google.gson.annotations.SerializedName("Rinvoq")
    @Nullable
    private DynamicScreenData rinvoqMessages = null;

    @Nullable
    public final DynamicScreenData getHumiraMessages() {
        return this.humiraMessages;
    }

    @Nullable
    public final DynamicScreenData getRinvoqMessages() {
        return this.rinvoqMessages;
    }

    @Nullable
    public final DynamicScreenData getSkyriziMessages() {
        return this.skyriziMessages;
    }

    public final void setHumiraMessages(@Nullable DynamicScreenData dynamicScreenData) {
        this.humiraMessages = dynamicScreenData;
    }

    public final void setRinvoqMessages(@Nullable DynamicScreenData dynamicScreenData) {
        this.rinvoqMessages = dynamicScreenData;
    }

    public final void setSkyriziMessages(@Nullable DynamicScreenData dynamicScreenData) {
        this.skyriziMessages = dynamicScreenData;
    }

    @Override // java.lang.Object
    @NotNull
    public String toString() {
        DynamicScreenData dynamicScreenData = this.humiraMessages;
        DynamicScreenData dynamicScreenData2 = this.skyriziMessages;
        DynamicScreenData dynamicScreenData3 = this.rinvoqMessages;
        // The labels here match neither the fields nor the JSON keys. Each non-null slot is
        // printed through DynamicScreenData.toString, and an empty slot prints as null.
        StringBuilder sb2 = new StringBuilder("DynamicScreenList{humiraDynamicMessages=");
        sb2.append(dynamicScreenData);
        sb2.append(", skyriziDynamicMessages=");
        sb2.append(dynamicScreenData2);
        sb2.append(", rinvoqDynamicMessages=");
        sb2.append(dynamicScreenData3);
        sb2.append("}");
        return sb2.toString();
    }
}
