/*
 * Maps one row of the SurveyQuestions table through Room. A row holds a question's text,
 * description, order, type ids, active flag and an optional parent question id. equals and
 * hashCode are written by hand over the same nine properties, so they stay consistent only while
 * both are changed together.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Entity for SurveyQuestions table */
@Entity(tableName = "SurveyQuestions")
data class SurveyQuestionEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "QuestionId")
    var questionId: Int = 0,

    @ColumnInfo(name = "AssessmentQuestionId")
    var assessmentQuestionId: Int? = 0,

    @ColumnInfo(name = "ParentQuestionId")
    var parentQuestionId: Int?,

    @ColumnInfo(name = "AssessmentQuestionTypeId")
    var assessmentQuestionTypeId: Int? = 0,

    @ColumnInfo(name = "QuestionText")
    var questionText: String? = null,

    @ColumnInfo(name = "QuestionDescription")
    var questionDescription: String? = null,

    @ColumnInfo(name = "QuestionOrder")
    var questionOrder: Int? = 0,

    @ColumnInfo(name = "IsActive")
    var isActiveItem: Int? = 0,

    @ColumnInfo(name = "AssessmentTypeId")
    var assessmentTypeId: Int? = 0

) {
    /**
     * Checks identity first, then type, then each column in declaration order, and returns false
     * at the first difference. A questionId of 0 marks a row not yet inserted, so such rows are
     * compared purely on their other columns.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyQuestionEntity) return false
        if (questionId != other.questionId) return false
        if (assessmentQuestionId != other.assessmentQuestionId) return false
        if (parentQuestionId != other.parentQuestionId) return false
        if (assessmentQuestionTypeId != other.assessmentQuestionTypeId) return false
        if (questionText != other.questionText) return false
        if (questionDescription != other.questionDescription) return false
        if (questionOrder != other.questionOrder) return false
        if (isActiveItem != other.isActiveItem) return false
        if (assessmentTypeId != other.assessmentTypeId) return false
        return true
    }

    /**
     * Seeds the hash with the non-null questionId and adds each later column as 31 * result +
     * hash. A null contributes 0, so null and 0 in parentQuestionId give the same hash, while
     * equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = questionId
        result = 31 * result + (assessmentQuestionId?.hashCode() ?: 0)
        result = 31 * result + (parentQuestionId?.hashCode() ?: 0)
        result = 31 * result + (assessmentQuestionTypeId?.hashCode() ?: 0)
        result = 31 * result + (questionText?.hashCode() ?: 0)
        result = 31 * result + (questionDescription?.hashCode() ?: 0)
        result = 31 * result + (questionOrder?.hashCode() ?: 0)
        result = 31 * result + (isActiveItem?.hashCode() ?: 0)
        result = 31 * result + (assessmentTypeId?.hashCode() ?: 0)
        return result
    }
}
