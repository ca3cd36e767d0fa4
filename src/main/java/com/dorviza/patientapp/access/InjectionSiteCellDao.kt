/*
 * Reads and writes rows of the InjectionSiteCell table, where each row pairs a
 * MedicationConsumptionLogId with an InjectionSiteId, and uses ReminderEntry as the row object.
 * readRows and toContentValues map the columns onto ReminderEntry's sequence, dayNumber, text and
 * delay properties. getInjectionSiteIdsByLogId runs its own query for a single log. The companion
 * object holds the schema and a copy, drop and rename migration that must run in that order.
 */
package com.dorviza.patientapp.access

import android.content.ContentValues
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorviza.patientapp.data.ReminderEntry
import com.dorviza.patientapp.database.BaseDao
import net.sqlcipher.Cursor

class InjectionSiteCellDao(encryptedDatabase: SupportSQLiteDatabase?) :
    BaseDao<ReminderEntry>(encryptedDatabase) {

    /**
     * Scratch reference that each readRows row and each toContentValues call overwrites; nothing
     * else in this class reads it.
     */
    private var currentData: ReminderEntry? = null

    companion object {
        const val TABLE_NAME = "InjectionSiteCell"
        private const val COPY_TABLE_NAME = "InjectionSiteCellCopy"
        const val MEDICATION_CONSUMPTION_LOG_ID_COLUMN = "MedicationConsumptionLogId"
        const val CONSUMPTION_LOG_SERVER_ID_COLUMN = "ConsumptionLogServerId"
        const val INJECTION_SITE_ID_COLUMN = "InjectionSiteId"
        const val INJECTION_SITE_CLIENT_ID_COLUMN = "InjectionSiteClientId"

        const val CREATE_TABLE_SQL =
            "CREATE TABLE InjectionSiteCell ( InjectionSiteClientId INTEGER   PRIMARY KEY  AUTOINCREMENT  NOT NULL, MedicationConsumptionLogId INTEGER, InjectionSiteId INTEGER, ConsumptionLogServerId TEXT)"
        /**
         * Same schema under the copy name. COPY_DATA_SQL keeps InjectionSiteClientId values, so
         * existing keys survive the rebuild.
         */
        const val CREATE_COPY_TABLE_SQL =
            "CREATE TABLE InjectionSiteCellCopy ( InjectionSiteClientId INTEGER   PRIMARY KEY  AUTOINCREMENT  NOT NULL, MedicationConsumptionLogId INTEGER, InjectionSiteId INTEGER, ConsumptionLogServerId TEXT)"
        // Migration: copy rows into the new table, drop the old one, then rename the copy
        const val COPY_DATA_SQL =
            "INSERT INTO '$COPY_TABLE_NAME'(InjectionSiteClientId,MedicationConsumptionLogId,InjectionSiteId,ConsumptionLogServerId) SELECT InjectionSiteClientId,MedicationConsumptionLogId,InjectionSiteId,ConsumptionLogServerId FROM '$TABLE_NAME'"
        const val DROP_TABLE_SQL = "DROP TABLE IF EXISTS '$TABLE_NAME'"
        const val RENAME_COPY_SQL = "ALTER TABLE '$COPY_TABLE_NAME' RENAME TO '$TABLE_NAME'"
    }

    override fun getColumns(): Array<String> {
        return arrayOf(
            MEDICATION_CONSUMPTION_LOG_ID_COLUMN,
            INJECTION_SITE_ID_COLUMN,
            CONSUMPTION_LOG_SERVER_ID_COLUMN,
            INJECTION_SITE_CLIENT_ID_COLUMN
        )
    }

    /**
     * The key column reported to BaseDao is MedicationConsumptionLogId, not the autoincrement
     * primary key InjectionSiteClientId. The schema puts no uniqueness on it, so several rows can
     * share one key value.
     */
    override fun getKeyColumn(): String = MEDICATION_CONSUMPTION_LOG_ID_COLUMN

    override fun getTableName(): String = TABLE_NAME

    /**
     * Collects every InjectionSiteId for the log in the order the query returns them, duplicates
     * included; two rows for log 7 with sites 3 and 5 give [3, 5]. No matching row gives an empty
     * list.
     */
    fun getInjectionSiteIdsByLogId(logId: Int): List<Int> {
        val sql = "select $INJECTION_SITE_ID_COLUMN from $TABLE_NAME where $MEDICATION_CONSUMPTION_LOG_ID_COLUMN = $logId"
        val result = ArrayList<Int>()
        humiraAppDatabase.query(sql).use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    result.add(cursor.getInt(0))
                } while (cursor.moveToNext())
            }
            if (!cursor.isClosed) cursor.close()
        }
        return result
    }

    /**
     * Returns an empty list for an empty cursor, and use closes the cursor on every path.
     */
    override fun readRows(cursor: Cursor): List<ReminderEntry> {
        val data = ArrayList<ReminderEntry>()
        cursor.use {
            if (cursor.moveToFirst()) {
                do {
                    currentData = ReminderEntry()
                    currentData!!.setSequence(
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(MEDICATION_CONSUMPTION_LOG_ID_COLUMN)
                        )
                    )
                    currentData!!.setDayNumber(
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(INJECTION_SITE_ID_COLUMN)
                        )
                    )
                    // ConsumptionLogServerId is a TEXT column, read as a String into text; a NULL
                    // cell gives null.
                    currentData!!.setText(
                        cursor.getString(
                            cursor.getColumnIndexOrThrow(CONSUMPTION_LOG_SERVER_ID_COLUMN)
                        )
                    )
                    // The primary key is stored in delay, and toContentValues does not write it
                    // back.
                    currentData!!.setDelay(
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow(INJECTION_SITE_CLIENT_ID_COLUMN)
                        )
                    )
                    data.add(currentData!!)
                } while (cursor.moveToNext())
            }
        }
        return data
    }

    /**
     * Writes three columns. InjectionSiteClientId is left out, so an insert gets a new
     * autoincrement key, and a null data throws NullPointerException at the first !!.
     */
    override fun toContentValues(data: ReminderEntry?): ContentValues {
        currentData = data
        val contentValues = ContentValues()
        contentValues.put(MEDICATION_CONSUMPTION_LOG_ID_COLUMN, currentData!!.getSequence())
        contentValues.put(INJECTION_SITE_ID_COLUMN, currentData!!.getDayNumber())
        contentValues.put(CONSUMPTION_LOG_SERVER_ID_COLUMN, currentData!!.getText())
        return contentValues
    }

    /**
     * Returns the same SupportSQLiteDatabase instance that this DAO queries.
     */
    fun getDatabase(): SupportSQLiteDatabase = humiraAppDatabase
}
