/*
 * Gson wrapper for a reply whose "Questions" array becomes a list of AssessmentQuestion, returned
 * as is; the list is null when the key is absent and empty when the array is empty.
 */
package app.assessment3;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class AssessmentQuestionsResponse {

    public static final int STABLE = 8;

    @SerializedName("Questions")
    @Nullable
    private List<AssessmentQuestion> questions;

    @Nullable
    public final List<AssessmentQuestion> getQuestions() {
        return questions;
    }

    @NonNull
    @Override
    public String toString() {
        return "ClassPojo [Questions = " + questions + "]";
    }
}
