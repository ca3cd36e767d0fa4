/*
 * Holds one assessment question read from JSON through Gson's SerializedName mapping, plus local
 * display state (hint, tags, displayIndex, sortKey, choices, footnote, sortedTags) that has no
 * serialized name. equals and hashCode treat options, tags and choices as unordered collections,
 * and hashCode passes them through sets so equal questions hash alike. copy() gives the new
 * question its own tags set and option copies, but shares choices, the report lists and sortedTags
 * with the source. reset() clears only the local display state.
 */
package report.model

import com.dorviza.patientapp.data.PainEntry
import com.dorviza.patientapp.utils.AssessmentUtils
import com.google.gson.annotations.SerializedName

class AssessmentQuestion{
    @SerializedName("QuestionOrder")
    var questionOrder: Int = 0
        private set

    @SerializedName("IsMandatory")
    var isMandatory: String? = null
        private set

    @SerializedName("QuestionText")
    var questionText: String? = null

    @SerializedName("IsMultiselection")
    var isMultiselection: String? = null
        private set

    @SerializedName("QuestionDescription")
    var questionDescription: String? = null
        private set

    @SerializedName("Options")
    var options: List<AssessmentResponse>? = null
        private set

    @SerializedName("AssessmentAnswerType")
    var answerType: String? = null

    @SerializedName("QuestionShortForm")
    var questionShortForm: String? = null
        private set

    @SerializedName("AssessmentQuestionId")
    var assessmentQuestionId: String? = null
        private set

    var hint: String? = ""

    var tags : MutableSet<String>? = mutableSetOf()

    /**
     * Returns the local display state to its starting values so the question can be reused;
     * sortKey and every serialized field keep their current values.
     */
    fun reset() {
        hint = ""
        displayIndex = 0
        tags = hashSetOf()
        footnote = ""
        choices = mutableListOf()
        sortedTags = hashSetOf()
    }

    var displayIndex: Int = 0
    /**
     * Carried over by copy() but not used by equals, hashCode or reset.
     */
    var sortKey: Int = 0

    var choices: List<PainEntry> ?= mutableListOf()

    @SerializedName("PDFReports")
    var pdfReports: List<ReportSummary>? = null

    @SerializedName("Reports")
    var reports: List<ReportDetail>? = null

    @SerializedName("ReportTitle")
    var reportTitle: String? = null

    @SerializedName("PDFReportTitle")
    var pdfReportTitle: String? = null

    @SerializedName("PDFReportSymptomsTitle")
    var pdfReportSymptomsTitle: String? = null

    @SerializedName("PDFReportDescription")
    var pdfReportDescription: String? = null

    @SerializedName("PDFPage")
    var pdfPage: String? = null

    var footnote: String? = null

    var sortedTags: Set<String> = setOf<String>().toSortedSet()

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is AssessmentQuestion -> return false
            else -> {
                // Scalar fields are checked first. options, tags and choices are then each checked
                // by size and then by containsAll, so [a, b] equals [b, a]. When one side is null
                // and the other isn't, hasDifferentSize passes but isNullOrEagerlyContainsAll
                // fails, so the questions differ. sortKey, footnote, sortedTags and the report
                // fields are not compared.
                if (displayIndex != other.displayIndex) return false
                if (questionOrder != other.questionOrder) return false
                if (!AssessmentUtils.equalsNullSafe(isMandatory, other.isMandatory)) return false
                if (!AssessmentUtils.equalsNullSafe(questionText, other.questionText)) return false
                if (!AssessmentUtils.equalsNullSafe(isMultiselection, other.isMultiselection)) return false
                if (!AssessmentUtils.equalsNullSafe(questionDescription, other.questionDescription)) return false
                if (options.hasDifferentSize(other.options)) return false
                if (!options.isNullOrEagerlyContainsAll(other.options)) return false
                if (!AssessmentUtils.equalsNullSafe(answerType, other.answerType)) return false
                if (!AssessmentUtils.equalsNullSafe(questionShortForm, other.questionShortForm)) return false
                if (!AssessmentUtils.equalsNullSafe(assessmentQuestionId, other.assessmentQuestionId)) return false
                if (!AssessmentUtils.equalsNullSafe(hint, other.hint)) return false
                if (tags.hasDifferentSize(other.tags)) return false
                if (!tags.isNullOrEagerlyContainsAll(other.tags)) return false
                if (choices.hasDifferentSize(other.choices)) return false
                return choices.isNullOrEagerlyContainsAll(other.choices)
            }
        }
    }

    // True when both collections are null, or both are present and this one contains every element of the other.
    private fun Collection<*>?.isNullOrEagerlyContainsAll(other : Collection<*>?): Boolean {
        return (this == null && other == null) || (this != null && other != null && containsAll(other))
    }

    /**
     * Reports a mismatch only when both sides are present; a null on either side returns false and
     * is left to isNullOrEagerlyContainsAll.
     */
    private fun Collection<*>?.hasDifferentSize(otherList: Collection<*>?): Boolean {
        return this != null && otherList != null && size != otherList.size
    }

    override fun hashCode(): Int {
        var result = questionOrder
        result = 31 * result + (isMandatory?.hashCode() ?: 0)
        result = 31 * result + (questionText?.hashCode() ?: 0)
        result = 31 * result + (isMultiselection?.hashCode() ?: 0)
        result = 31 * result + (questionDescription?.hashCode() ?: 0)
        // Hashing the list as a set makes the result independent of element order, matching the
        // containsAll comparison in equals; options [a, b] and [b, a] give the same hash.
        result = 31 * result + (options?.toSet()?.hashCode() ?: 0)
        result = 31 * result + (answerType?.hashCode() ?: 0)
        result = 31 * result + (questionShortForm?.hashCode() ?: 0)
        result = 31 * result + (assessmentQuestionId?.hashCode() ?: 0)
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + displayIndex
        result = 31 * result + (choices?.toSet()?.hashCode() ?: 0)
        return result
    }

    /**
     * Shows only serialized question fields; local state and report fields are left out.
     */
    override fun toString(): String {
        return "ClassPojo [QuestionOrder = $questionOrder, IsMandatory = $isMandatory, QuestionText = $questionText, IsMultiselection = $isMultiselection, QuestionDescription = $questionDescription, Options = $options, AssessmentAnswerType = $answerType, AssessmentQuestionId = $assessmentQuestionId]"
    }

    fun copy(): AssessmentQuestion {
        val copy = AssessmentQuestion()
        // A fresh HashSet, so adding tags to the copy leaves the source's set unchanged; a null
        // set stays null.
        copy.tags = tags?.let { hashSetOf<String>().apply { addAll(it) } }
        copy.questionOrder = questionOrder
        copy.isMandatory = isMandatory
        copy.questionText = questionText
        copy.isMultiselection = isMultiselection
        copy.questionDescription = questionDescription
        // Each option goes through AssessmentResponse.copy() into a new list; a null options list
        // leaves the copy's default null.
        options?.let { source ->
            copy.options = mutableListOf<AssessmentResponse>().apply { source.forEach { add(it.copy()) } }
        }
        copy.answerType = answerType
        copy.assessmentQuestionId = assessmentQuestionId
        copy.hint = hint
        copy.displayIndex = displayIndex
        copy.questionShortForm = questionShortForm
        copy.sortKey = sortKey
        // The report lists are assigned by reference, so both questions hold the same list
        // objects.
        copy.pdfReports = pdfReports
        copy.reports = reports
        copy.reportTitle = reportTitle
        copy.pdfReportTitle = pdfReportTitle
        copy.pdfReportSymptomsTitle = pdfReportSymptomsTitle
        copy.pdfReportDescription = pdfReportDescription
        copy.pdfPage = pdfPage
        // choices and sortedTags are shared with the source rather than duplicated.
        copy.choices = choices
        copy.footnote = footnote
        copy.sortedTags = sortedTags
        return copy
    }
    /**
     * Counts choices whose painIntensity equals the argument: intensities [3, 5, 3] with intensity
     * 3 give 2, and a null choices list gives 0.
     */
    fun countChoicesWithValue(intensity: Int) = choices?.filter { it.painIntensity == intensity }?.size ?: 0
}
