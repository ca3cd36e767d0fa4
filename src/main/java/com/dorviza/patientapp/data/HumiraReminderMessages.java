/*
 * Holds six reminder message strings that Gson reads from one JSON object, under the keys 24hour,
 * Ontime, Missed, CallPharmacy, Symptom1 and Symptom2. Every field starts null and has both a
 * getter and a setter. A missing key therefore leaves its message null, and callers can also fill
 * in or replace texts after parsing.
 */
package com.dorviza.patientapp.data;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class HumiraReminderMessages {
    public static final int stabilityFlag = 8;

    /**
     * The JSON key starts with a digit and so cannot be a Java identifier; SerializedName maps it
     * to this field. Renaming the field does not break parsing, but changing the key string does.
     */
    @com.google.gson.annotations.SerializedName("24hour")
    @Nullable
    private String twentyFourHourMessage = null;

    @com.google.gson.annotations.SerializedName("Ontime")
    @Nullable
    private String onTimeMessage = null;

    @com.google.gson.annotations.SerializedName("Missed")
    @Nullable
    private String missedMessage = null;

    @com.google.gson.annotations.SerializedName("CallPharmacy")
    @Nullable
    private String callPharmacyMessage = null;

    /**
     * Symptom1 and Symptom2 are two separate fields, not a list. Gson skips unknown keys, so a
     * third symptom key in the JSON would be dropped unless a field is added here.
     */
    @com.google.gson.annotations.SerializedName("Symptom1")
    @Nullable
    private String symptomOneMessage = null;

    @com.google.gson.annotations.SerializedName("Symptom2")
    @Nullable
    private String symptomTwoMessage = null;

    @Nullable
    public final String getCallPharmacyMessage() {
        return this.callPharmacyMessage;
    }

    @Nullable
    public final String getMissedMessage() {
        return this.missedMessage;
    }

    @Nullable
    public final String getOnTimeMessage() {
        return this.onTimeMessage;
    }

    @Nullable
    public final String getSymptomOneMessage() {
        return this.symptomOneMessage;
    }

    @Nullable
    public final String getSymptomTwoMessage() {
        return this.symptomTwoMessage;
    }

    @Nullable
    public final String getTwentyFourHourMessage() {
        return this.twentyFourHourMessage;
    }

    public final void setCallPharmacyMessage(@Nullable String callPharmacyMessage) {
        this.callPharmacyMessage = callPharmacyMessage;
    }

    public final void setMissedMessage(@Nullable String missedMessage) {
        this.missedMessage = missedMessage;
    }

    public final void setOnTimeMessage(@Nullable String onTimeMessage) {
        this.onTimeMessage = onTimeMessage;
    }

    public final void setSymptomOneMessage(@Nullable String symptomOneMessage) {
        this.symptomOneMessage = symptomOneMessage;
    }

    public final void setSymptomTwoMessage(@Nullable String symptomTwoMessage) {
        this.symptomTwoMessage = symptomTwoMessage;
    }

    public final void setTwentyFourHourMessage(@Nullable String twentyFourHourMessage) {
        this.twentyFourHourMessage = twentyFourHourMessage;
    }

    @Override // java.lang.Object
    @NotNull
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as 'null'. The labels
        // are descriptive names, not the JSON keys, so this output cannot be fed back to Gson as
        // it is.
        return "HumiraReminderMessages{twentyFourHourReminderMessage = '" + this.twentyFourHourMessage + "',onTimeReminderMessage = '" + this.onTimeMessage + "',missedReminderMessage = '" + this.missedMessage + "',symptomOneReminderMessage = '" + this.symptomOneMessage + "',symptomTwoReminderMessage = '" + this.symptomTwoMessage + "'}";
    }
}
