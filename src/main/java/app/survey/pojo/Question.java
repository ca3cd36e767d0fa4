/*
 * One answered question in an assessment, mapped by Gson from the QuestionId and QuestionOptions
 * JSON keys, with both fields nullable and settable.
 */
package app.survey.pojo;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class Question {
    public static final int stableBits = 8;

    @SerializedName("QuestionId")
    @Nullable
    private String questionId;

    @SerializedName("QuestionOptions")
    @Nullable
    private List<QuestionOption> questionOptions;

    public final void setQuestionId(@Nullable String questionId) {
        this.questionId = questionId;
    }

    public final void setQuestionOptions(@Nullable List<QuestionOption> questionOptions) {
        this.questionOptions = questionOptions;
    }

    /**
     * Prints the options before the id. A standard list prints each QuestionOption through its own
     * toString inside brackets, so an empty list shows as [].
     */
    @Override
    @NonNull
    public String toString() {
        List<QuestionOption> questionOptions = this.questionOptions;
        String questionId = this.questionId;
        return "ClassPojo [QuestionOptions = " + questionOptions + ", QuestionId = " + questionId + "]";
    }
}
