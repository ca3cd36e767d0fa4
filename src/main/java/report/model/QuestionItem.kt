/*
 * Models one Gson-mapped question entry that callers can rank by a numeric sortKey and show with a
 * label and display index. copy() gives the new item its own options list, filled through each
 * option's copy(). The report lists are shared, and sortKey is not carried over. equals() and
 * hashCode() use displayIndex, label, the text fields, answer type, short form, id and options,
 * with options unordered. They ignore order, sortKey, extra and the report fields. compareTo looks
 * only at sortKey, so ordering and equality answer different questions.
 */
package report.model

import com.dorviza.patientapp.utils.AssessmentUtils
import com.google.gson.annotations.SerializedName

class QuestionItem() : Comparable<QuestionItem> {
    @SerializedName("Reports")
    var reports: List<ReportDetail>? = null

    @SerializedName("PDFReports")
    var pdfReports: List<ReportSummary>? = null

    @SerializedName("PDFPage")
    var pdfPage: String? = null

    /**
     * Private with no getter, so it can only be set from JSON or through assignReportTitle, which
     * copy() uses to carry it over.
     */
    @SerializedName("ReportTitle")
    private var reportTitle: String? = null

    /**
     * Read from JSON as an Int, and it plays no part in equals, hashCode or compareTo.
     */
    @SerializedName("QuestionOrder")
    var order: Int = 0

    @SerializedName("IsMandatory")
    var isMandatory: String? = null

    @SerializedName("QuestionText")
    var questionText: String? = null

    @SerializedName("IsMultiselection")
    var isMultiselection: String? = null

    @SerializedName("QuestionDescription")
    var questionDescription: String? = null

    @SerializedName("Options")
    var options: MutableList<AssessmentResponse>? = null
        private set

    @SerializedName("PDFReportTitle")
    var pdfReportTitle: String? = null

    @SerializedName("PDFReportDescription")
    var pdfReportDescription: String? = null

    @SerializedName("AssessmentAnswerType")
    var assessmentAnswerType: String? = null

    /**
     * Not mapped from JSON, so it stays 0 unless set in code, and it is the only input to
     * compareTo.
     */
    var sortKey: Long = 0

    @SerializedName("QuestionShortForm")
    var questionShortForm: String? = null

    var extra: String? = null

    @SerializedName("AssessmentQuestionId")
    var assessmentQuestionId: String? = null

    /**
     * Defaults to an empty string rather than null, and equals and hashCode both include it.
     */
    var label: String? = ""

    var displayIndex: Int = 0

    private fun assignReportTitle(title: String?) {
        this.reportTitle = title
    }

    /**
     * The copy's sortKey is not assigned, so it starts at 0 whatever the source's key was.
     */
    fun copy(): QuestionItem {
        val question: QuestionItem = QuestionItem()
        question.label = this.label
        question.displayIndex = this.displayIndex
        question.assessmentAnswerType = this.assessmentAnswerType
        question.assessmentQuestionId = this.assessmentQuestionId
        question.isMandatory = this.isMandatory
        question.isMultiselection = this.isMultiselection
        if (this.options != null) {
            question.options = mutableListOf()
            // The elvis fallback is never taken here, since the surrounding check already ensures
            // options is non-null.
            for (option in this.options ?: emptyList()) {
                question.options?.add(option.copy())
            }
        }

        question.questionDescription = this.questionDescription
        question.order = this.order
        question.questionShortForm = this.questionShortForm
        question.questionText = this.questionText
        question.pdfPage = this.pdfPage
        question.pdfReportDescription = this.pdfReportDescription
        question.pdfReportTitle = this.pdfReportTitle
        question.pdfReports = this.pdfReports
        question.assignReportTitle(this.reportTitle)
        question.reports = this.reports
        question.extra = this.extra
        return question
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true

        if (obj !is QuestionItem) {
            return false
        }

        // displayIndex is checked first, so two otherwise identical items shown at different
        // positions are not equal.
        if (this.displayIndex != obj.displayIndex) {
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

        if (this.options != null && obj.options != null) {
            if (this.options?.size != obj.options?.size) {
                return false
            }
        }

        if ((this.options != null && obj.options == null) || (this.options == null && obj.options != null)) {
            return false
        }

        // Reached only when both lists are non-null, so the cast of obj.options does not meet
        // null; as in Question, [A,B] equals [B,A].
        if (this.options != null && this.options?.containsAll(obj.options as MutableList<AssessmentResponse>) == false) {
            return false
        }

        // By De Morgan this negated OR is true only when answer type, short form, question id and
        // label all match.
        return (!AssessmentUtils.equalsNullSafe(this.assessmentAnswerType, obj.assessmentAnswerType) ||
                (!AssessmentUtils.equalsNullSafe(this.questionShortForm, obj.questionShortForm) ||
                !AssessmentUtils.equalsNullSafe(this.assessmentQuestionId, obj.assessmentQuestionId)) ||
                !AssessmentUtils.equalsNullSafe(this.label, obj.label)).not()
    }

    // Orders items by descending sort key
    override fun compareTo(other: QuestionItem): Int {
        // For this.sortKey 5 and other.sortKey 2, 2.compareTo(5) gives -1, so this item comes
        // first. Equal keys give 0 whatever the other fields hold.
        return other.sortKey.compareTo(this.sortKey)
    }

    /**
     * Covers the same fields as equals, with options hashed as a set so list order does not change
     * the value, and displayIndex added as its raw int.
     */
    override fun hashCode(): Int {
        var hash: Int = 0
        hash = 31 * hash + (this.isMandatory?.hashCode() ?: 0)
        hash = 31 * hash + (this.questionText?.hashCode() ?: 0)
        hash = 31 * hash + (this.isMultiselection?.hashCode() ?: 0)
        hash = 31 * hash + (this.questionDescription?.hashCode() ?: 0)
        hash = 31 * hash + (this.options?.toSet()?.hashCode() ?: 0)
        hash = 31 * hash + (this.assessmentAnswerType?.hashCode() ?: 0)
        hash = 31 * hash + (this.questionShortForm?.hashCode() ?: 0)
        hash = 31 * hash + (this.assessmentQuestionId?.hashCode() ?: 0)
        hash = 31 * hash + (this.label?.hashCode() ?: 0)
        hash = 31 * hash + this.displayIndex
        return hash

    }

    /**
     * Label, displayIndex, sortKey and the report fields are left out of this text.
     */
    override fun toString(): String {
        return "ClassPojo [QuestionOrder = $order, IsMandatory = $isMandatory, " +
                "QuestionText = $questionText, IsMultiselection = $isMultiselection," +
                " QuestionDescription = $questionDescription, Options = $options, " +
                "AssessmentAnswerType = $assessmentAnswerType, "+
                "QuestionShortForm = $questionShortForm, AssessmentQuestionId = $assessmentQuestionId]"
    }

}
