/*
 * Gson model for one assessment question: each private field is filled from the JSON key named in
 * its annotation, and only the option list is exposed, as the AssessmentResponse objects nested
 * under "Options". Every scalar, IsActive and QuestionOrder included, is held as a String, so
 * callers must parse values before comparing or sorting them.
 */
package app.assessment3;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class AssessmentQuestion {

    public static final int STABLE = 8;

    @SerializedName("QuestionOrder")
    @Nullable
    private String questionOrder;

    @SerializedName("AssessmentTypeId")
    @Nullable
    private String assessmentTypeId;

    @SerializedName("IsActive")
    @Nullable
    private String active;

    @SerializedName("QuestionText")
    @Nullable
    private String questionText;

    @SerializedName("AssessmentQuestionTypeId")
    @Nullable
    private String assessmentQuestionTypeId;

    @SerializedName("QuestionDescription")
    @Nullable
    private String questionDescription;

    /**
     * Stays null when the JSON has no Options key, because the field has no initializer and
     * nothing in this class assigns it; callers of getOptions must check for null as well as for
     * an empty list.
     */
    @SerializedName("Options")
    @Nullable
    private List<AssessmentResponse> options;

    @SerializedName("ParentQuestionId")
    @Nullable
    private String parentQuestionId;

    @SerializedName("AssessmentQuestionGuid")
    @Nullable
    private String assessmentQuestionGuid;

    @SerializedName("CampaignMasterId")
    @Nullable
    private String campaignMasterId;

    @SerializedName("AssessmentQuestionId")
    @Nullable
    private String assessmentQuestionId;

    /**
     * Returns the deserialized list itself, not a copy, so any change made through the returned
     * list is seen by this object.
     */
    @Nullable
    public final List<AssessmentResponse> getOptions() {
        return options;
    }

    @NonNull
    @Override
    public String toString() {
        // Fields that were absent print as "null", and the options are rendered through each
        // AssessmentResponse's own toString.
        return "ClassPojo [QuestionOrder = " + questionOrder
                + ", AssessmentTypeId = " + assessmentTypeId
                + ", IsActive = " + active
                + ", QuestionText = " + questionText
                + ", AssessmentQuestionTypeId = " + assessmentQuestionTypeId
                + ", QuestionDescription = " + questionDescription
                + ", Options = " + options
                + ", ParentQuestionId = " + parentQuestionId
                + ", AssessmentQuestionGuid = " + assessmentQuestionGuid
                + ", CampaignMasterId = " + campaignMasterId
                + ", AssessmentQuestionId = " + assessmentQuestionId + "]";
    }
}
