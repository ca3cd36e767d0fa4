/*
 * Holds one assessment answer in the form Gson reads and writes it. SerializedName binds each
 * private field to a capitalised JSON key, so renaming a Java field leaves the wire format
 * unchanged, while editing a key string breaks parsing. Callers read every field through getters.
 * Setters exist for all fields except the response text and rating, which only Gson or copy()
 * fill. toString reports the fields under their JSON key names.
 */
package app.assessment2;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class AssessmentResponse {
    public static final int STABLE = 8;

    @SerializedName("IsActive")
    private boolean active;

    @SerializedName("AssessmentQuestionGuid")
    @Nullable
    private String questionGuid;

    @SerializedName("AssessmentQuestionId")
    private int questionId;

    /**
     * No setter exists for this field, so outside Gson it changes only through copy().
     */
    @SerializedName("ResponseText")
    @Nullable
    private String responseText;

    @SerializedName("AssessmentResponseGuid")
    @Nullable
    private String responseGuid;

    @SerializedName("AssessmentResponseId")
    private int responseId;

    /**
     * Like responseText, this has no setter; a rating absent from the JSON stays 0.
     */
    @SerializedName("ResponseRating")
    private int responseRating;

    // Copies only the response id, text and rating.
    @NotNull
    public final AssessmentResponse copy() {
        // The new object keeps Java defaults for everything else: active is false, both GUIDs are
        // null and questionId is 0. A copy compared with or sent in place of its source differs on
        // those fields.
        AssessmentResponse assessmentResponse = new AssessmentResponse();
        assessmentResponse.responseId = this.responseId;
        assessmentResponse.responseText = this.responseText;
        assessmentResponse.responseRating = this.responseRating;
        return assessmentResponse;
    }

    @Nullable
    public final String getQuestionGuid() {
        return this.questionGuid;
    }

    public final int getQuestionId() {
        return this.questionId;
    }

    @Nullable
    public final String getResponseGuid() {
        return this.responseGuid;
    }

    public final int getResponseId() {
        return this.responseId;
    }

    public final int getResponseRating() {
        return this.responseRating;
    }

    @Nullable
    public final String getResponseText() {
        return this.responseText;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setQuestionGuid(@Nullable String questionGuid) {
        this.questionGuid = questionGuid;
    }

    public final void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public final void setResponseGuid(@Nullable String responseGuid) {
        this.responseGuid = responseGuid;
    }

    public final void setResponseId(int responseId) {
        this.responseId = responseId;
    }

    @Override
    @NotNull
    public String toString() {
        // Labels use the JSON key names rather than the Java field names, and null strings print
        // as "null".
        return "ClassPojo [ResponseText = " + this.responseText + ", IsActive = " + this.active
                + ", AssessmentResponseGuid = " + this.responseGuid + ", AssessmentResponseId = " + this.responseId
                + ", AssessmentQuestionGuid = " + this.questionGuid + ", ResponseRating = " + this.responseRating
                + ", AssessmentQuestionId = " + this.questionId + "]";
    }
}
