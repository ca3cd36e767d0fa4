/*
 * Holds the list of AssessmentQuestion objects that Gson reads from the JSON key "Questions".
 * There is no setter or constructor argument, so only deserialization fills it; toString shows the
 * list between fixed labels.
 */
package app.assessment2;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class QuestionList {
    public static final int STABLE = 8;

    @SerializedName("Questions")
    @Nullable
    private List<AssessmentQuestion> questions;

    @Nullable
    public final List<AssessmentQuestion> getQuestions() {
        return this.questions;
    }

    @Override
    @NotNull
    public String toString() {
        List<AssessmentQuestion> questions = this.questions;
        StringBuilder sb = new StringBuilder("ClassPojo [Questions = ");
        // StringBuilder.append on a null list writes "null" rather than failing, so toString works
        // on an object whose JSON lacked the key.
        sb.append(questions);
        sb.append("]");
        return sb.toString();
    }
}
