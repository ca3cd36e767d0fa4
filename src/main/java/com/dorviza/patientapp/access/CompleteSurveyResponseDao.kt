/*
 * Stores survey response rows of the Survey_User_Response table as CompleteSurveyResponseData and
 * holds that table's schema SQL. The companion object offers two upgrade paths. The ALTER
 * statements add the five later columns one at a time to an older table. The copy, drop and rename
 * sequence rebuilds the table with all twelve columns. readRows turns each cursor row into a data
 * object by column name, and toContentValues goes the other way for eleven columns, leaving the
 * SurveyId key out.
 */
package com.dorviza.patientapp.access

import android.content.ContentValues
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorviza.patientapp.data.CompleteSurveyResponseData
import com.dorviza.patientapp.database.BaseDao
import net.sqlcipher.Cursor

class CompleteSurveyResponseDao(encryptedDatabase: SupportSQLiteDatabase?) :
    BaseDao<CompleteSurveyResponseData>(encryptedDatabase) {

    /**
     * Scratch reference that each readRows row and each toContentValues call overwrites; nothing
     * else in this class reads it.
     */
    private var currentData: CompleteSurveyResponseData? = null

    companion object {
        const val ANSWER_ID_COLUMN = "AnswerId"
        const val SYNC_STATUS_COLUMN = "SyncStatus"
        const val ASSESSMENT_TYPE_COLUMN = "AssessmentType"
        const val INSERT_TRACK_CHANGES_COLUMN = "InsertTrackChanges"
        const val UPDATE_TRACK_CHANGES_COLUMN = "UpdateTrackChanges"
        const val RESPONSE_LIST_JSON_COLUMN = "ResponseListJson"
        private const val TABLE_NAME = "Survey_User_Response"
        private const val COPY_TABLE_NAME = "Survey_User_ResponseCopy"
        private const val SURVEY_ID_COLUMN = "SurveyId"
        private const val QUESTION_ID_COLUMN = "QuestionId"
        private const val SURVEY_DATE_COLUMN = "SurveyDate"
        private const val CLAIM_IMAGE_ID_COLUMN = "ClaimImageId"
        private const val SOUND_TRACK_ID_COLUMN = "SoundTrackId"
        private const val ASSESSMENT_QUESTION_GU_ID_COLUMN = "AssessmentQuestionGuId"

        const val CREATE_TABLE_SQL =
            "CREATE  TABLE Survey_User_Response (SurveyId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , QuestionId INTEGER, AnswerId INTEGER, SurveyDate INTEGER ,ClaimImageId INTEGER, SoundTrackId INTEGER, SyncStatus INTEGER, AssessmentType INTEGER DEFAULT 0 ,InsertTrackChanges INTEGER DEFAULT 0, UpdateTrackChanges INTEGER DEFAULT 0, ResponseListJson TEXT,AssessmentQuestionGuId TEXT)"
        /**
         * COPY_DATA_SQL names all twelve columns of the old table. On an older schema the ALTER
         * statements must therefore have added the later columns first, or its SELECT fails.
         * SurveyId values are copied as they are, so existing keys are kept.
         */
        const val CREATE_COPY_TABLE_SQL =
            "CREATE  TABLE Survey_User_ResponseCopy (SurveyId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , QuestionId INTEGER, AnswerId INTEGER, SurveyDate INTEGER ,ClaimImageId INTEGER, SoundTrackId INTEGER, SyncStatus INTEGER, AssessmentType INTEGER DEFAULT 0 ,InsertTrackChanges INTEGER DEFAULT 0, UpdateTrackChanges INTEGER DEFAULT 0, ResponseListJson TEXT,AssessmentQuestionGuId TEXT)"
        // Migration: copy rows into the new table, drop the old one, then rename the copy
        const val COPY_DATA_SQL =
            "INSERT INTO '$COPY_TABLE_NAME'(SurveyId,QuestionId,AnswerId,SurveyDate,ClaimImageId,SoundTrackId,SyncStatus,AssessmentType,InsertTrackChanges,UpdateTrackChanges,ResponseListJson,AssessmentQuestionGuId) SELECT SurveyId,QuestionId,AnswerId,SurveyDate,ClaimImageId,SoundTrackId,SyncStatus,AssessmentType,InsertTrackChanges,UpdateTrackChanges,ResponseListJson,AssessmentQuestionGuId FROM '$TABLE_NAME'"
        /**
         * Runs only after the copy has filled Survey_User_ResponseCopy; IF EXISTS keeps a repeat
         * run from failing.
         */
        const val DROP_TABLE_SQL = "DROP TABLE IF EXISTS '$TABLE_NAME'"
        /**
         * Gives the rebuilt table the original name, so getTableName and every query keep working
         * after the migration.
         */
        const val RENAME_COPY_SQL = "ALTER TABLE '$COPY_TABLE_NAME' RENAME TO '$TABLE_NAME'"
        private const val ALTER_TABLE_PREFIX = "ALTER TABLE "
        private const val ADD_COLUMN_CLAUSE = " ADD COLUMN "
        /**
         * Expands to "ALTER TABLE Survey_User_Response ADD COLUMN AssessmentType INTEGER DEFAULT
         * 0", so rows already present read 0 in the new column. SQLite rejects adding a column
         * that already exists, so each of these can run only once per database.
         */
        const val ALTER_ADD_ASSESSMENT_TYPE_SQL =
            "$ALTER_TABLE_PREFIX$TABLE_NAME$ADD_COLUMN_CLAUSE$ASSESSMENT_TYPE_COLUMN INTEGER DEFAULT 0"
        const val ALTER_ADD_INSERT_TRACK_CHANGES_SQL =
            "$ALTER_TABLE_PREFIX$TABLE_NAME$ADD_COLUMN_CLAUSE$INSERT_TRACK_CHANGES_COLUMN INTEGER DEFAULT 0"
        const val ALTER_ADD_UPDATE_TRACK_CHANGES_SQL =
            "$ALTER_TABLE_PREFIX$TABLE_NAME$ADD_COLUMN_CLAUSE$UPDATE_TRACK_CHANGES_COLUMN INTEGER DEFAULT 0"
        /**
         * Rows present when this runs get '' in ResponseListJson. Rows inserted later without the
         * value hold NULL, which readRows passes on as null.
         */
        const val ALTER_ADD_RESPONSE_LIST_JSON_SQL =
            "$ALTER_TABLE_PREFIX$TABLE_NAME$ADD_COLUMN_CLAUSE$RESPONSE_LIST_JSON_COLUMN VARCHAR default ''"
        const val ALTER_ADD_ASSESSMENT_QUESTION_GU_ID_SQL =
            "$ALTER_TABLE_PREFIX$TABLE_NAME$ADD_COLUMN_CLAUSE$ASSESSMENT_QUESTION_GU_ID_COLUMN VARCHAR default ''"
    }

    /**
     * Includes SurveyId so readRows can fill surveyId, even though toContentValues never writes
     * that column.
     */
    override fun getColumns(): Array<String> {
        return arrayOf(
            SURVEY_ID_COLUMN,
            QUESTION_ID_COLUMN,
            ANSWER_ID_COLUMN,
            SYNC_STATUS_COLUMN,
            SURVEY_DATE_COLUMN,
            CLAIM_IMAGE_ID_COLUMN,
            SOUND_TRACK_ID_COLUMN,
            ASSESSMENT_TYPE_COLUMN,
            INSERT_TRACK_CHANGES_COLUMN,
            UPDATE_TRACK_CHANGES_COLUMN,
            RESPONSE_LIST_JSON_COLUMN,
            ASSESSMENT_QUESTION_GU_ID_COLUMN
        )
    }

    override fun getKeyColumn(): String = SURVEY_ID_COLUMN

    override fun getTableName(): String = TABLE_NAME

    /**
     * Returns an empty list for an empty cursor. use closes the cursor on every path, including an
     * IllegalArgumentException thrown by getColumnIndexOrThrow for a missing column.
     */
    override fun readRows(cursor: Cursor): List<CompleteSurveyResponseData> {
        val data = ArrayList<CompleteSurveyResponseData>()
        cursor.use {
            if (cursor.moveToFirst()) {
                cursor.moveToFirst()
                do {
                    currentData = CompleteSurveyResponseData()
                    currentData!!.surveyId = (
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                SURVEY_ID_COLUMN
                            )
                        )
                    )
                    // Columns pair with properties by their place in this method and in
                    // toContentValues, not by matching names: QuestionId goes to visitId and
                    // AnswerId to respondentId. A change to the pairing must be made in both
                    // methods.
                    currentData!!.visitId = (
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                QUESTION_ID_COLUMN
                            )
                        )
                    )
                    currentData!!.respondentId = (
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                ANSWER_ID_COLUMN
                            )
                        )
                    )
                    // SurveyDate is the only column read with getLong, so values beyond the Int
                    // range are kept whole in durationMillis.
                    currentData!!.durationMillis = (
                        cursor.getLong(
                            cursor.getColumnIndexOrThrow(SURVEY_DATE_COLUMN)
                        )
                    )
                    // SyncStatus is read into elapsedSeconds and written back from it in
                    // toContentValues.
                    currentData!!.elapsedSeconds = (
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                SYNC_STATUS_COLUMN
                            )
                        )
                    )
                    currentData!!.responseCount = (
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(CLAIM_IMAGE_ID_COLUMN)
                        )
                    )
                    currentData!!.scoreTotal = (
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(SOUND_TRACK_ID_COLUMN)
                        )
                    )
                    // AssessmentType, InsertTrackChanges and UpdateTrackChanges have DEFAULT 0, so
                    // rows that never set them read 0 here rather than a null-derived value.
                    currentData!!.surveyVersion = (
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(ASSESSMENT_TYPE_COLUMN)
                        )
                    )
                    currentData!!.questionnaireId = (
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(INSERT_TRACK_CHANGES_COLUMN)
                        )
                    )
                    currentData!!.sectionCount = (
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(UPDATE_TRACK_CHANGES_COLUMN)
                        )
                    )
                    // getString returns null for a NULL cell, so deviceInfo and comments may be
                    // null. Rows that received these columns through ALTER read '' instead.
                    currentData!!.deviceInfo = (
                        cursor.getString(
                            cursor.getColumnIndexOrThrow(RESPONSE_LIST_JSON_COLUMN)
                        )
                    )
                    currentData!!.comments = (
                        cursor.getString(
                            cursor.getColumnIndexOrThrow(
                                ASSESSMENT_QUESTION_GU_ID_COLUMN
                            )
                        )
                    )
                    data.add(currentData!!)
                } while (cursor.moveToNext())
            }
        }
        return data
    }

    /**
     * Writes eleven of the twelve columns. SurveyId is left out, so an insert gets a new
     * autoincrement key, and a surveyId read earlier is not written back through these values. A
     * null data throws NullPointerException at the first !!.
     */
    override fun toContentValues(data: CompleteSurveyResponseData?): ContentValues {
        currentData = data
        val contentValues = ContentValues()
        contentValues.put(QUESTION_ID_COLUMN, currentData!!.visitId)
        contentValues.put(ANSWER_ID_COLUMN, currentData!!.respondentId)
        contentValues.put(SYNC_STATUS_COLUMN, currentData!!.elapsedSeconds)
        contentValues.put(SURVEY_DATE_COLUMN, currentData!!.durationMillis)
        contentValues.put(CLAIM_IMAGE_ID_COLUMN, currentData!!.responseCount)
        contentValues.put(SOUND_TRACK_ID_COLUMN, currentData!!.scoreTotal)
        contentValues.put(ASSESSMENT_TYPE_COLUMN, currentData!!.surveyVersion)
        contentValues.put(INSERT_TRACK_CHANGES_COLUMN, currentData!!.questionnaireId)
        contentValues.put(UPDATE_TRACK_CHANGES_COLUMN, currentData!!.sectionCount)
        contentValues.put(RESPONSE_LIST_JSON_COLUMN, currentData!!.deviceInfo)
        contentValues.put(ASSESSMENT_QUESTION_GU_ID_COLUMN, currentData!!.comments)
        return contentValues
    }
}
