/*
 * One answer to an assessment question, mapped by Gson from same-named JSON keys: answer text and
 * value, question id and text, a response id, the assessment type and the symptom date. equals and
 * hashCode agree on five fields: answer text, answer value, question id, date and assessment type.
 * responseId and questionText therefore do not affect matching in sets or maps.
 */
package com.dorviza.patientapp.data;

import androidx.compose.runtime.internal.StabilityInferred;
import com.dorviza.patientapp.utils.AssessmentUtils;
import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class SymptomAnswer {
    public static final int STABLE = 8;

    /**
     * Starts non-null, so a freshly built answer is compared and hashed with a text value;
     * setAnswerText can still store null.
     */
    @SerializedName("answerText")
    @Nullable
    private String answerText = "";

    @SerializedName("answerValue")
    private int answerValue;

    @SerializedName("assessmentTypeId")
    private int assessmentTypeId;

    @SerializedName("questionId")
    private int questionId;

    @SerializedName("responseId")
    @Nullable
    private String responseId;

    @SerializedName("symptomDate")
    private long symptomDate;

    @SerializedName("questionText")
    @Nullable
    private String questionText;

    @Nullable
    public final String getQuestionText() {
        return this.questionText;
    }

    public final void setQuestionText(@Nullable String questionText) {
        this.questionText = questionText;
    }

    @Nullable
    public final String getAnswerText() {
        return this.answerText;
    }

    public final int getAnswerValue() {
        return this.answerValue;
    }

    public final int getAssessmentTypeId() {
        return this.assessmentTypeId;
    }

    public final int getQuestionId() {
        return this.questionId;
    }

    @Nullable
    public final String getResponseId() {
        return this.responseId;
    }

    public final long getSymptomDate() {
        return this.symptomDate;
    }

    public final void setAnswerText(@Nullable String answerText) {
        this.answerText = answerText;
    }

    public final void setAnswerValue(int answerValue) {
        this.answerValue = answerValue;
    }

    public final void setAssessmentTypeId(int assessmentTypeId) {
        this.assessmentTypeId = assessmentTypeId;
    }

    public final void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public final void setResponseId(@Nullable String responseId) {
        this.responseId = responseId;
    }

    public final void setSymptomDate(long symptomDate) {
        this.symptomDate = symptomDate;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SymptomAnswer)) {
            return false;
        }
        SymptomAnswer symptomAnswer = (SymptomAnswer) obj;
        // The int and long checks run first and the text comparison through
        // AssessmentUtils.equalsNullSafe runs last, so most mismatches return before the strings
        // are examined.
        return this.answerValue == symptomAnswer.answerValue && this.questionId == symptomAnswer.questionId && this.symptomDate == symptomAnswer.symptomDate && this.assessmentTypeId == symptomAnswer.assessmentTypeId && AssessmentUtils.equalsNullSafe(this.answerText, symptomAnswer.answerText);
    }

    @Override
    public int hashCode() {
        // A null text contributes 0. With null text, value 2, question 5, date 0 and type 1, the
        // running value goes 0, 2, 62, 67, 2077, 2077, 64387 and ends at 64388. Because setters
        // change hashed fields, an answer should not be changed while it is stored in a hash-based
        // collection.
        String answerText = this.answerText;
        return ((((((((answerText != null ? answerText.hashCode() : 0) * 31) + this.answerValue) * 31) + this.questionId) * 31) + Long.hashCode(this.symptomDate)) * 31) + this.assessmentTypeId;
    }
}
