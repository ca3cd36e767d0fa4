/*
 * Maps rows of the CodeValue table to CodeValueData and back, and holds the SQL that creates the
 * table and migrates it by copy, drop and rename. The overrides give BaseDao the table name, key
 * column and column list, and convert between cursor rows and data objects. The two lookups run
 * their own raw SQL through humiraAppDatabase. A migration runs CREATE_COPY_TABLE_SQL,
 * COPY_DATA_SQL, DROP_TABLE_SQL and RENAME_COPY_SQL in that order: the copy table must exist
 * before rows go into it, and the old name must be free before the rename.
 */
package com.dorviza.patientapp.access

import android.content.ContentValues
import com.dorviza.patientapp.data.CodeValueData
import com.dorviza.patientapp.database.BaseDao
import net.sqlcipher.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.Locale

class CodeValueDao(encryptedDatabase: SupportSQLiteDatabase?) :
    BaseDao<CodeValueData>(encryptedDatabase) {

    /**
     * Scratch reference that each row built in readRows and each toContentValues call overwrites;
     * nothing else in this class reads it.
     */
    private var currentData: CodeValueData? = null

    companion object {
        const val CODE_VALUE_NAME_COLUMN = "codeValueName"
        private const val TABLE_NAME = "CodeValue"
        private const val SERVER_ID_COLUMN = "CodeValueServerId"
        private const val CODE_INFO_SERVER_ID_COLUMN = "CodeInfoServerId"
        private const val CODE_VALUE_ID_COLUMN = "CodeValueId"
        private const val DISPLAY_ORDER_COLUMN = "DisplayOrder"
        private const val IS_ACTIVE_COLUMN = "IsActive"
        private const val COPY_TABLE_NAME = "CodeValueCopy"

        const val CREATE_TABLE_SQL =
            "CREATE TABLE CodeValue (CodeValueId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , CodeValueServerId INTEGER, CodeInfoServerId INTEGER, DisplayOrder INTEGER, codeValueName TEXT, IsActive INTEGER)"
        /**
         * Same schema as CREATE_TABLE_SQL under the copy name. COPY_DATA_SQL fills it, setting
         * IsActive to 1 only where its lowercase text is 'true', and to 0 for every other value,
         * null included.
         */
        const val CREATE_COPY_TABLE_SQL =
            "CREATE TABLE CodeValueCopy (CodeValueId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , CodeValueServerId INTEGER, CodeInfoServerId INTEGER, DisplayOrder INTEGER, codeValueName TEXT, IsActive INTEGER)"
        // Migration: copies rows into the new table, turning 'true'/'false' text into 1/0
        const val COPY_DATA_SQL =
            "INSERT INTO '$COPY_TABLE_NAME'(CodeValueId,CodeValueServerId,CodeInfoServerId,DisplayOrder,codeValueName,IsActive) SELECT CodeValueId,CodeValueServerId,CodeInfoServerId,DisplayOrder,codeValueName,CASE WHEN LOWER(IsActive) = 'true' THEN 1 ELSE 0 END AS IsActive FROM '$TABLE_NAME'"
        /**
         * Runs after the copy, so the rows already sit in CodeValueCopy when CodeValue is removed;
         * IF EXISTS keeps a repeat run from failing.
         */
        const val DROP_TABLE_SQL = "DROP TABLE IF EXISTS '$TABLE_NAME'"
        /**
         * Gives the copy the original name, so later queries on TABLE_NAME reach the migrated
         * rows.
         */
        const val RENAME_COPY_SQL = "ALTER TABLE '$COPY_TABLE_NAME' RENAME TO '$TABLE_NAME'"
    }

    /**
     * readRows looks each column up by name, so this order need not match the table. A cursor
     * without one of the columns readRows reads makes it throw IllegalArgumentException.
     */
    override fun getColumns(): Array<String> {
        return arrayOf(
            CODE_VALUE_ID_COLUMN,
            SERVER_ID_COLUMN,
            CODE_INFO_SERVER_ID_COLUMN,
            DISPLAY_ORDER_COLUMN,
            IS_ACTIVE_COLUMN,
            CODE_VALUE_NAME_COLUMN
        )
    }

    override fun getKeyColumn(): String = CODE_VALUE_ID_COLUMN

    override fun getTableName(): String = TABLE_NAME

    /**
     * Scans every row and returns the server id of the first name equal to codeValueName, ignoring
     * case; for example "daily" matches a stored "DAILY". Returns -1 if no row matches, and a null
     * stored name never matches.
     */
    fun findServerIdByName(codeValueName: String): Int {
        // Names are compared in Kotlin so case folding does not depend on SQLite or the locale
        val sql = " select $SERVER_ID_COLUMN, $CODE_VALUE_NAME_COLUMN from $TABLE_NAME"
        humiraAppDatabase.query(sql).use { cursor ->
            var result = -1
            while (cursor.moveToNext()) {
                if (codeValueName.equals(cursor.getString(1), ignoreCase = true)) {
                    result = cursor.getInt(0)
                    break
                }
            }
            if (!cursor.isClosed) cursor.close()
            return result
        }
    }

    fun countCodeValues(): Int {
        // count() yields one row even for an empty table, so an empty table returns 0 through that
        // row, and the 0 fallback applies only to a cursor with no rows.
        val sql = " select count($CODE_VALUE_ID_COLUMN) from $TABLE_NAME"
        (humiraAppDatabase.query(sql) as Cursor).use { cursor ->
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        }
    }

    override fun readRows(cursor: Cursor): List<CodeValueData> {
        val data = ArrayList<CodeValueData>()
        cursor.use {
            if (cursor.moveToFirst()) {
                cursor.moveToFirst()
                do {
                    // A new object for each row, so each list entry is a distinct instance.
                    currentData = CodeValueData()
                    currentData!!.codeId = (
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                CODE_INFO_SERVER_ID_COLUMN
                            )
                        )
                    )
                    currentData!!.codeValueId = (
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(
                                SERVER_ID_COLUMN
                            )
                        )
                    )
                    // DisplayOrder is an INTEGER column but is read as text into displayOrder.
                    currentData!!.displayOrder = (
                        cursor.getString(
                            cursor.getColumnIndexOrThrow(
                                DISPLAY_ORDER_COLUMN
                            )
                        )
                    )
                    val isVisible =
                        cursor.getString(cursor.getColumnIndexOrThrow(IS_ACTIVE_COLUMN))
                    // Only the text "1" counts as visible; 0, null or a leftover 'true' all give
                    // false.
                    currentData!!.visible = isVisible == "1"
                    currentData!!.value = (
                        cursor.getString(cursor.getColumnIndexOrThrow(CODE_VALUE_NAME_COLUMN))
                    )
                    data.add(currentData!!)
                } while (cursor.moveToNext())
            }
        }
        return data
    }

    /**
     * Returns the name of the first row with this server id, or an empty string if there is none.
     * The id is an Int, so only a number is spliced into the SQL.
     */
    fun getNameByServerId(codeValueServerId: Int): String {
        val sql = " select $CODE_VALUE_NAME_COLUMN from $TABLE_NAME where $SERVER_ID_COLUMN = $codeValueServerId"
        humiraAppDatabase.query(sql).use { cursor ->
            val result = if (cursor.moveToFirst()) cursor.getString(0) else ""
            if (!cursor.isClosed) cursor.close()
            return result
        }
    }

    /**
     * CodeValueId is left out, so an insert lets SQLite assign the autoincrement key. A null data
     * throws NullPointerException at the first !!.
     */
    override fun toContentValues(data: CodeValueData?): ContentValues {
        currentData = data
        val contentValues = ContentValues()
        contentValues.put(SERVER_ID_COLUMN, currentData!!.codeValueId)
        contentValues.put(CODE_INFO_SERVER_ID_COLUMN, currentData!!.codeId)
        contentValues.put(DISPLAY_ORDER_COLUMN, currentData!!.displayOrder)
        // visible is stored from a Boolean, and readRows treats the row as visible only when the
        // stored value reads back as the text "1".
        contentValues.put(IS_ACTIVE_COLUMN, currentData!!.visible)
        contentValues.put(CODE_VALUE_NAME_COLUMN, currentData!!.value)
        return contentValues
    }
}
