/*
 * One chosen option of a question, mapped by Gson from OptionId and ResponseText. Only the option
 * id has a setter here, so the response text comes from JSON.
 */
package app.survey.pojo;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class QuestionOption {
    public static final int stableBits = 8;

    @SerializedName("OptionId")
    @Nullable
    private String optionId;

    @SerializedName("ResponseText")
    @Nullable
    private String responseText;

    public final void setOptionId(@Nullable String optionId) {
        this.optionId = optionId;
    }

    /**
     * Prints ResponseText first and shows null for either field that is left unset.
     */
    @Override
    @NonNull
    public String toString() {
        String responseText = this.responseText;
        String optionId = this.optionId;
        return "ClassPojo [ResponseText = " + responseText + ", OptionId = " + optionId + "]";
    }
}
