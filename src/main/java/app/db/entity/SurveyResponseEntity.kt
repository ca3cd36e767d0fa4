/*
 * Maps one row of the SurveyResponse table through Room: a response's text, rating and active
 * flag, plus the id and GuId of its assessment question. Hand-written equals and hashCode cover
 * the same seven properties.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Entity for SurveyResponse table */
@Entity(tableName = "SurveyResponse")
data class SurveyResponseEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ResponseId")
    var responseId: Int = 0,

    @ColumnInfo(name = "AssessmentResponseId")
    var assessmentResponseId: Int? = 0,

    @ColumnInfo(name = "ResponseText")
    var responseText: String? = null,

    @ColumnInfo(name = "ResponseRating")
    var responseRating: Long? = 0L,

    @ColumnInfo(name = "IsActive")
    var isActiveItem: Int? = 0,

    @ColumnInfo(name = "AssessmentQuestionId")
    var assessmentQuestionId: Int? = 0,

    @ColumnInfo(name = "AssessmentQuestionGuId")
    var assessmentQuestionGuid: String? = null
) {
    /**
     * Compares all seven columns field by field in declaration order. Nullable fields use
     * structural equality, so two nulls match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyResponseEntity) return false
        if (responseId != other.responseId) return false
        if (assessmentResponseId != other.assessmentResponseId) return false
        if (responseText != other.responseText) return false
        if (responseRating != other.responseRating) return false
        if (isActiveItem != other.isActiveItem) return false
        if (assessmentQuestionId != other.assessmentQuestionId) return false
        if (assessmentQuestionGuid != other.assessmentQuestionGuid) return false
        return true
    }

    /**
     * For example, responseId 1 with every other field null gives 1, 31, 961 and so on, ending at
     * 31^6 = 887503681, since each null adds 0. The Long responseRating hashes as its high and low
     * 32 bits combined.
     */
    override fun hashCode(): Int {
        var result = responseId
        result = 31 * result + (assessmentResponseId?.hashCode() ?: 0)
        result = 31 * result + (responseText?.hashCode() ?: 0)
        result = 31 * result + (responseRating?.hashCode() ?: 0)
        result = 31 * result + (isActiveItem?.hashCode() ?: 0)
        result = 31 * result + (assessmentQuestionId?.hashCode() ?: 0)
        result = 31 * result + (assessmentQuestionGuid?.hashCode() ?: 0)
        return result
    }
}
