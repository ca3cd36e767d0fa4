/*
 * Maps rows of the GarnoVio table to AppointmentData objects and back, and offers static helpers
 * that find, read, update or insert the row whose MissedDate falls within the day of a given
 * timestamp. readRows and toContentValues serve BaseDao's generic query and write paths. The
 * companion's SQL constants create the table and rebuild it through a copy table. Each helper
 * builds a fresh DAO on the database that DatabaseManager hands out, selects the matching rows and
 * works on the first one, and upsertGarnoVio updates that row if present and inserts otherwise.
 */
package com.dorviza.patientapp.access

import android.content.ContentValues
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorviza.patientapp.data.AppointmentData
import com.dorviza.patientapp.database.BaseDao
import com.dorviza.patientapp.manager.DatabaseManager
import com.dorviza.patientapp.utils.AppUtils
import net.sqlcipher.Cursor

class GarnoVioDao(database: SupportSQLiteDatabase?) : BaseDao<AppointmentData>(database)
{
    /**
     * Holds the record most recently built by readRows or passed to toContentValues; each of those
     * methods overwrites it before reading it.
     */
    private var currentRecord: AppointmentData? = null
    /**
     * Walks the cursor from its first row, building one AppointmentData per row, and use closes
     * the cursor even if a column lookup throws; an empty cursor yields an empty list. Columns map
     * as GarnoVioId to typeId, MissedDate to startTime, MetricsDescription to duration,
     * FrequencyChanged to priority, Year to reminderOffset and MissedNotes to location.
     */
    override fun readRows(cursor: Cursor): List<AppointmentData> {
        val list = ArrayList<AppointmentData>()
        cursor.use {
            if (cursor.moveToFirst()) {
                do {
                    currentRecord = AppointmentData().also { it.typeId = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)) }
                    currentRecord!!.startTime = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_MISSED_DATE))
                    currentRecord!!.duration = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_METRICS_DESCRIPTION))
                    currentRecord!!.priority = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_FREQUENCY_CHANGED))
                    currentRecord!!.reminderOffset = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_YEAR))
                    currentRecord!!.location = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_MISSED_NOTES))
                    list.add(currentRecord!!)
                } while (cursor.moveToNext())
            }
        }
        return list
    }
    /**
     * Leaves out GarnoVioId, so an insert lets SQLite assign the autoincrement key and an update
     * never changes the key. A null record throws at the first non-null assertion.
     */
    override fun toContentValues(record: AppointmentData?): ContentValues {
        currentRecord = record
        val cv = ContentValues()
        cv.put(COLUMN_MISSED_DATE, currentRecord!!.startTime)
        cv.put(COLUMN_METRICS_DESCRIPTION, currentRecord!!.duration)
        cv.put(COLUMN_FREQUENCY_CHANGED, currentRecord!!.priority)
        cv.put(COLUMN_YEAR, currentRecord!!.reminderOffset)
        cv.put(COLUMN_MISSED_NOTES, currentRecord!!.location)
        return cv
    }
    override fun getTableName() = TABLE_NAME
    /**
     * Lists every table column, key first.
     */
    override fun getColumns() = arrayOf(COLUMN_ID, COLUMN_MISSED_DATE, COLUMN_METRICS_DESCRIPTION, COLUMN_FREQUENCY_CHANGED, COLUMN_YEAR, COLUMN_MISSED_NOTES)
    override fun getKeyColumn() = COLUMN_ID
    companion object {
        const val TABLE_NAME = "GarnoVio"
        private const val TABLE_COPY_NAME = "${TABLE_NAME}Copy"
        const val COLUMN_ID = "GarnoVioId"
        const val COLUMN_MISSED_DATE = "MissedDate"
        const val COLUMN_METRICS_DESCRIPTION = "MetricsDescription"
        const val COLUMN_YEAR = "Year"
        private const val COLUMN_FREQUENCY_CHANGED = "FrequencyChanged"
        private const val COLUMN_MISSED_NOTES = "MissedNotes"

        /**
         * MissedDate is NOT NULL and UNIQUE, so SQLite rejects a second row with exactly the same
         * timestamp, while two different timestamps on the same day still fit the schema; the
         * helpers below therefore look up the whole day before writing.
         */
        const val CREATE_TABLE_SQL = "CREATE TABLE $TABLE_NAME (" +
                "$COLUMN_ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                "$COLUMN_MISSED_DATE INTEGER NOT NULL UNIQUE , " +
                "$COLUMN_METRICS_DESCRIPTION INTEGER, " +
                "$COLUMN_YEAR INTEGER, " +
                "$COLUMN_MISSED_NOTES TEXT, " +
                "$COLUMN_FREQUENCY_CHANGED INTEGER)"

        /**
         * Same schema under the copy name. Together with COPY_DATA_SQL, DROP_TABLE_SQL and
         * RENAME_COPY_TABLE_SQL it rebuilds the table, and these steps must run in that order: the
         * data is copied before the original is dropped, and the rename succeeds only once the
         * original name is free.
         */
        const val CREATE_COPY_TABLE_SQL = "CREATE TABLE $TABLE_COPY_NAME (" +
                "$COLUMN_ID INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                "$COLUMN_MISSED_DATE INTEGER NOT NULL UNIQUE , " +
                "$COLUMN_METRICS_DESCRIPTION INTEGER, " +
                "$COLUMN_YEAR INTEGER, " +
                "$COLUMN_MISSED_NOTES TEXT, " +
                "$COLUMN_FREQUENCY_CHANGED INTEGER)"

        /**
         * Names the columns on both sides so each value lands in its matching column whatever its
         * position in either table, and carries GarnoVioId across so existing keys survive.
         */
        const val COPY_DATA_SQL = "INSERT INTO '$TABLE_COPY_NAME'($COLUMN_ID,$COLUMN_MISSED_DATE,$COLUMN_METRICS_DESCRIPTION,$COLUMN_YEAR,$COLUMN_MISSED_NOTES,$COLUMN_FREQUENCY_CHANGED)" +
                " SELECT $COLUMN_ID,$COLUMN_MISSED_DATE,$COLUMN_METRICS_DESCRIPTION,$COLUMN_YEAR,$COLUMN_MISSED_NOTES,$COLUMN_FREQUENCY_CHANGED FROM '$TABLE_NAME'"
        const val DROP_TABLE_SQL = "DROP TABLE IF EXISTS '$TABLE_NAME'"
        const val RENAME_COPY_TABLE_SQL = "ALTER TABLE '$TABLE_COPY_NAME' RENAME TO '$TABLE_NAME'"
        /**
         * Adds MissedNotes to a table that lacks it; SQLite fails if the column already exists.
         */
        const val ADD_NOTES_COLUMN_SQL = "ALTER TABLE $TABLE_NAME ADD COLUMN $COLUMN_MISSED_NOTES VARCHAR"

        // Lookups below match a record by the day of the given timestamp.
        @JvmStatic
        fun hasGarnoVioOn(timeInMs: Long): Boolean {
            // Counts rows whose MissedDate lies between the two values AppUtils returns for
            // timeInMs; BETWEEN includes both bounds.
            val query = "select  count(GarnoVioId) from GarnoVio where MissedDate between ${AppUtils.stripTime(timeInMs)} and ${AppUtils.endOfDayMillis(timeInMs)}"
            GarnoVioDao(DatabaseManager.getInstance().acquire()).let {
                // Returns true only when the count in the first column is above zero; an empty
                // result or a zero count falls through to false.
                it.database.query(query).use { cursor ->
                    if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                        cursor.close()
                        return true
                    }
                    if (!cursor.isClosed) {
                        cursor.close()
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun getMissedNotesOn(timeInMs: Long): String? {
            GarnoVioDao(DatabaseManager.getInstance().acquire()).let {
                val res = it.selectWhere("$COLUMN_MISSED_DATE between '${AppUtils.stripTime(timeInMs)}' and '${AppUtils.endOfDayMillis(timeInMs)}'", "")
                if (res != null && !res.isEmpty()) {
                    // Returns the location of the first matching row, which may itself be null;
                    // with no match the result is an empty string rather than null.
                    return res[0]!!.location
                } else {
                    return ""
                }
            }
        }

        @JvmStatic
        fun setMissedNotesOn(timeInMs: Long, missedNotes: String?) {
            GarnoVioDao(DatabaseManager.getInstance().acquire()).let {
                // Changes nothing when no row exists for that day; otherwise writes the new notes
                // onto the first match and updates that row by its key.
                val res = it.selectWhere("$COLUMN_MISSED_DATE between '${AppUtils.stripTime(timeInMs)}' and '${AppUtils.endOfDayMillis(timeInMs)}'", "")
                if (res != null && !res.isEmpty()) {
                    val garnoVioData: AppointmentData = res[0]!!
                    garnoVioData.location = missedNotes
                    it.updateEntity(garnoVioData, "$COLUMN_ID = '${garnoVioData.typeId}'")

                }
            }
        }

        /** Stores a missed dose at timeInMs with its notes, one row per day (see upsertGarnoVio). */
        @JvmStatic
        fun insertGarnoVio(timeInMs: Long, missedNotes: String?) = upsertGarnoVio(AppointmentData().also { it.startTime = timeInMs; it.location = missedNotes; it.reminderOffset = java.util.Calendar.getInstance().apply { timeInMillis = timeInMs }.get(java.util.Calendar.YEAR) })

        /**
         * Copies the key of the first row already stored for the day of startTime onto
         * garnoVioData, so the caller's object changes, then updates that row with the other
         * fields; with no row for that day it inserts. insertGarnoVio calls this with
         * reminderOffset set to the calendar year of timeInMs in the default time zone, so
         * timeInMs 0 gives 1970 in UTC but 1969 in zones west of it.
         */
        @JvmStatic
        fun upsertGarnoVio(garnoVioData: AppointmentData) {
            GarnoVioDao(DatabaseManager.getInstance().acquire()).let {
                val res = it.selectWhere("$COLUMN_MISSED_DATE between '${AppUtils.stripTime(garnoVioData.startTime)}' and '${AppUtils.endOfDayMillis(garnoVioData.startTime)}'", "")
                if (res != null && !res.isEmpty()) {
                    val garnoVioData1: AppointmentData? = res[0]
                    // Copies the key only when the first result is non-null.
                    if (garnoVioData1 != null)
                        garnoVioData.typeId = garnoVioData1.typeId
                    it.updateEntity(garnoVioData, "$COLUMN_ID = '${garnoVioData.typeId}'")
                } else {
                    it.insertEntity(garnoVioData)
                }
            }
        }
    }
}
