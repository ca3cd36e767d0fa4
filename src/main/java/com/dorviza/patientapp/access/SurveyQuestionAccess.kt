/*
 * Maps survey question rows to and from SurveyQuestionData through the BaseDao hooks, and holds
 * the SQL that creates the SurveyQuestions table and rebuilds it through a copy. readRows and
 * toContentValues cover the same eight data columns. The QuestionId primary key is reported to
 * BaseDao as the key column but is neither read into entities nor written from them, so the
 * database numbers new rows.
 */
package com.dorviza.patientapp.access

import android.content.ContentValues
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorviza.patientapp.data.SurveyQuestionData
import com.dorviza.patientapp.database.BaseDao
import net.sqlcipher.Cursor

class SurveyQuestionAccess(database: SupportSQLiteDatabase?) : BaseDao<SurveyQuestionData>(database) {
    override fun getTableName(): String =
        TABLE_NAME

    override fun getKeyColumn(): String =
        QUESTION_ID_COLUMN

    /**
     * Lists nine columns with QuestionId first, but readRows reads only the other eight, so
     * entities carry no QuestionId.
     */
    override fun getColumns(): Array<String> =
        arrayOf(
            QUESTION_ID_COLUMN,
            ASSESSMENT_QUESTION_ID_COLUMN,
            PARENT_QUESTION_ID_COLUMN,
            ASSESSMENT_QUESTION_TYPE_ID_COLUMN,
            QUESTION_TEXT_COLUMN,
            QUESTION_DESCRIPTION_COLUMN,
            QUESTION_ORDER_COLUMN,
            IS_ACTIVE_COLUMN,
            ASSESSMENT_TYPE_ID_COLUMN
        )


    /**
     * Builds one SurveyQuestionData per row, walking from the first row to the last. An empty
     * cursor gives an empty list, and cursor.use closes the cursor even when an exception escapes.
     * getColumnIndexOrThrow throws IllegalArgumentException if a column read here is absent from
     * the query.
     */
    override fun readRows(cursor: Cursor): List<SurveyQuestionData> {
        cursor.use {
            val data: MutableList<SurveyQuestionData> = ArrayList()
            if (cursor.moveToFirst()) {
                do {
                    val entity = SurveyQuestionData()
                    entity.assessmentQuestionId =
                        cursor.getInt(cursor.getColumnIndexOrThrow(ASSESSMENT_QUESTION_ID_COLUMN))
                    entity.parentQuestionId =
                        cursor.getInt(cursor.getColumnIndexOrThrow(PARENT_QUESTION_ID_COLUMN))
                    entity.assessmentQuestionTypeId = cursor.getInt(
                        cursor.getColumnIndexOrThrow(
                            ASSESSMENT_QUESTION_TYPE_ID_COLUMN
                        )
                    )
                    entity.questionText =
                        cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_TEXT_COLUMN))
                    entity.questionDescription =
                        cursor.getString(cursor.getColumnIndexOrThrow(QUESTION_DESCRIPTION_COLUMN))
                    entity.questionOrder =
                        cursor.getInt(cursor.getColumnIndexOrThrow(QUESTION_ORDER_COLUMN))
                    // IsActive is kept as the raw stored integer and is not turned into a boolean.
                    entity.isActive = cursor.getInt(cursor.getColumnIndexOrThrow(IS_ACTIVE_COLUMN))
                    entity.assessmentTypeId =
                        cursor.getInt(cursor.getColumnIndexOrThrow(ASSESSMENT_TYPE_ID_COLUMN))
                    data.add(entity)
                } while (cursor.moveToNext())
            }
            return data
        }
    }

    /**
     * A null data does not throw. It yields a ContentValues holding all eight columns with null
     * values. QuestionId is never put, so an insert gets a new autoincremented id.
     */
    override fun toContentValues(data: SurveyQuestionData?): ContentValues {
        val values = ContentValues()
        values.put(ASSESSMENT_QUESTION_ID_COLUMN, data?.assessmentQuestionId)
        values.put(PARENT_QUESTION_ID_COLUMN, data?.parentQuestionId)
        values.put(ASSESSMENT_QUESTION_TYPE_ID_COLUMN, data?.assessmentQuestionTypeId)
        values.put(QUESTION_TEXT_COLUMN, data?.questionText)
        values.put(QUESTION_DESCRIPTION_COLUMN, data?.questionDescription)
        values.put(QUESTION_ORDER_COLUMN, data?.questionOrder)
        values.put(IS_ACTIVE_COLUMN, data?.isActive)
        values.put(ASSESSMENT_TYPE_ID_COLUMN, data?.assessmentTypeId)
        return values
    }

    companion object {
        /**
         * getTableName returns this constant, so the DAO and the SQL below always name the same
         * table.
         */
        private const val TABLE_NAME = "SurveyQuestions"
        private const val COPY_TABLE_NAME = "SurveyQuestionsCopy"
        private const val QUESTION_ID_COLUMN = "QuestionId"
        const val ASSESSMENT_QUESTION_ID_COLUMN: String = "AssessmentQuestionId"
        private const val PARENT_QUESTION_ID_COLUMN = "ParentQuestionId"
        private const val ASSESSMENT_QUESTION_TYPE_ID_COLUMN = "AssessmentQuestionTypeId"
        private const val QUESTION_TEXT_COLUMN = "QuestionText"
        private const val QUESTION_DESCRIPTION_COLUMN = "QuestionDescription"
        private const val QUESTION_ORDER_COLUMN = "QuestionOrder"
        private const val IS_ACTIVE_COLUMN = "IsActive"
        const val ASSESSMENT_TYPE_ID_COLUMN: String = "AssessmentTypeId"
        /**
         * Declares QuestionId as an autoincrementing primary key plus eight integer and text
         * columns, matching the eight columns read and written above.
         */
        const val CREATE_TABLE_SQL: String =
            "CREATE TABLE " + TABLE_NAME + " (" + QUESTION_ID_COLUMN + " " + "INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL " + ", " + ASSESSMENT_QUESTION_ID_COLUMN + " " + "INTEGER" + ", " + PARENT_QUESTION_ID_COLUMN + " " + "INTEGER" + ", " + ASSESSMENT_QUESTION_TYPE_ID_COLUMN + " " + "INTEGER" + ", " + QUESTION_TEXT_COLUMN + " " + "TEXT" + ", " + QUESTION_DESCRIPTION_COLUMN + " " + "TEXT" + ", " + QUESTION_ORDER_COLUMN + " INTEGER" + ", " + IS_ACTIVE_COLUMN + " INTEGER" + ", " + ASSESSMENT_TYPE_ID_COLUMN + " INTEGER)"
        const val CREATE_COPY_TABLE_SQL: String =
            "CREATE TABLE " + COPY_TABLE_NAME + " (" + QUESTION_ID_COLUMN + " " + "INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL " + ", " + ASSESSMENT_QUESTION_ID_COLUMN + " " + "INTEGER" + ", " + PARENT_QUESTION_ID_COLUMN + " " + "INTEGER" + ", " + ASSESSMENT_QUESTION_TYPE_ID_COLUMN + " " + "INTEGER" + ", " + QUESTION_TEXT_COLUMN + " " + "TEXT" + ", " + QUESTION_DESCRIPTION_COLUMN + " " + "TEXT" + ", " + QUESTION_ORDER_COLUMN + " INTEGER" + ", " + IS_ACTIVE_COLUMN + " INTEGER" + ", " + ASSESSMENT_TYPE_ID_COLUMN + " INTEGER)"
        /**
         * Copies every row with QuestionId selected as-is, so question ids survive the rebuild,
         * unlike the savings-card copy, which nulls ClientId. Run it after CREATE_COPY_TABLE_SQL
         * and before DROP_TABLE_SQL, or the rows are lost. RENAME_COPY_SQL comes last, once the
         * old name is free.
         */
        const val COPY_DATA_SQL: String =
            "INSERT INTO '" + COPY_TABLE_NAME + "'" + "(" + QUESTION_ID_COLUMN + "," + ASSESSMENT_QUESTION_ID_COLUMN + "," + PARENT_QUESTION_ID_COLUMN + "," + ASSESSMENT_QUESTION_TYPE_ID_COLUMN + "," + QUESTION_TEXT_COLUMN + "," + QUESTION_DESCRIPTION_COLUMN + "," + QUESTION_ORDER_COLUMN + "," + IS_ACTIVE_COLUMN + "," + ASSESSMENT_TYPE_ID_COLUMN + ") " + "SELECT " + QUESTION_ID_COLUMN + "," + ASSESSMENT_QUESTION_ID_COLUMN + "," + PARENT_QUESTION_ID_COLUMN + "," + ASSESSMENT_QUESTION_TYPE_ID_COLUMN + "," + QUESTION_TEXT_COLUMN + "," + QUESTION_DESCRIPTION_COLUMN + "," + QUESTION_ORDER_COLUMN + "," + IS_ACTIVE_COLUMN + "," + ASSESSMENT_TYPE_ID_COLUMN + " " + "FROM '" + TABLE_NAME + "'"
        /**
         * IF EXISTS makes a repeat run a no-op rather than an error.
         */
        const val DROP_TABLE_SQL: String = "DROP TABLE IF EXISTS '" + TABLE_NAME + "'"
        const val RENAME_COPY_SQL: String =
            "ALTER TABLE '" + COPY_TABLE_NAME + "' RENAME TO '" + TABLE_NAME + "'"
    }
}
