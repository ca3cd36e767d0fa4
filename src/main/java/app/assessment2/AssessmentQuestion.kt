/*
 * Holds one assessment question as Gson reads it from JSON, plus the answer state the user builds
 * up in selectedAnswer, selectedIds, note and sequence. copy builds a second question with its own
 * copies of each option, so option state can change without touching the source.
 */
package app.assessment2

import com.google.gson.annotations.SerializedName

class AssessmentQuestion {

    @SerializedName("QuestionOrder")
    var questionOrder: Int = 0

    @SerializedName("AssessmentTypeId")
    var assessmentTypeId: Int = 0

    @SerializedName("IsActive")
    var isActive: Boolean = false
        /**
         * Outside this class isActive can only be read, through the property or getIsActive; Gson
         * fills the field straight from JSON.
         */
        private set

    @SerializedName("QuestionText")
    var questionText: String? = null

    @SerializedName("AssessmentQuestionTypeId")
    var assessmentQuestionTypeId: Int = 0

    @SerializedName("QuestionDescription")
    var questionDescription: String? = null

    @SerializedName("Options")
    private var options: MutableList<AssessmentResponse>? = null

    @SerializedName("ParentQuestionId")
    var parentQuestionId: Int = 0

    @SerializedName("AssessmentQuestionGuid")
    var assessmentQuestionGuid: String? = null

    @SerializedName("CampaignMasterId")
    var campaignMasterId: String? = null

    @SerializedName("AssessmentQuestionId")
    var assessmentQuestionId: Int = 0

    @SerializedName("IsMultiselection")
    var isMultiselection: String? = null

    var selectedAnswer: String? = null
    @SerializedName("AssessmentResponseId")
    var assessmentResponseId: Int = 0
    var sequence: Int = 0
    var note: String = ""
    var selectedIds: MutableList<Int> = mutableListOf()
    
    fun getIsActive(): Boolean {
        return isActive
    }

    fun getOptions(): MutableList<AssessmentResponse>? {
        return options
    }

    /**
     * Fields not assigned here keep their defaults in the copy: assessmentTypeId, isActive,
     * parentQuestionId, campaignMasterId and assessmentQuestionTypeId.
     */
    fun copy(): AssessmentQuestion {
        val question = AssessmentQuestion()
        question.note = note
        question.sequence = sequence
        question.assessmentQuestionId = assessmentQuestionId
        question.isMultiselection = isMultiselection
        // A null options list stays null in the copy; otherwise each AssessmentResponse is copied
        // through its own copy.
        if (options != null) {
            question.options = ArrayList()
            for (response in options!!) {
                question.options?.add(response.copy())
            }
        }
        question.questionDescription = questionDescription
        question.questionOrder = questionOrder
        question.questionText = questionText
        question.selectedAnswer = selectedAnswer
        // The selectedIds list is shared, not copied, so adding an id to either question shows in
        // both.
        question.selectedIds = selectedIds
        question.assessmentResponseId = assessmentResponseId
        question.assessmentQuestionGuid = assessmentQuestionGuid
        return question
    }

    override fun toString(): String {
        return """ClassPojo [QuestionOrder = $questionOrder, AssessmentTypeId = $assessmentTypeId, IsActive = $isActive, QuestionText = $questionText, AssessmentQuestionTypeId = $assessmentQuestionTypeId, QuestionDescription = $questionDescription, Options = $options, ParentQuestionId = $parentQuestionId, AssessmentQuestionGuid = $assessmentQuestionGuid, CampaignMasterId = $campaignMasterId, AssessmentQuestionId = $assessmentQuestionId]"""
    }
}
