/*
 * Maps SurveyResponseData objects to and from rows of the SurveyResponse table, and holds the SQL
 * that creates and reshapes that table. The overrides give BaseDao the table name, the ResponseId
 * key column, the full column list, a ContentValues builder for writes and a cursor reader for
 * results. All of them name columns through the same companion constants, so reads and writes stay
 * aligned. The companion SQL strings cover creating the table, rebuilding it through a copy table,
 * and adding the guid column to an older table.
 */
package com.dorviza.patientapp.access

import android.content.ContentValues
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorviza.patientapp.data.SurveyResponseData
import com.dorviza.patientapp.database.BaseDao
import net.sqlcipher.Cursor

/**
 * The item type is nullable, so toContentValues must accept null, while readRows only ever builds
 * non-null items.
 */
class SurveyResponseDao(database: SupportSQLiteDatabase?) : BaseDao<SurveyResponseData?>(database) {
    /**
     * The order matches CREATE_TABLE_SQL. readRows looks up each of these names with
     * getColumnIndexOrThrow, so a cursor missing any one of them makes it throw
     * IllegalArgumentException.
     */
    override fun getColumns(): Array<String> {
        return arrayOf(
            COLUMN_RESPONSE_ID,
            COLUMN_ASSESSMENT_RESPONSE_ID,
            COLUMN_RESPONSE_TEXT,
            COLUMN_RESPONSE_RATING,
            COLUMN_IS_ACTIVE,
            COLUMN_ASSESSMENT_QUESTION_ID,
            COLUMN_ASSESSMENT_QUESTION_GUID
        )
    }

    override fun getKeyColumn(): String {
        return COLUMN_RESPONSE_ID
    }

    override fun getTableName(): String {
        return TABLE_NAME
    }

    /**
     * ResponseId is never put, so inserts leave the key to AUTOINCREMENT and the key is never part
     * of the values. A null item gives all six remaining columns a null value.
     */
    override fun toContentValues(item: SurveyResponseData?): ContentValues {
        val values = ContentValues()
        values.put(
            COLUMN_ASSESSMENT_RESPONSE_ID,
            item?.assessmentResponseId
        )
        values.put(
            COLUMN_RESPONSE_TEXT,
            item?.responseText
        )
        values.put(
            COLUMN_RESPONSE_RATING,
            item?.responseRating
        )
        values.put(
            COLUMN_IS_ACTIVE,
            item?.isActive
        )
        // The AssessmentQuestionId column carries the item's sequence value, and readRows reads it
        // back into sequence, so the two mappings must change together.
        values.put(
            COLUMN_ASSESSMENT_QUESTION_ID,
            item?.sequence
        )
        values.put(
            COLUMN_ASSESSMENT_QUESTION_GUID,
            item?.assessmentQuestionGuid
        )
        return values
    }

    override fun readRows(cursor: Cursor): List<SurveyResponseData> {
        val results: MutableList<SurveyResponseData> = ArrayList<SurveyResponseData>()
        // use closes the cursor when reading ends, even if a getter throws. An empty cursor fails
        // moveToFirst and yields an empty list.
        cursor.use { c ->
            if (c.moveToFirst()) {
                do {
                    val item = SurveyResponseData()
                    // localId comes from the ResponseId key, which is the one column
                    // toContentValues does not write.
                    item.localId = (
                        c.getInt(
                            c.getColumnIndexOrThrow(COLUMN_RESPONSE_ID)
                        )
                    )
                    item.assessmentResponseId = (
                        c.getInt(
                            c.getColumnIndexOrThrow(
                                COLUMN_ASSESSMENT_RESPONSE_ID
                            )
                        )
                    )
                    item.responseText = (
                        c.getString(
                            c.getColumnIndexOrThrow(COLUMN_RESPONSE_TEXT)
                        )
                    )
                    item.responseRating = (
                        c.getInt(
                            c.getColumnIndexOrThrow(COLUMN_RESPONSE_RATING)
                        )
                    )
                    item.isActive = (
                        c.getInt(
                            c.getColumnIndexOrThrow(COLUMN_IS_ACTIVE)
                        )
                    )
                    item.sequence = (
                        c.getInt(
                            c.getColumnIndexOrThrow(
                                COLUMN_ASSESSMENT_QUESTION_ID
                            )
                        )
                    )
                    item.assessmentQuestionGuid = (
                        c.getString(
                            c.getColumnIndexOrThrow(
                                COLUMN_ASSESSMENT_QUESTION_GUID
                            )
                        )
                    )
                    results.add(item)
                } while (c.moveToNext())
            }
        }
        return results
    }

    companion object {
        private const val TABLE_NAME: String = "SurveyResponse"
        /**
         * TABLE_COPY_NAME is the temporary table that the rebuild statements below create, fill
         * and rename.
         */
        private const val TABLE_COPY_NAME = "SurveyResponseCopy"

        private const val COLUMN_RESPONSE_ID: String = "ResponseId"
        private const val COLUMN_ASSESSMENT_RESPONSE_ID: String = "AssessmentResponseId"
        private const val COLUMN_RESPONSE_TEXT: String = "ResponseText"
        private const val COLUMN_RESPONSE_RATING: String = "ResponseRating"
        private const val COLUMN_IS_ACTIVE: String = "IsActive"
        private const val COLUMN_ASSESSMENT_QUESTION_ID: String = "AssessmentQuestionId"

        private const val COLUMN_ASSESSMENT_QUESTION_GUID: String = "AssessmentQuestionGuId"

        /**
         * The two create statements must declare the same columns with the same types, because
         * COPY_DATA_SQL moves every column across by name.
         */
        const val CREATE_TABLE_SQL: String = ("CREATE TABLE "
                + TABLE_NAME + " ("
                + COLUMN_RESPONSE_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,"
                + COLUMN_ASSESSMENT_RESPONSE_ID + " INTEGER, "
                + COLUMN_RESPONSE_TEXT + " TEXT, "
                + COLUMN_RESPONSE_RATING + " INTEGER, "
                + COLUMN_IS_ACTIVE + " INTEGER, "
                + COLUMN_ASSESSMENT_QUESTION_ID + " INTEGER, "
                + COLUMN_ASSESSMENT_QUESTION_GUID + " TEXT)")

        const val CREATE_TABLE_COPY_SQL: String = ("CREATE TABLE "
                + TABLE_COPY_NAME + " ("
                + COLUMN_RESPONSE_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL ,"
                + COLUMN_ASSESSMENT_RESPONSE_ID + " INTEGER, "
                + COLUMN_RESPONSE_TEXT + " TEXT, "
                + COLUMN_RESPONSE_RATING + " INTEGER, "
                + COLUMN_IS_ACTIVE + " INTEGER, "
                + COLUMN_ASSESSMENT_QUESTION_ID + " INTEGER, "
                + COLUMN_ASSESSMENT_QUESTION_GUID + " TEXT)")

        /**
         * ResponseId is copied too, so keys survive the rebuild. The rebuild order is
         * CREATE_TABLE_COPY_SQL, COPY_DATA_SQL, DROP_TABLE_SQL, then RENAME_TABLE_SQL. Dropping
         * before copying loses the rows, and renaming before dropping fails because SurveyResponse
         * still exists.
         */
        const val COPY_DATA_SQL: String = ("INSERT INTO '" + TABLE_COPY_NAME + "'("
                + COLUMN_RESPONSE_ID + "," + COLUMN_ASSESSMENT_RESPONSE_ID + ","
                + COLUMN_RESPONSE_TEXT + "," + COLUMN_RESPONSE_RATING + "," + COLUMN_IS_ACTIVE + ","
                + COLUMN_ASSESSMENT_QUESTION_ID + ","
                + COLUMN_ASSESSMENT_QUESTION_GUID + ")"
                + " SELECT " + COLUMN_RESPONSE_ID + "," + COLUMN_ASSESSMENT_RESPONSE_ID + ","
                + COLUMN_RESPONSE_TEXT + "," + COLUMN_RESPONSE_RATING + "," + COLUMN_IS_ACTIVE + ","
                + COLUMN_ASSESSMENT_QUESTION_ID + ","
                + COLUMN_ASSESSMENT_QUESTION_GUID + " FROM '" + TABLE_NAME + "'")

        /**
         * IF EXISTS keeps the drop from failing when the table is already gone.
         */
        const val DROP_TABLE_SQL: String = "DROP TABLE IF EXISTS '" + TABLE_NAME + "'"

        const val RENAME_TABLE_SQL: String = ("ALTER TABLE '" + TABLE_COPY_NAME + "' RENAME TO '"
                + TABLE_NAME + "'")

        /**
         * Adds the guid column to a SurveyResponse table that was created without it, and rows
         * already present take the declared default. Running it on a table built by
         * CREATE_TABLE_SQL fails, because that table already has the column.
         */
        const val ADD_GUID_COLUMN_SQL: String = ("ALTER TABLE "
                + TABLE_NAME + " ADD COLUMN "
                + COLUMN_ASSESSMENT_QUESTION_GUID
                + " VARCHAR default ''")
    }
}
