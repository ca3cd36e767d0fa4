/*
 * Maps rows of the DormeToHistory table to TransferStats objects and back, and holds the SQL to
 * create the table and to rebuild it through a copy table. It follows the same BaseDao pattern as
 * DormeToAccess, but stores ModifiedDate in place of DrugType, so it has no drug type filters or
 * symptom lookup helpers.
 */
package com.dorviza.patientapp.access

import android.content.ContentValues
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorviza.patientapp.data.TransferStats
import com.dorviza.patientapp.database.BaseDao
import net.sqlcipher.Cursor

class DormeToHistoryAccess(database: SupportSQLiteDatabase?) : BaseDao<TransferStats>(database) {

    companion object {
        private const val TABLE_NAME = "DormeToHistory"
        private const val TABLE_COPY_NAME = "DormeToHistoryCopy"
        const val COLUMN_CLIENT_ID = "ClientId"
        private const val COLUMN_SYMPTOM_TYPE_ID = "SymptomTypeId"
        private const val COLUMN_CREATED_DATE =  "CreatedDate"
        private const val COLUMN_RESPONSE_JSON = "ResponseJson"
        private const val COLUMN_SYMPTOM_DATE = "SymptomDate"
        private const val COLUMN_MODIFIED_DATE = "ModifiedDate"
        /**
         * ClientId is generated by SQLite, because toContentValues never supplies it.
         */
        const val CREATE_TABLE_SQL =
            " create table $TABLE_NAME ("+
                    "$COLUMN_CLIENT_ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "+
                    "$COLUMN_SYMPTOM_TYPE_ID integer , "+
                    "$COLUMN_CREATED_DATE INTEGER , "+
                    "$COLUMN_RESPONSE_JSON TEXT , "+
                    "$COLUMN_SYMPTOM_DATE INTEGER , "+
                    "$COLUMN_MODIFIED_DATE INTEGER )"

        const val CREATE_COPY_TABLE_SQL =
            " create table $TABLE_COPY_NAME ("+
                    "$COLUMN_CLIENT_ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "+
                    "$COLUMN_SYMPTOM_TYPE_ID integer , "+
                    "$COLUMN_CREATED_DATE INTEGER , "+
                    "$COLUMN_RESPONSE_JSON TEXT , "+
                    "$COLUMN_SYMPTOM_DATE INTEGER , "+
                    "$COLUMN_MODIFIED_DATE INTEGER )"

        /**
         * NULL ClientId gives each copied row a new id. Run this after CREATE_COPY_TABLE_SQL and
         * before DROP_TABLE_SQL, then RENAME_COPY_SQL; dropping first would lose the rows.
         */
        const val COPY_DATA_SQL =
            "INSERT INTO '$TABLE_COPY_NAME'(ClientId,SymptomTypeId,CreatedDate,ResponseJson,SymptomDate,ModifiedDate) "+
                    "SELECT NULL AS ClientId,SymptomTypeId,CreatedDate,ResponseJson,SymptomDate,ModifiedDate FROM '$TABLE_NAME'"

        const val DROP_TABLE_SQL = "DROP TABLE IF EXISTS '$TABLE_NAME'"
        const val RENAME_COPY_SQL = "ALTER TABLE '$TABLE_COPY_NAME' RENAME TO '$TABLE_NAME'"
    }

    /**
     * Same column-to-field mapping as DormeToAccess, except that ModifiedDate replaces DrugType
     * and is held in startedMillis.
     */
    override fun getTableName() = TABLE_NAME

    override fun getKeyColumn() = ""

    override fun getColumns() = arrayOf(
        COLUMN_SYMPTOM_TYPE_ID, COLUMN_CREATED_DATE,
        COLUMN_RESPONSE_JSON, COLUMN_SYMPTOM_DATE, COLUMN_MODIFIED_DATE
    )

    override fun readRows(cursor: Cursor): List<TransferStats> {
        val transferStatsList: MutableList<TransferStats> = ArrayList()

        // getColumnIndexOrThrow throws unless the cursor has all five columns, and use closes the
        // cursor either way. An empty cursor gives an empty list.
        cursor.use {
            if (it.moveToFirst()) {
                do {
                    val transferStatsItem = TransferStats()
                    transferStatsItem.retryCount = it.getInt(it.getColumnIndexOrThrow(COLUMN_SYMPTOM_TYPE_ID))
                    transferStatsItem.bytesTotal = it.getLong(it.getColumnIndexOrThrow(COLUMN_CREATED_DATE))
                    transferStatsItem.name = it.getString(it.getColumnIndexOrThrow(COLUMN_RESPONSE_JSON))
                    transferStatsItem.setLastModifiedMillis(it.getLong(it.getColumnIndexOrThrow(COLUMN_SYMPTOM_DATE)))
                    transferStatsItem.startedMillis = it.getLong(it.getColumnIndexOrThrow(COLUMN_MODIFIED_DATE))
                    transferStatsList.add(transferStatsItem)
                } while (it.moveToNext())
            }
        }
        return transferStatsList
    }

    override fun toContentValues(obj: TransferStats?): ContentValues {
        // A null obj writes null into all five columns. ClientId is omitted so inserts receive a
        // generated key.
        val values = ContentValues()
        values.put(COLUMN_SYMPTOM_TYPE_ID, obj?.retryCount)
        values.put(COLUMN_CREATED_DATE, obj?.bytesTotal)
        values.put(COLUMN_RESPONSE_JSON, obj?.name)
        values.put(COLUMN_MODIFIED_DATE, obj?.startedMillis)
        values.put(COLUMN_SYMPTOM_DATE, obj?.getLastModifiedMillis())
        return values
    }
}
