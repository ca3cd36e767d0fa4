/*
 * Stores one kind of record in the AmbassadorDetail SQLite table, mapping each column onto a field
 * of AssessmentRecord in readRows and back in toContentValues. Queries such as selectAll and
 * selectWhere come from BaseDao, which this class supplies with the table name, key column and
 * column list through its overrides. The companion's static helpers treat the first row returned
 * by selectAll as the single working record. updateSyncStatus and saveOptStatus find that record
 * through first and update it by its ClientId, which readRows places in the duration field. The
 * remaining constants hold the SQL for creating, rebuilding and adding columns to the table.
 */
package com.dorviza.patientapp.access

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorviza.patientapp.data.AssessmentRecord
import com.dorviza.patientapp.database.BaseDao
import com.dorviza.patientapp.manager.DatabaseManager
import net.sqlcipher.Cursor

/**
 * Data access object for ambassador details
 */
class AmbassadorDetailDao(database: SupportSQLiteDatabase?) : BaseDao<AssessmentRecord?>(database) {

    override fun getKeyColumn(): String =
        CLIENT_ID_COLUMN

    override fun getTableName(): String =
        TABLE_NAME

    /**
     * Lists all eleven columns of CREATE_TABLE_SQL, key first.
     */
    override fun getColumns(): Array<String> =
        arrayOf(CLIENT_ID_COLUMN, FIRST_NAME_COLUMN, LAST_NAME_COLUMN, AMBASSADOR_TYPE_COLUMN, PHONE_NUMBER_COLUMN,
                USER_ID_COLUMN, OPT_STATUS_COLUMN, VOICE_OPT_STATUS_COLUMN, SYNC_STATUS_COLUMN, VOICE_OPT_IN_COLUMN, TIME_TO_CALL_COLUMN)

    /**
     * Holds the record most recently built by readRows or passed to toContentValues; both methods
     * overwrite it, so after a call it holds only that call's last record.
     */
    private var current: AssessmentRecord? = null

    override fun readRows(cursor: Cursor): List<AssessmentRecord?> {
        val records: MutableList<AssessmentRecord?> = ArrayList()
        // use closes the cursor when the block ends, also when a column lookup throws; an empty
        // cursor fails moveToFirst and yields an empty list.
        cursor.use {
            if (cursor.moveToFirst()) {
                do {
                    // A fresh record is made per row, so each list entry is a separate object;
                    // ClientId goes into duration, which the companion helpers later use as the
                    // key for updates.
                    current = AssessmentRecord()

                    // Load all data on the record
                    current!!.duration =
                            cursor.getInt(cursor.getColumnIndexOrThrow(CLIENT_ID_COLUMN))
                    current!!.name =
                            cursor.getString(cursor.getColumnIndexOrThrow(FIRST_NAME_COLUMN))
                    current!!.address =
                            cursor.getString(cursor.getColumnIndexOrThrow(LAST_NAME_COLUMN))
                    current!!.city =
                            cursor.getString(cursor.getColumnIndexOrThrow(AMBASSADOR_TYPE_COLUMN))
                    current!!.state =
                            cursor.getString(cursor.getColumnIndexOrThrow(PHONE_NUMBER_COLUMN))
                    current!!.zipCode =
                            cursor.getString(cursor.getColumnIndexOrThrow(USER_ID_COLUMN))
                    // Integer flags become booleans only when equal to STATUS_TRUE, so 1 gives
                    // true and 0 or 2 give false.
                    current!!.setActive(
                            cursor.getInt(cursor.getColumnIndexOrThrow(OPT_STATUS_COLUMN)) == STATUS_TRUE)
                    current!!.setEnrolled(cursor.getInt(cursor.getColumnIndexOrThrow(VOICE_OPT_STATUS_COLUMN)) == STATUS_TRUE)
                    // SyncStatus and voiceOptIn are copied as raw integers into count and index.
                    current!!.count = cursor.getInt(cursor.getColumnIndexOrThrow(SYNC_STATUS_COLUMN))
                    current!!.index = cursor.getInt(cursor.getColumnIndexOrThrow(VOICE_OPT_IN_COLUMN))
                    current!!.notes = cursor.getString(cursor.getColumnIndexOrThrow(TIME_TO_CALL_COLUMN))
                    records.add(current!!)
                } while (cursor.moveToNext())
            }
        }

        return records
    }

    /**
     * record must be non-null because every read uses !!. ClientId is left out, so the values
     * never carry the key and an insert made with them gets its ClientId from AUTOINCREMENT.
     */
    override fun toContentValues(record: AssessmentRecord?): ContentValues {
        current = record
        val values = ContentValues()
        values.put(FIRST_NAME_COLUMN, current!!.name)
        values.put(LAST_NAME_COLUMN, current!!.address)
        values.put(AMBASSADOR_TYPE_COLUMN, current!!.city)
        values.put(PHONE_NUMBER_COLUMN, current!!.state)
        // isActive and isEnrolled are put as Boolean values, the reverse of the STATUS_TRUE
        // comparison in readRows.
        values.put(OPT_STATUS_COLUMN, current!!.isActive)
        values.put(VOICE_OPT_STATUS_COLUMN, current!!.isEnrolled)
        values.put(USER_ID_COLUMN, current!!.zipCode)
        values.put(SYNC_STATUS_COLUMN, current!!.count)
        values.put(VOICE_OPT_IN_COLUMN, current!!.index)
        values.put(TIME_TO_CALL_COLUMN, current!!.notes)

        return values
    }

    val database: SupportSQLiteDatabase
        get() = humiraAppDatabase

    /**
     * Static helper
     */
    companion object {
        const val TABLE_NAME = "AmbassadorDetail"
        /**
         * Name of the temporary table used by the rebuild statements below.
         */
        const val COPY_TABLE_NAME = TABLE_NAME + "Copy"
        const val CLIENT_ID_COLUMN = "ClientId"
        const val FIRST_NAME_COLUMN = "AmbassadorFirstName"
        const val LAST_NAME_COLUMN = "AmbassadorLastName"
        const val AMBASSADOR_TYPE_COLUMN = "AmbassadorType"
        const val PHONE_NUMBER_COLUMN = "PhoneNumber"
        const val OPT_STATUS_COLUMN = "OptStatus"
        private const val VOICE_OPT_STATUS_COLUMN = "VoiceOptStatus"
        const val USER_ID_COLUMN = "UserId"
        const val SYNC_STATUS_COLUMN = "SyncStatus"
        private const val VOICE_OPT_IN_COLUMN = "voiceOptIn"
        private const val TIME_TO_CALL_COLUMN = "timeToCall"
        /**
         * Integer encoding of the opt flags; readRows treats only STATUS_TRUE as true.
         */
        const val STATUS_TRUE = 1
        const val STATUS_FALSE = 0

        /* SQL templates for database updates */
        const val CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + CLIENT_ID_COLUMN + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " + FIRST_NAME_COLUMN + " TEXT, " + LAST_NAME_COLUMN + " TEXT, " + AMBASSADOR_TYPE_COLUMN + " TEXT, " + PHONE_NUMBER_COLUMN + " TEXT, " + USER_ID_COLUMN + " TEXT, " + OPT_STATUS_COLUMN + " INTEGER, " + VOICE_OPT_STATUS_COLUMN + " INTEGER, " + SYNC_STATUS_COLUMN + " INTEGER, " + VOICE_OPT_IN_COLUMN + " INTEGER, " + TIME_TO_CALL_COLUMN + " TEXT)"
        /**
         * Same schema as CREATE_TABLE_SQL under COPY_TABLE_NAME; run with COPY_DATA_SQL,
         * DROP_TABLE_SQL and RENAME_COPY_SQL in that order, it rebuilds the table with its rows
         * and ClientId values kept.
         */
        const val CREATE_COPY_TABLE_SQL = "CREATE TABLE " + COPY_TABLE_NAME + " (" + CLIENT_ID_COLUMN + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " + FIRST_NAME_COLUMN + " TEXT, " + LAST_NAME_COLUMN + " TEXT, " + AMBASSADOR_TYPE_COLUMN + " TEXT, " + PHONE_NUMBER_COLUMN + " TEXT, " + USER_ID_COLUMN + " TEXT, " + OPT_STATUS_COLUMN + " INTEGER, " + VOICE_OPT_STATUS_COLUMN + " INTEGER, " + SYNC_STATUS_COLUMN + " INTEGER, " + VOICE_OPT_IN_COLUMN + " INTEGER, " + TIME_TO_CALL_COLUMN + " TEXT)"
        /**
         * Copies columns by name, so the copy keeps the same ClientId values and later updates by
         * ClientId still match; the source table must already have all eleven columns or the
         * SELECT fails.
         */
        const val COPY_DATA_SQL = "INSERT INTO '" + COPY_TABLE_NAME + "'(" + CLIENT_ID_COLUMN + "," + FIRST_NAME_COLUMN + "," + LAST_NAME_COLUMN + "," + AMBASSADOR_TYPE_COLUMN + "," + PHONE_NUMBER_COLUMN + "," + USER_ID_COLUMN + "," + OPT_STATUS_COLUMN + "," + VOICE_OPT_STATUS_COLUMN + "," + SYNC_STATUS_COLUMN + "," + VOICE_OPT_IN_COLUMN + "," + TIME_TO_CALL_COLUMN + ") SELECT " + CLIENT_ID_COLUMN + "," + FIRST_NAME_COLUMN + "," + LAST_NAME_COLUMN + "," + AMBASSADOR_TYPE_COLUMN + "," + PHONE_NUMBER_COLUMN + "," + USER_ID_COLUMN + "," + OPT_STATUS_COLUMN + "," + VOICE_OPT_STATUS_COLUMN + "," + SYNC_STATUS_COLUMN + "," + VOICE_OPT_IN_COLUMN + "," + TIME_TO_CALL_COLUMN + " FROM '" + TABLE_NAME + "'"
        const val DROP_TABLE_SQL = "DROP TABLE IF EXISTS '" + TABLE_NAME + "'"
        const val RENAME_COPY_SQL = "ALTER TABLE '" + COPY_TABLE_NAME + "' RENAME TO '" + TABLE_NAME + "'"

        private const val ADD_COLUMN_FRAGMENT = " add column "
        private const val ALTER_TABLE_PREFIX = "ALTER TABLE "

        /* Returns the first stored record, or null if there is none */
        @JvmStatic
        val first: AssessmentRecord?
            get() {
                // The selectAll result is asserted non-null with !!, so a null result throws
                // NullPointerException here, while an empty table returns null below.
                val result = AmbassadorDetailDao(DatabaseManager.getInstance().acquire())
                        .selectAll("")!!
                return if (result.isEmpty()) {
                    null
                } else {
                    result[0]
                }
            }

        /**
         * Alias for first, for callers that use a method call.
         */
        @JvmStatic
        fun getAmbassador(): AssessmentRecord? = first

        // Returns the first record whose sync status is 0
        @get:Synchronized
        @get:JvmStatic
        val unsyncedRecord: AssessmentRecord?
            get() {
                val db = DatabaseManager.getInstance().acquire()
                val result = AmbassadorDetailDao(db)
                        .selectWhere("$SYNC_STATUS_COLUMN = 0", "")
                return if (result != null && result.isNotEmpty()) {
                    result[0]
                } else
                    null
            }

        // Sets the sync column to the passed on value
        // The update is always going to happen on the first entry in the list
        @JvmStatic
        fun updateSyncStatus(syncStatus: Int) {
            // Only the first record is updated, and nothing is written when the table is empty.
            // Example: if the first record's duration holds ClientId 7, updateSyncStatus(1) sets
            // SyncStatus to 1 where ClientId = ? is bound to "7".
            val first = first
            if (null != first) {
                val values = ContentValues()
                values.put(SYNC_STATUS_COLUMN, syncStatus)
                val whereArgs = arrayOf(first.duration.toString())
                // CONFLICT_ROLLBACK makes a constraint conflict roll back the transaction instead
                // of skipping the row.
                DatabaseManager.getInstance().acquire()
                        .update(TABLE_NAME, SQLiteDatabase.CONFLICT_ROLLBACK, values, "$CLIENT_ID_COLUMN = ?", whereArgs)
            }
        }

        // Saves the sync status and opt status
        // The update is always going to happen on the first entry in the list
        @JvmStatic
        fun saveOptStatus(optStatus: Boolean, syncStatus: Int) {
            val first = first
            if (null != first) {
                val values = ContentValues()
                // Opt status is written only with syncStatus 0: saveOptStatus(true, 0) sets
                // SyncStatus 0 and OptStatus 1, while saveOptStatus(false, 1) sets only SyncStatus
                // 1 and leaves OptStatus as it was.
                values.put(SYNC_STATUS_COLUMN, syncStatus)
                // Update only if status is not synced
                if (syncStatus == 0) {
                    values.put(OPT_STATUS_COLUMN, if (optStatus) STATUS_TRUE else STATUS_FALSE)
                }
                val whereArgs = arrayOf(first.duration.toString())
                val db = DatabaseManager.getInstance().acquire()
                db?.update(TABLE_NAME, SQLiteDatabase.CONFLICT_ROLLBACK, values, "$CLIENT_ID_COLUMN = ?", whereArgs)
            } else {// insert a new record
                // With no row yet, both values are inserted whatever syncStatus is, ClientId comes
                // from AUTOINCREMENT and the other columns keep their column defaults.
                val values = ContentValues()
                values.put(SYNC_STATUS_COLUMN, syncStatus)
                values.put(OPT_STATUS_COLUMN, if (optStatus) STATUS_TRUE else STATUS_FALSE)
                DatabaseManager.getInstance().acquire()
                        .insert(TABLE_NAME, SQLiteDatabase.CONFLICT_ROLLBACK, values)
            }
        }

        /**
         * Rows present when this column is added get SyncStatus 1, so unsyncedRecord skips them.
         * VoiceOptStatus and voiceOptIn default to 0. timeToCall, declared VARCHAR, takes TEXT
         * affinity and is NULL for existing rows.
         */
        const val ADD_SYNC_STATUS_SQL = ALTER_TABLE_PREFIX + TABLE_NAME + ADD_COLUMN_FRAGMENT + SYNC_STATUS_COLUMN + " INTEGER DEFAULT 1"
        const val ADD_VOICE_OPT_STATUS_SQL = ALTER_TABLE_PREFIX + TABLE_NAME + ADD_COLUMN_FRAGMENT + VOICE_OPT_STATUS_COLUMN + " INTEGER DEFAULT 0"
        const val ADD_VOICE_OPT_IN_SQL = ALTER_TABLE_PREFIX + TABLE_NAME + ADD_COLUMN_FRAGMENT + VOICE_OPT_IN_COLUMN + " INTEGER DEFAULT 0 "
        const val ADD_TIME_TO_CALL_SQL = ALTER_TABLE_PREFIX + TABLE_NAME + ADD_COLUMN_FRAGMENT + TIME_TO_CALL_COLUMN + " VARCHAR"
    }

}
