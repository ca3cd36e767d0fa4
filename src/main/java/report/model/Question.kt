/*
 * Models one Gson-mapped assessment question with its answer options, a set of selection strings
 * and report and PDF metadata. copy() builds a new instance with its own options list, filled
 * through each option's copy(), and its own selections set. The report lists and extras stay
 * shared with the source. equals() and hashCode() both use the text fields, answer type, id,
 * options and selections. They treat options and selections as unordered, and note, extras and the
 * report and PDF fields play no part in either.
 */
package report.model

import com.dorviza.patientapp.utils.AssessmentUtils
import com.google.gson.annotations.SerializedName

class Question {
    @SerializedName("QuestionOrder")
    var questionOrder: String? = null

    @SerializedName("IsMandatory")
    var isMandatory: String? = null

    @SerializedName("QuestionText")
    var questionText: String? = null

    @SerializedName("IsMultiselection")
    var isMultiselection: String? = null

    @SerializedName("QuestionDescription")
    var questionDescription: String? = null

    /**
     * The setter is private, so only this class (in copy) can replace the list, but callers can
     * still add to or remove from the list they read.
     */
    @SerializedName("Options")
    var options: MutableList<AssessmentResponse>? = null
        private set

    @SerializedName("AssessmentAnswerType")
    var assessmentAnswerType: String? = null

    @SerializedName("AssessmentQuestionId")
    var assessmentQuestionId: String? = null

    @SerializedName("ReportTitle")
    var reportTitle: String? = null

    @SerializedName("PDFReportTitle")
    var pdfReportTitle: String? = null

    @SerializedName("PDFReports")
    var pdfReports: List<ReportSummary>? = null

    @SerializedName("Reports")
    var reports: List<ReportDetail>? = null

    @SerializedName("PDFReportDescription")
    var pdfReportDescription: String? = null

    @SerializedName("PDFPage")
    var pdfPage: String? = null
    var note: String? = null
    /**
     * Starts as an empty set rather than null, which is why copy() must write null explicitly when
     * the source holds null.
     */
    var selections: Set<String?>? = HashSet<String>()
    var extras: MutableSet<String?> = HashSet<String?>()

    fun copy(): Question {
        val question = Question()
        question.assessmentAnswerType = this.assessmentAnswerType
        question.assessmentQuestionId = this.assessmentQuestionId
        question.isMandatory = this.isMandatory
        question.isMultiselection = this.isMultiselection

        // When the source has no options list, the copy keeps its default null rather than getting
        // an empty list.
        if (this.options != null) {
            question.options = ArrayList()
            for (option in this.options!!) {
                question.options?.add(option.copy())
            }
        }

        question.questionDescription = this.questionDescription
        question.questionOrder = this.questionOrder
        question.questionText = this.questionText

        // The copy gets a fresh HashSet, so adding a selection to one question does not show up in
        // the other.
        if (this.selections != null) {
            val copiedSelections = HashSet<String?>()
            question.selections = copiedSelections
            copiedSelections.addAll(this.selections!!)
        } else {
            // Without this line a null source would give a copy with an empty set, and equals
            // would then report the two as different.
            question.selections = null
        }

        question.pdfPage = this.pdfPage
        question.pdfReportDescription = this.pdfReportDescription
        question.pdfReportTitle = this.pdfReportTitle
        question.pdfReports = this.pdfReports
        question.reportTitle = this.reportTitle
        question.reports = this.reports
        question.note = this.note
        // The same extras set object is assigned, so adding to the copy's extras also changes the
        // source's extras.
        question.extras = this.extras

        return question
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true

        if (obj !is Question) {
            return false
        }

        if (!AssessmentUtils.equalsNullSafe(this.questionOrder, obj.questionOrder)) {
            return false
        }

        if (!AssessmentUtils.equalsNullSafe(this.isMandatory, obj.isMandatory)) {
            return false
        }

        if (!AssessmentUtils.equalsNullSafe(this.questionText, obj.questionText)) {
            return false
        }

        if (!AssessmentUtils.equalsNullSafe(this.isMultiselection, obj.isMultiselection)) {
            return false
        }

        if (!AssessmentUtils.equalsNullSafe(this.questionDescription, obj.questionDescription)) {
            return false
        }

        // Options are compared as a multiset only by size plus containment: [A,B] equals [B,A],
        // and [A,A,B] also equals [A,B,B] because sizes match and every element of the second is
        // in the first.
        if (this.options != null && obj.options != null) {
            if (this.options!!.size != obj.options!!.size) {
                return false
            }
        }

        if ((this.options != null && obj.options == null) || (this.options == null && obj.options != null)) {
            return false
        }

        // This point is reached with both lists null or both non-null, so obj.options!! only runs
        // when obj has a list; containment relies on AssessmentResponse.equals.
        if (this.options != null && !this.options!!.containsAll(obj.options!!)) {
            return false
        }

        if (!AssessmentUtils.equalsNullSafe(this.assessmentAnswerType, obj.assessmentAnswerType)) {
            return false
        }

        if (!AssessmentUtils.equalsNullSafe(this.assessmentQuestionId, obj.assessmentQuestionId)) {
            return false
        }

        if (this.selections != null && obj.selections != null) {
            if (this.selections!!.size != obj.selections!!.size) {
                return false
            }
        }

        if ((this.selections != null && obj.selections == null) || (this.selections == null && obj.selections != null)) {
            return false
        }

        // Both selection sets are null here, which counts as equal.
        if (this.selections == null) return true

        // Two sets of the same size where one contains all of the other hold the same elements,
        // whatever their iteration order.
        return this.selections!!.containsAll(obj.selections!!)
    }

    override fun hashCode(): Int {
        var hash = if (questionOrder != null) questionOrder.hashCode() else 0
        hash = 31 * hash + (if (isMandatory != null) isMandatory.hashCode() else 0)
        hash = 31 * hash + (if (questionText != null) questionText.hashCode() else 0)
        hash = 31 * hash + (if (isMultiselection != null) isMultiselection.hashCode() else 0)
        hash = 31 * hash + (if (questionDescription != null) questionDescription.hashCode() else 0)
        // The list is hashed as a set so order does not matter, matching equals: [A,B] and [B,A]
        // give the same value, and [A,A,B] collapses to {A,B}.
        hash = 31 * hash + (if (options != null) options!!.toSet().hashCode() else 0)
        hash = 31 * hash + (if (assessmentAnswerType != null) assessmentAnswerType.hashCode() else 0)
        hash = 31 * hash + (if (assessmentQuestionId != null) assessmentQuestionId.hashCode() else 0)
        hash = 31 * hash + (if (selections != null) selections.hashCode() else 0)
        return hash
    }

    /**
     * Selections, note, extras and the report fields are left out of this text.
     */
    override fun toString(): String {
        return "ClassPojo [QuestionOrder = " + this.questionOrder +
        ", IsMandatory = " + this.isMandatory +
        ", QuestionText = " + this.questionText +
        ", IsMultiselection = " + this.isMultiselection +
        ", QuestionDescription = " + this.questionDescription +
        ", Options = " + this.options +
        ", AssessmentAnswerType = " + this.assessmentAnswerType +
        ", AssessmentQuestionId = " + this.assessmentQuestionId +
        "]"
    }


}
