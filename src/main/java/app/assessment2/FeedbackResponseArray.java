/*
 * Wraps a single nullable list of integers that Gson maps from the JSON key
 * "feedbackResponseList". The getter returns the stored list reference itself, so changes a caller
 * makes to it are visible here.
 */
package app.assessment2;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class FeedbackResponseArray {
    public static final int STABLE = 8;
    @SerializedName("feedbackResponseList")
    @Nullable
    private List<Integer> feedbackResponses;

    @Nullable
    public final List<Integer> getFeedbackResponses() {
        return this.feedbackResponses;
    }

    public final void setFeedbackResponses(@Nullable List<Integer> feedbackResponses) {
        this.feedbackResponses = feedbackResponses;
    }

    @Override
    @NotNull
    public String toString() {
        // A null list prints as 'null' inside the quotes and an empty one as '[]'.
        return "FeedbackResponseArray{response = '" + this.feedbackResponses + "'}";
    }
}
