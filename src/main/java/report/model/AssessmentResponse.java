/*
 * Response option read from JSON under Gson-mapped keys. It has value equality over all three
 * fields and a copy method that builds an independent instance.
 */
package report.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.dorviza.patientapp.utils.AssessmentUtils;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

@StabilityInferred(parameters = 0)
public final class AssessmentResponse{
    public static final int stable = 8;

    @SerializedName("ResponseText")
    @Nullable
    private String responseText;

    @SerializedName("AssessmentResponseId")
    private int assessmentResponseId;

    /**
     * Readable but has no setter, so only deserialization or copy gives it a value.
     */
    @SerializedName("ResponseDescription")
    @Nullable
    private String responseDescription;

    /**
     * Copies field by field; the strings are shared by reference, and since Java strings are
     * immutable, neither instance can change them for the other.
     */
    @NonNull
    public final AssessmentResponse copy() {
        AssessmentResponse copy = new AssessmentResponse();

        copy.responseDescription = this.responseDescription;
        copy.assessmentResponseId = this.assessmentResponseId;
        copy.responseText = this.responseText;

        return copy;
    }

    public final int getAssessmentResponseId() {
        return this.assessmentResponseId;
    }

    @Nullable
    public final String getResponseDescription() {
        return responseDescription;
    }

    @Nullable
    public final String getResponseText() {
        return responseText;
    }

    public final void setAssessmentResponseId(int assessmentResponseId) {
        this.assessmentResponseId = assessmentResponseId;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AssessmentResponse)) {
            return false;
        } else {
            AssessmentResponse that = (AssessmentResponse)other;
            // Text and id must match first; the description is compared only after that, and any
            // mismatch returns false.
            if (AssessmentUtils.equalsNullSafe(this.responseText, that.responseText) && this.assessmentResponseId == that.assessmentResponseId) {
                if (!AssessmentUtils.equalsNullSafe(this.responseDescription, that.responseDescription)) {
                    return false;
                } else {
                    return true;
                }
            }

            return false;
        }
    }

    public final void setResponseText(@Nullable String responseText) {
        this.responseText = responseText;
    }

    @Override
    public int hashCode() {
        int hashCode = (this.responseText == null ? 0 : this.responseText.hashCode()) * 31;
        int id = this.assessmentResponseId;
        // Ids of zero or below add nothing, so -3 and 0 hash alike while equals still tells them
        // apart. For example, with both strings null and id 5, the result is (0 + 5) * 31 = 155.
        int result = (hashCode + (id <= 0 ? 0 : id)) * 31;
        return result + (this.responseDescription == null ? 0 : this.responseDescription.hashCode());
    }

    @Override
    @NonNull
    public String toString() {
        // Leaves out the description, so two responses that differ only there print the same.
        return "ClassPojo [ResponseText = " + this.responseText + ", AssessmentResponseId = " + this.assessmentResponseId + "]";
    }
}
