/*
 * Gson model for one answer option of a question, filled from the JSON keys named on its fields;
 * only the response id and text have getters, and the other fields are visible only through
 * toString.
 */
package app.assessment3;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 1)
public final class AssessmentResponse {

    public static final int STABLE = 0;

    @SerializedName("AssessmentResponseGuid")
    @Nullable
    private String assessmentResponseGuid;

    @SerializedName("AssessmentResponseId")
    @Nullable
    private String assessmentResponseId;

    @SerializedName("ResponseText")
    @Nullable
    private String responseText;

    @SerializedName("AssessmentQuestionId")
    @Nullable
    private String assessmentQuestionId;

    /**
     * Held as a String like every other field here, so any numeric use must parse it and deal with
     * null or non-numeric text.
     */
    @SerializedName("ResponseRating")
    @Nullable
    private String responseRating;

    @SerializedName("IsActive")
    @Nullable
    private String active;

    @SerializedName("AssessmentQuestionGuid")
    @Nullable
    private String assessmentQuestionGuid;

    @Nullable
    public final String getAssessmentResponseId() {
        return assessmentResponseId;
    }

    @Nullable
    public final String getResponseText() {
        return responseText;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the fields in a different order from their declaration, starting with
        // ResponseText, and shows absent ones as "null".
        return "ClassPojo [ResponseText = " + responseText
                + ", IsActive = " + active
                + ", AssessmentResponseGuid = " + assessmentResponseGuid
                + ", AssessmentResponseId = " + assessmentResponseId
                + ", AssessmentQuestionGuid = " + assessmentQuestionGuid
                + ", ResponseRating = " + responseRating
                + ", AssessmentQuestionId = " + assessmentQuestionId + "]";
    }
}
