/*
 * Holds one completed assessment as mapped by Gson, whose SerializedName keys tie each field to a
 * PascalCase JSON property, with its questions nested as Question and QuestionOption objects. Four
 * fields have setters for building the object in code. IndividualId and OtherInformation have no
 * setter in this class, so they are filled when Gson maps JSON onto the object. toString renders
 * the whole tree.
 */
package app.survey.pojo;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class AssessmentResponse {
    public static final int stableBits = 8;

    @SerializedName("AssessmentQuestion")
    @Nullable
    private List<Question> assessmentQuestions;

    @SerializedName("CampaignMasterId")
    @Nullable
    private String campaignMasterId;

    @SerializedName("CompleteDate")
    @Nullable
    private String completeDate;

    @SerializedName("ConsumerId")
    @Nullable
    private String consumerId;

    @SerializedName("IndividualId")
    @Nullable
    private String individualId;

    @SerializedName("OtherInformation")
    @Nullable
    private String otherInformation;

    public final void setAssessmentQuestions(@Nullable List<Question> assessmentQuestions) {
        this.assessmentQuestions = assessmentQuestions;
    }

    public final void setCampaignMasterId(@Nullable String campaignMasterId) {
        this.campaignMasterId = campaignMasterId;
    }

    public final void setCompleteDate(@Nullable String completeDate) {
        this.completeDate = completeDate;
    }

    public final void setConsumerId(@Nullable String consumerId) {
        this.consumerId = consumerId;
    }

    /**
     * Fields print in a fixed order starting with ConsumerId, with unset ones shown as null and
     * the question list printed through each Question's toString. For example, with only
     * ConsumerId c1 set, the text begins "ClassPojo [ConsumerId = c1, AssessmentQuestion = null".
     */
    @Override
    @NonNull
    public String toString() {
        String consumerId = this.consumerId;
        List<Question> assessmentQuestions = this.assessmentQuestions;
        String individualId = this.individualId;
        String completeDate = this.completeDate;
        String otherInformation = this.otherInformation;
        String campaignMasterId = this.campaignMasterId;
        return "ClassPojo [ConsumerId = " + consumerId + ", AssessmentQuestion = " + assessmentQuestions + ", IndividualId = " + individualId + ", CompleteDate = " + completeDate + ", OtherInformation = " + otherInformation + ", CampaignMasterId = " + campaignMasterId + "]";
    }
}
