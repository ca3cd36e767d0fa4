/*
 * Maps one row of the Survey_User_Response table through Room. Each row links a question and an
 * answer to optional image and sound track ids, a sync status, a date and tracking counters. The
 * class is a data class, but equals and hashCode are written out by hand. Both read the same
 * twelve columns, which keeps equal objects hashing alike, so any new column must be added to
 * both.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Entity for Survey_User_Response table. */
@Entity(tableName = "Survey_User_Response")
data class SurveyEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "SurveyId")
    var id: Int = 0,

    @ColumnInfo(name = "QuestionId")
    var questionId: Int?,

    @ColumnInfo(name = "AnswerId")
    var assessmentResponseId: Int?,

    @ColumnInfo(name = "SyncStatus")
    var syncStatus: Int?,

    @ColumnInfo(name = "SurveyDate")
    var surveyDate: Long?,

    @ColumnInfo(name = "ClaimImageId")
    var claimImageId: Int?,

    @ColumnInfo(name = "SoundTrackId")
    var claimSoundTrackId : Int?,

    @ColumnInfo(name = "AssessmentType", defaultValue = "0")
    var assessmentType: Int?,

    @ColumnInfo(name = "InsertTrackChanges", defaultValue = "0")
    var insertTrackChanges: Int?,

    @ColumnInfo(name = "UpdateTrackChanges", defaultValue = "0")
    var updateTrackChanges: Int?,

    @ColumnInfo(name = "AssessmentQuestionGuId")
    var assessmentQuestionGuid: String? = null,

    @ColumnInfo(name = "ResponseListJson")
    var responseListJson: String? = null

) {
    /**
     * Compares every column, including the generated id. Two unsaved rows both hold id 0 until
     * Room assigns one on insert, so they are equal whenever all their other columns match. Using
     * != on the nullable fields treats two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyEntity) return false
        if (id != other.id) return false
        if (questionId != other.questionId) return false
        if (assessmentResponseId != other.assessmentResponseId) return false
        if (syncStatus != other.syncStatus) return false
        if (surveyDate != other.surveyDate) return false
        if (claimImageId != other.claimImageId) return false
        if (claimSoundTrackId != other.claimSoundTrackId) return false
        if (assessmentType != other.assessmentType) return false
        if (insertTrackChanges != other.insertTrackChanges) return false
        if (updateTrackChanges != other.updateTrackChanges) return false
        if (assessmentQuestionGuid != other.assessmentQuestionGuid) return false
        if (responseListJson != other.responseListJson) return false
        return true
    }

    /**
     * Starts from id and folds in each column as 31 * result + hash, with null counting as 0. The
     * Long surveyDate hashes through its high and low 32 bits combined. Over eleven steps the
     * product can wrap past the Int range, which does not matter because the hash only has to
     * agree with equals.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (questionId?.hashCode() ?: 0)
        result = 31 * result + (assessmentResponseId?.hashCode() ?: 0)
        result = 31 * result + (syncStatus?.hashCode() ?: 0)
        result = 31 * result + (surveyDate?.hashCode() ?: 0)
        result = 31 * result + (claimImageId?.hashCode() ?: 0)
        result = 31 * result + (claimSoundTrackId?.hashCode() ?: 0)
        result = 31 * result + (assessmentType?.hashCode() ?: 0)
        result = 31 * result + (insertTrackChanges?.hashCode() ?: 0)
        result = 31 * result + (updateTrackChanges?.hashCode() ?: 0)
        result = 31 * result + (assessmentQuestionGuid?.hashCode() ?: 0)
        result = 31 * result + (responseListJson?.hashCode() ?: 0)
        return result
    }
}
