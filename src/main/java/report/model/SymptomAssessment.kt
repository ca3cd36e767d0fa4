/*
 * Holds one symptom assessment loaded from JSON through Gson, grouping question lists (symptoms,
 * activities, accommodations) with a coded value, a timestamp, a label and attachments. Instances
 * sort newest first through compareTo, and equals compares the lists without regard to element
 * order. copy() rebuilds each list and copies each question element. Attachments get a new list
 * holding the same SymptomAnswer objects.
 */
package report.model

import com.dorviza.patientapp.data.SymptomAnswer
import com.dorviza.patientapp.utils.AssessmentUtils
import com.google.gson.annotations.SerializedName

class SymptomAssessment : Comparable<SymptomAssessment> {
    @SerializedName("Symptoms")
    var symptoms: List<AssessmentQuestion?>? = null

    @SerializedName("Activities")
    var activities: List<QuestionItem?>? = null

    @SerializedName("Accommodation")
    var accommodations: List<Question>? = null

    @SerializedName("Value")
    var value: String? = null
        private set

    @SerializedName("CodeValueId")
    var codeValueId: Int = 0
        private set

    @SerializedName("DisplayValue")
    var displayValue: String? = null
        private set

    var remark: String? = null
    var timestamp: Long = 0
    var label: String? = null
    var attachments: ArrayList<SymptomAnswer>? = null

    fun copy(): SymptomAssessment {
        val copy = SymptomAssessment()
        copy.label = label
        copy.remark = remark
        copy.bodyWeight = bodyWeight
        copy.timestamp = timestamp
        // A null activities list becomes an empty list in the copy; null entries stay null in
        // their positions.
        copy.activities = activities.orEmpty().map { it?.copy() }
        accommodations?.apply {
            val tmp = ArrayList<Question>()
            // An accommodation is added only when the entry and its copy are both non-null, so the
            // copied list can be shorter than the source.
            for (q in this) q?.copy()?.let { tmp.add(it) }
            copy.accommodations = tmp
        }
        symptoms?.apply {
            val tmp = ArrayList<AssessmentQuestion?>()
            // Null symptom entries are kept as nulls, so positions line up with the source list.
            for (q in this) tmp.add(q?.copy())
            copy.symptoms = tmp
        }
        copy.value = value
        copy.codeValueId = codeValueId
        copy.displayValue = displayValue
        // A new list holding the same SymptomAnswer objects as the source.
        attachments?.apply {
            val tmp = ArrayList<SymptomAnswer>()
            tmp.addAll(this)
            copy.attachments = tmp
        }
        copy.pdfPages = pdfPages
        copy.pdfReportSymptomName = pdfReportSymptomName
        return copy
    }

    @SerializedName("PDFReportSymptomName")
    var pdfReportSymptomName: String? = null
        private set

    @SerializedName("PDFPages")
    var pdfPages: String? = null
        private set

    @SerializedName("BodyWeight")
    var bodyWeight: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is SymptomAssessment -> return false
            else -> {
                // Checks codeValueId, timestamp, value, displayValue, label and the four lists.
                // Each list is checked by size and then by containsAll. remark, bodyWeight and the
                // PDF fields are not compared.
                if (codeValueId != other.codeValueId) return false
                if (timestamp != other.timestamp) return false
                if (symptoms.hasDifferentSize(other.symptoms)) return false
                if (!symptoms.isNullOrEagerlyContainsAll(other.symptoms)) return false
                if (activities.hasDifferentSize(other.activities)) return false
                if (!activities.isNullOrEagerlyContainsAll(other.activities)) return false
                if (accommodations.hasDifferentSize(other.accommodations)) return false
                if (!accommodations.isNullOrEagerlyContainsAll(other.accommodations)) return false
                if (!AssessmentUtils.equalsNullSafe(value, other.value)) return false
                if (!AssessmentUtils.equalsNullSafe(displayValue, other.displayValue)) return false
                if (!AssessmentUtils.equalsNullSafe(label, other.label)) return false
                if (attachments.hasDifferentSize(other.attachments)) return false
                return attachments.isNullOrEagerlyContainsAll(other.attachments)
            }
        }
    }
    private fun List<*>?.hasDifferentSize(other: List<*>?) = this != null && other != null && size != other.size

    // True when both lists are null, or both are present and this one contains every element of the other.
    private fun List<*>?.isNullOrEagerlyContainsAll(other: List<*>?): Boolean {
        return (this == null && other == null) || (this != null && other != null && containsAll(other))
    }

    /**
     * The reversed comparison gives descending order. Comparing an entry at 100 with one at 200
     * yields 200.compareTo(100) > 0, so sorting puts the 200 entry first.
     */
    override fun compareTo(other: SymptomAssessment) = other.timestamp.compareTo(timestamp)

    override fun hashCode(): Int {
        // Lists add only their sizes, with null counting as 0. Equal assessments always have the
        // same sizes, because equals rejects differing sizes and null against non-null.
        var result = symptoms?.size ?: 0
        result = 31 * result + (activities?.size ?: 0)
        result = 31 * result + (accommodations?.size ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + codeValueId
        result = 31 * result + (displayValue?.hashCode() ?: 0)
        // Folds the 64-bit timestamp into an Int by xoring its high and low halves: 2^32 + 5 gives
        // (2^32 + 5) xor 1 = 2^32 + 4, which truncates to 4.
        result = 31 * result + (timestamp xor (timestamp ushr 32)).toInt()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (attachments?.size ?: 0)
        return result
    }

    /**
     * Shows only the symptoms list and the coded value fields.
     */
    override fun toString(): String {
        return "ClassPojo [Symptoms = $symptoms, Value = $value, CodeValueId = $codeValueId, DisplayValue = $displayValue]"
    }
}
