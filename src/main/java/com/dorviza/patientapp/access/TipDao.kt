package com.dorviza.patientapp.access

import android.content.ContentValues
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorviza.patientapp.data.MedicationEntry
import com.dorviza.patientapp.database.BaseDao
import net.sqlcipher.Cursor

/**
 * <h1><b>Responsibilities</b></h1>
 * Communicates with the Tips table
 * 
 * @param database Database to operate on
 * 
 */
class TipDao( database:SupportSQLiteDatabase?) : BaseDao<MedicationEntry?>(database ) {
    /**
     * Shared scratch reference that readRows and toContentValues overwrite on every row and call,
     * so it only ever holds the last entry handled and carries no state between calls.
     */
    private var currentTip: MedicationEntry? = null

    override fun getTableName(): String {
        return TABLE_NAME
    }

    override fun getKeyColumn(): String {
        return COLUMN_ID
    }

    /**
     * Get column names from TIPS table
     * 
     * @return Column names
     * 
     */
    override fun getColumns(): Array<String?> {
        return arrayOf<String?>(
            COLUMN_ID,
            COLUMN_CONTENT,
            COLUMN_TARGET,
            COLUMN_VIEW_COUNT
        )
    }

    /**
     * Get column values from cursor for TIPS table
     * 
     * @param cursor cursor from the SQLite query
     * 
     * @return List of MedicationEntry objects containing the tip records
     * 
     */
    override fun readRows(cursor: Cursor): MutableList<MedicationEntry?> {
        // An empty cursor yields an empty list, never null; use closes the cursor on exit, even
        // when getColumnIndexOrThrow throws for a missing column.
        val medicationList: MutableList<MedicationEntry?> = ArrayList<MedicationEntry?>()
        cursor.use { cursorToUse ->
            if (cursorToUse.moveToFirst()) {
                do {
                    currentTip = MedicationEntry()
                    // Column to field mapping: TipId to priority, TipContent to label, ViewCount
                    // to sortOrder, TipTarget to description; toContentValues must mirror it.
                    currentTip!!.priority = cursorToUse.getInt(cursorToUse.getColumnIndexOrThrow(COLUMN_ID))
                    currentTip!!.label = cursorToUse.getString(cursorToUse.getColumnIndexOrThrow(COLUMN_CONTENT))
                    currentTip!!.sortOrder = cursorToUse.getInt(cursorToUse.getColumnIndexOrThrow(COLUMN_VIEW_COUNT))
                    currentTip!!.description = cursorToUse.getString(cursorToUse.getColumnIndexOrThrow(COLUMN_TARGET))
                    medicationList.add(currentTip)
                } while (cursorToUse.moveToNext())
            }
        }
        return medicationList
    }

    /**
     * Set Tips
     * 
     * @param tip Tip instance
     * 
     * @return ContentValues instance
     * 
     */
    override fun toContentValues(tip: MedicationEntry?): ContentValues {
        // A null tip throws NullPointerException at the first !!. TipId is left out so an insert
        // takes the AUTOINCREMENT id and an update never rewrites the key.
        currentTip = tip
        val values = ContentValues()
        values.put(COLUMN_CONTENT, currentTip!!.getLabel())
        values.put(COLUMN_VIEW_COUNT, currentTip!!.getSortOrder())
        values.put(COLUMN_TARGET, currentTip!!.getDescription())
        return values
    }

    companion object {
        private const val TABLE_NAME = "Tips"
        /**
         * Running CREATE_TABLE_COPY_SQL, COPY_DATA_SQL, DROP_TABLE_SQL and RENAME_TABLE_SQL in
         * that order rebuilds the table with its rows and TipId values intact; dropping before
         * copying loses every row.
         */
        private const val TABLE_COPY_NAME = "TipsCopy"
        const val COLUMN_ID: String = "TipId"
        private const val COLUMN_CONTENT = "TipContent"
        /**
         * Rows inserted without a value get ViewCount 0 from the column default.
         */
        private const val COLUMN_VIEW_COUNT = "ViewCount"
        private const val COLUMN_TARGET = "TipTarget"

        /**
         * SQL Statement to create Tip table
         * 
         * @return SQL Statement
         * 
         */
        const val CREATE_TABLE_SQL: String =
            "CREATE TABLE " + TABLE_NAME + " (" + COLUMN_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " + COLUMN_CONTENT + " TEXT, " + COLUMN_TARGET + " TEXT, " + COLUMN_VIEW_COUNT + " INTEGER DEFAULT 0)"

        /**
         * SQL Statement to create the copy of the Tip table
         * 
         * @return SQL Statement
         * 
         */
        const val CREATE_TABLE_COPY_SQL: String =
            "CREATE TABLE " + TABLE_COPY_NAME + " (" + COLUMN_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " + COLUMN_CONTENT + " TEXT, " + COLUMN_TARGET + " TEXT, " + COLUMN_VIEW_COUNT + " INTEGER DEFAULT 0)"

        /**
         * SQL Statement to copy data from Tip table
         * 
         * @return SQL Statement
         * 
         */
        const val COPY_DATA_SQL: String =
            "INSERT INTO '" + TABLE_COPY_NAME + "'(" + COLUMN_ID + "," + COLUMN_CONTENT + "," + COLUMN_TARGET + "," + COLUMN_VIEW_COUNT + ") SELECT " + COLUMN_ID + "," + COLUMN_CONTENT + "," + COLUMN_TARGET + "," + COLUMN_VIEW_COUNT + " FROM '" + TABLE_NAME + "'"

        /**
         * SQL Statement to delete Tip table
         * 
         * @return SQL Statement
         * 
         */
        const val DROP_TABLE_SQL: String = "DROP TABLE IF EXISTS '" + TABLE_NAME + "'"

        /**
         * SQL Statement to rename Tip table
         * 
         * @return SQL Statement
         * 
         */
        const val RENAME_TABLE_SQL: String =
            "ALTER TABLE '" + TABLE_COPY_NAME + "' RENAME TO '" + TABLE_NAME + "'"
    }
}
