/*
 * Maps rows of the PatientSubscription table to and from ContentData objects, storing subscription
 * columns in ContentData's general-purpose fields, and holds the SQL that creates the table and
 * rebuilds it through a copy table. BaseDao calls the instance methods: getColumns, getKeyColumn
 * and getTableName describe the table, readRows turns a cursor into objects, and toContentValues
 * goes the other way. Each companion helper builds a new DAO over a handle from
 * DatabaseManager.acquire(), then inserts, queries or updates rows. Both readRows and
 * toContentValues overwrite the field current.
 */
package com.dorviza.patientapp.access

import android.content.ContentValues
import com.dorviza.patientapp.data.ContentData
import com.dorviza.patientapp.data.ViewState
import com.dorviza.patientapp.database.BaseDao
import com.dorviza.patientapp.manager.DatabaseManager
import app.util3.Logger
import net.sqlcipher.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase

class PatientSubscriptionDao(database: SupportSQLiteDatabase?) :
    BaseDao<ContentData>(database) {
    /**
     * Holds the object that readRows or toContentValues mapped most recently; because it is shared
     * instance state, interleaved calls on one DAO overwrite each other's value.
     */
    private var current: ContentData? = null
    /**
     * readRows looks up each of these eight columns by name, so every one of them must be in the
     * cursor it receives.
     */
    override fun getColumns(): Array<String> {
        return arrayOf(
            SUBSCRIPTION_ID,
            SUBSCRIPTION_TYPE,
            START_DATE,
            USER_ID,
            SUBSCRIPTION_STATUS,
            TIME_ZONE,
            FREQUENCY,
            SYNC_STATUS
        )
    }

    /**
     * SubscriptionId is reported as the key column, but the table's primary key is ClientId, so
     * several rows can share one SubscriptionId.
     */
    override fun getKeyColumn(): String {
        return SUBSCRIPTION_ID
    }

    override fun getTableName(): String {
        return TABLE_NAME
    }

    /**
     * Builds one ContentData per cursor row, starting from the first row. An empty cursor makes
     * moveToFirst return false and gives an empty list. cursor.use closes the cursor whether the
     * loop finishes or throws. getColumnIndexOrThrow throws IllegalArgumentException if a mapped
     * column is missing.
     */
    override fun readRows(cursor: Cursor): MutableList<ContentData> {
        val data: MutableList<ContentData> =
            ArrayList()
        cursor.use { c ->
            if (c.moveToFirst()) {
                do {
                    val patientSubscriptionData = ContentData()
                    current = patientSubscriptionData
                    // The column pairs are: SubscriptionId to contentId, StartDate to footer,
                    // SubscriptionStatus to visible, SubscriptionType to header, UserId to
                    // linkUrl, TimeZone to caption, Frequency to description and SyncStatus to
                    // displayOrder.
                    current!!.contentId = c.getInt(c.getColumnIndexOrThrow(SUBSCRIPTION_ID))
                    current!!.footer = c.getString(c.getColumnIndexOrThrow(START_DATE))
                    // Only a stored 1 makes the object visible, so a status of 0 or 2 both read
                    // back as not visible.
                    current!!.setVisible(c.getInt(c.getColumnIndexOrThrow(SUBSCRIPTION_STATUS)) == 1)
                    current!!.header = c.getString(c.getColumnIndexOrThrow(SUBSCRIPTION_TYPE))
                    current!!.linkUrl = c.getString(c.getColumnIndexOrThrow(USER_ID))
                    current!!.caption = c.getString(c.getColumnIndexOrThrow(TIME_ZONE))
                    current!!.description = c.getString(c.getColumnIndexOrThrow(FREQUENCY))
                    current!!.displayOrder = c.getInt(c.getColumnIndexOrThrow(SYNC_STATUS))
                    data.add(patientSubscriptionData)
                } while (c.moveToNext())
            }
        }
        return data
    }

    /**
     * Reverses readRows with the same field-to-column pairs. ClientId is left out, so SQLite
     * assigns it on insert. A null argument throws NullPointerException at the first current!!
     * access.
     */
    override fun toContentValues(b: ContentData?): ContentValues {
        current = b
        val values = ContentValues()
        values.put(SUBSCRIPTION_ID, current!!.contentId)
        values.put(START_DATE, current!!.footer)
        values.put(SUBSCRIPTION_STATUS, current!!.isVisible)
        values.put(SUBSCRIPTION_TYPE, current!!.header)
        values.put(USER_ID, current!!.linkUrl)
        values.put(TIME_ZONE, current!!.caption)
        values.put(FREQUENCY, current!!.description)
        values.put(SYNC_STATUS, current!!.displayOrder)
        return values
    }

    /**
     * Exposes the database handle inherited from BaseDao.
     */
    fun getDatabase(): SupportSQLiteDatabase {
        return humiraAppDatabase
    }

    companion object {
        const val TABLE_NAME: String = "PatientSubscription"
        /**
         * Used only by the rebuild statements below.
         */
        private const val COPY_TABLE_NAME: String = "PatientSubscriptionCopy"
        const val CLIENT_ID: String = "ClientId"
        const val SUBSCRIPTION_ID: String = "SubscriptionId"
        const val SUBSCRIPTION_TYPE: String = "SubscriptionType"
        const val START_DATE: String = "StartDate"
        const val SUBSCRIPTION_STATUS: String = "SubscriptionStatus"
        const val USER_ID: String = "UserId"
        const val TIME_ZONE: String = "TimeZone"
        const val FREQUENCY: String = "Frequency"
        const val SYNC_STATUS: String = "SyncStatus"

        /**
         * The column order here differs from getColumns, which does no harm because readRows reads
         * each column by name.
         */
        const val CREATE_TABLE_SQL: String = ("CREATE TABLE "
                + TABLE_NAME + " ("
                + CLIENT_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
                + SUBSCRIPTION_ID + " INTEGER, "
                + SUBSCRIPTION_TYPE + " TEXT, "
                + START_DATE + " TEXT, "
                + SUBSCRIPTION_STATUS + " INTEGER,"
                + USER_ID + " TEXT,"
                + TIME_ZONE + " TEXT,"
                + SYNC_STATUS + " INTEGER,"
                + FREQUENCY + " TEXT"
                + ")")
        /**
         * Same schema as the main table under the copy name. Running this, COPY_DATA_SQL,
         * DROP_TABLE_SQL and then RENAME_COPY_SQL in that order rebuilds the table; dropping
         * before copying would lose every row.
         */
        const val CREATE_COPY_TABLE_SQL: String =
            ("CREATE TABLE "
                    + COPY_TABLE_NAME + " ("
                    + CLIENT_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
                    + SUBSCRIPTION_ID + " INTEGER, "
                    + SUBSCRIPTION_TYPE + " TEXT, "
                    + START_DATE + " TEXT, "
                    + SUBSCRIPTION_STATUS + " INTEGER,"
                    + USER_ID + " TEXT,"
                    + TIME_ZONE + " TEXT,"
                    + SYNC_STATUS + " INTEGER,"
                    + FREQUENCY + " TEXT"
                    + ")")
        /**
         * Selecting NULL as ClientId gives each copied row a new key from the copy table's
         * AUTOINCREMENT counter instead of keeping its old ClientId.
         */
        const val COPY_DATA_SQL: String =
            ("INSERT INTO '"
                    + COPY_TABLE_NAME + "'("
                    + CLIENT_ID + ","
                    + SUBSCRIPTION_ID + ","
                    + SUBSCRIPTION_TYPE + ","
                    + START_DATE + ","
                    + SUBSCRIPTION_STATUS + ","
                    + USER_ID + ","
                    + TIME_ZONE + ","
                    + SYNC_STATUS + ","
                    + FREQUENCY + ")"
                    + " SELECT NULL AS "
                    + CLIENT_ID + ","
                    + SUBSCRIPTION_ID + ","
                    + SUBSCRIPTION_TYPE + ","
                    + START_DATE + ","
                    + SUBSCRIPTION_STATUS + ","
                    + USER_ID + ","
                    + TIME_ZONE + ","
                    + SYNC_STATUS + ","
                    + FREQUENCY
                    + " FROM '" + TABLE_NAME + "'")
        const val DROP_TABLE_SQL: String = ("DROP TABLE IF EXISTS '"
                + TABLE_NAME + "'")
        const val RENAME_COPY_SQL: String =
            ("ALTER TABLE '" + COPY_TABLE_NAME + "'" + " RENAME TO '" + TABLE_NAME + "'")
        /**
         * These ADD statements extend an older table. Existing rows get NULL for TimeZone and
         * Frequency, and 1 for SyncStatus because of its default.
         */
        const val ADD_TIME_ZONE_SQL: String = ("ALTER TABLE "
                + TABLE_NAME + " ADD COLUMN "
                + TIME_ZONE + " VARCHAR")
        const val ADD_FREQUENCY_SQL: String = ("ALTER TABLE "
                + TABLE_NAME + " ADD COLUMN "
                + FREQUENCY + " VARCHAR")
        const val ADD_SYNC_STATUS_SQL: String = ("ALTER TABLE "
                + TABLE_NAME + " ADD COLUMN "
                + SYNC_STATUS + " INTEGER default 1")

        /**
         * Stores the app session's drugName in linkUrl, which toContentValues writes to UserId. If
         * the session is still null after loadPatientData, the !! throws NullPointerException and
         * nothing is inserted. The insert result is only logged.
         */
        @JvmStatic
        fun insertSubscription(patientSubscription: ContentData) {
            // Make sure the app session exists before reading from it
            val cache = ViewState.getOrCreateInstance()!!.appSession
            if (cache == null) {
                PatientDao.loadPatientData()
            }
            patientSubscription.linkUrl = ViewState.getOrCreateInstance()!!.appSession!!.drugName

            val idata = PatientSubscriptionDao(
                DatabaseManager.getInstance().acquire()
            )
            val status =
                idata.insertEntity(
                    patientSubscription
                )
            Logger.log(
                "Patient Subscription data inserted :"
                        + status
            )
        }

        /**
         * Returns true when at least one row has SubscriptionStatus 1. For example, rows with
         * statuses 0 and 1 give true, rows with only 0 give false, and a null result from
         * selectWhere counts as false.
         */
        fun hasActiveSubscription(): Boolean {
            val idata = PatientSubscriptionDao(
                DatabaseManager.getInstance().acquire()
            )
            val data = idata.selectWhere(
                SUBSCRIPTION_STATUS + " = 1 ",
                ""
            )
            return data != null && data.size > 0
        }

        /**
         * Rewrites every mapped column except SubscriptionId for all rows whose SubscriptionId
         * equals contentId; ClientId stays untouched. Status is written as 1 or 0, which readRows
         * maps back to visible. If no row matches, nothing changes and no error is raised.
         */
        @JvmStatic
        fun updateSubscription(patientSubscription: ContentData) {
            val values = ContentValues()
            values.put(USER_ID, patientSubscription.linkUrl)
            values.put(SUBSCRIPTION_TYPE, patientSubscription.header)
            values.put(START_DATE, patientSubscription.footer)
            values.put(
                SUBSCRIPTION_STATUS,
                if (patientSubscription.isVisible) 1 else 0
            )
            values.put(TIME_ZONE, patientSubscription.caption)
            values.put(FREQUENCY, patientSubscription.description)
            values.put(SYNC_STATUS, patientSubscription.displayOrder)
            val idata = PatientSubscriptionDao(
                DatabaseManager.getInstance().acquire()
            )
            val wClause =
                SUBSCRIPTION_ID + " = ?"
            val whereArgs = arrayOf(patientSubscription.contentId.toString())
            // The 1 is the conflict-algorithm argument of SupportSQLiteDatabase.update, equal to
            // SQLiteDatabase.CONFLICT_ROLLBACK.
            idata.humiraAppDatabase.update(TABLE_NAME, 1, values, wClause, whereArgs)
        }

        @JvmStatic
        @Synchronized
        fun updateSubscriptionStatus(status: Int, id: Int) {
            val values = ContentValues()
            values.put(SUBSCRIPTION_STATUS, status)
            val idata = PatientSubscriptionDao(
                DatabaseManager.getInstance().acquire()
            )
            val wClause =
                SUBSCRIPTION_ID + " = ?"
            val whereArgs = arrayOf(id.toString())
            idata.humiraAppDatabase.update(TABLE_NAME, 1, values, wClause, whereArgs)
        }

        /**
         * Sets SyncStatus on every row whose SubscriptionType equals reminderType, using the
         * acquired handle directly without a DAO instance. If no row matches, nothing changes.
         */
        @JvmStatic
        fun updateSyncStatusByType(syncStatus: Int, reminderType: String) {
            val values = ContentValues()
            values.put(SYNC_STATUS, syncStatus)
            DatabaseManager.getInstance().acquire().update(
                TABLE_NAME,
                1,
                values,
                SUBSCRIPTION_TYPE + " = ?",
                arrayOf(reminderType)
            )
        }
    }
}
