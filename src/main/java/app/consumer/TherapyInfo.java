/*
 * Holds therapy length and start date as raw text from the profile JSON, with getters, setters and
 * a toString that prints the start date first.
 */
package app.consumer;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class TherapyInfo {
    public static final int stability = 8;
    /**
     * The length stays a String, so no unit or number is parsed here; any arithmetic on it needs a
     * conversion first.
     */
    @SerializedName("LengthOfTherapy")
    @Nullable
    private String lengthOfTherapy;
    @SerializedName("TherapyStartDate")
    @Nullable
    private String therapyStartDate;

    @Nullable
    public final String getLengthOfTherapy() {
        return this.lengthOfTherapy;
    }

    @Nullable
    public final String getTherapyStartDate() {
        return this.therapyStartDate;
    }

    public final void setLengthOfTherapy(@Nullable String lengthOfTherapy) {
        this.lengthOfTherapy = lengthOfTherapy;
    }

    /**
     * Stores the start date as given, with no format check; relating it to the length is up to
     * whatever code reads both.
     */
    public final void setTherapyStartDate(@Nullable String therapyStartDate) {
        this.therapyStartDate = therapyStartDate;
    }

    @Override
    @NonNull
    public String toString() {
        String therapyStartDate = this.therapyStartDate;
        String lengthOfTherapy = this.lengthOfTherapy;
        StringBuilder sb = new StringBuilder();
        sb.append("ClassPojo [TherapyStartDate = ");
        sb.append(therapyStartDate);
        sb.append(", LengthOfTherapy = ");
        sb.append(lengthOfTherapy);
        sb.append("]");
        return sb.toString();
    }
}
