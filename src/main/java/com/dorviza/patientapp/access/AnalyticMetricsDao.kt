/*
 * Stores analytic metric rows in the AnalyticMetrics SQLite table, converting them to and from
 * AddressRecord objects in readRows and toContentValues. Each metric column is carried in an
 * AddressRecord field: name and description directly; SyncStatus, the channel type and the two
 * track-change counters in startYear, startMonth, startDay and endHour; and the creation date in
 * notes. The MetricsId key is neither read into records nor written back, so records read here
 * carry no key. The companion holds the table's create, rebuild and add-column SQL.
 */
package com.dorviza.patientapp.access

import android.content.ContentValues
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorviza.patientapp.data.AddressRecord
import com.dorviza.patientapp.database.BaseDao
import net.sqlcipher.Cursor

/**
 * Data access object for analytic metrics
 */
class AnalyticMetricsDao(database: SupportSQLiteDatabase?) : BaseDao<AddressRecord?>(database) {

    override fun getKeyColumn(): String =
        METRICS_ID_COLUMN

    override fun getTableName(): String =
        TABLE_NAME

    /**
     * Eight columns, key first, matching CREATE_TABLE_SQL.
     */
    override fun getColumns(): Array<String> =
        arrayOf(METRICS_ID_COLUMN, METRICS_NAME_COLUMN, METRICS_DESCRIPTION_COLUMN, SYNC_STATUS_COLUMN, CHANNEL_TYPE_ID_COLUMN, INSERT_TRACK_CHANGES_COLUMN, UPDATE_TRACK_CHANGES_COLUMN, CREATED_DATE_COLUMN)

    /**
     * Overwritten by each row in readRows and by each toContentValues call, so it holds only the
     * last record handled.
     */
    private var current: AddressRecord? = null

    override fun readRows(cursor: Cursor): List<AddressRecord?> {
        val records: MutableList<AddressRecord?> = ArrayList()
        // use closes the cursor afterwards, even if a column lookup throws; an empty result gives
        // an empty list.
        cursor.use {
            if (cursor.moveToFirst()) {
                do { // loop over the cursor rows and build a record from each
                    // MetricsId is not read, so a record built here cannot be traced back to its
                    // row by key.
                    current = AddressRecord()

                    // Load all data on the record
                    current!!.name =
                            cursor.getString(cursor.getColumnIndexOrThrow(METRICS_NAME_COLUMN))
                    current!!.description = cursor.getString(cursor.getColumnIndexOrThrow(METRICS_DESCRIPTION_COLUMN))
                    current!!.startYear = cursor.getInt(cursor.getColumnIndexOrThrow(SYNC_STATUS_COLUMN))
                    current!!.startMonth = cursor.getInt(cursor.getColumnIndexOrThrow(CHANNEL_TYPE_ID_COLUMN))
                    current!!.startDay = cursor.getInt(cursor.getColumnIndexOrThrow(INSERT_TRACK_CHANGES_COLUMN))
                    current!!.endHour = cursor.getInt(cursor.getColumnIndexOrThrow(UPDATE_TRACK_CHANGES_COLUMN))
                    current!!.notes = cursor.getString(cursor.getColumnIndexOrThrow(CREATED_DATE_COLUMN))
                    records.add(current!!)
                } while (cursor.moveToNext())
            }
        }

        return records
    }

    /**
     * record must be non-null because of the !! reads; MetricsId is omitted, so an insert receives
     * a new key from AUTOINCREMENT and an update changes only the seven data columns.
     */
    override fun toContentValues(record: AddressRecord?): ContentValues {
        current = record
        val values = ContentValues()
        values.put(METRICS_NAME_COLUMN, current!!.name)
        values.put(METRICS_DESCRIPTION_COLUMN, current!!.description)
        values.put(SYNC_STATUS_COLUMN, current!!.startYear)
        values.put(CHANNEL_TYPE_ID_COLUMN, current!!.startMonth)
        values.put(INSERT_TRACK_CHANGES_COLUMN, current!!.startDay)
        values.put(UPDATE_TRACK_CHANGES_COLUMN, current!!.endHour)
        values.put(CREATED_DATE_COLUMN, current!!.notes)

        return values
    }

    /**
     * Static helper
     */
    companion object {

        const val TABLE_NAME = "AnalyticMetrics"
        /**
         * Private, so only the rebuild statements in this companion use the copy table.
         */
        private const val COPY_TABLE_NAME = TABLE_NAME + "Copy"
        const val SYNC_STATUS_COLUMN = "SyncStatus"
        const val METRICS_ID_COLUMN = "MetricsId"
        private const val METRICS_NAME_COLUMN = "MetricsName"
        private const val METRICS_DESCRIPTION_COLUMN = "MetricsDescription"
        private const val CHANNEL_TYPE_ID_COLUMN = "MetricsChannelTypeId"
        const val INSERT_TRACK_CHANGES_COLUMN = "InsertTrackChanges"
        private const val UPDATE_TRACK_CHANGES_COLUMN = "UpdateTrackChanges"
        private const val CREATED_DATE_COLUMN = "MetricCreatedDate"

        /* SQL templates for database updates */
        const val CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + METRICS_ID_COLUMN + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " + METRICS_NAME_COLUMN + " TEXT, " + METRICS_DESCRIPTION_COLUMN + " TEXT, " + SYNC_STATUS_COLUMN + " INTEGER, " + CHANNEL_TYPE_ID_COLUMN + " INTEGER," + INSERT_TRACK_CHANGES_COLUMN + " INTEGER DEFAULT 0, " + UPDATE_TRACK_CHANGES_COLUMN + " INTEGER DEFAULT 0, " + CREATED_DATE_COLUMN + " TEXT)"
        /**
         * Same columns and defaults as CREATE_TABLE_SQL; running it, then COPY_DATA_SQL,
         * DROP_TABLE_SQL and RENAME_COPY_SQL, rebuilds the table with its MetricsId values kept.
         */
        const val CREATE_COPY_TABLE_SQL = "CREATE TABLE " + COPY_TABLE_NAME + " (" + METRICS_ID_COLUMN + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " + METRICS_NAME_COLUMN + " TEXT, " + METRICS_DESCRIPTION_COLUMN + " TEXT, " + SYNC_STATUS_COLUMN + " INTEGER, " + CHANNEL_TYPE_ID_COLUMN + " INTEGER," + INSERT_TRACK_CHANGES_COLUMN + " INTEGER DEFAULT 0, " + UPDATE_TRACK_CHANGES_COLUMN + " INTEGER DEFAULT 0, " + CREATED_DATE_COLUMN + " TEXT)"
        /**
         * Copying by column name requires the source table to already have all eight columns, so
         * an older table missing any of them makes this SELECT fail until the ADD_ statements
         * below have added them.
         */
        const val COPY_DATA_SQL = "INSERT INTO '" + COPY_TABLE_NAME + "'(" + METRICS_ID_COLUMN + "," + METRICS_NAME_COLUMN + "," + METRICS_DESCRIPTION_COLUMN + "," + SYNC_STATUS_COLUMN + "," + CHANNEL_TYPE_ID_COLUMN + "," + INSERT_TRACK_CHANGES_COLUMN + "," + UPDATE_TRACK_CHANGES_COLUMN + "," + CREATED_DATE_COLUMN + ") SELECT " + METRICS_ID_COLUMN + "," + METRICS_NAME_COLUMN + "," + METRICS_DESCRIPTION_COLUMN + "," + SYNC_STATUS_COLUMN + "," + CHANNEL_TYPE_ID_COLUMN + "," + INSERT_TRACK_CHANGES_COLUMN + "," + UPDATE_TRACK_CHANGES_COLUMN + "," + CREATED_DATE_COLUMN + " " + "FROM '" + TABLE_NAME + "'"
        const val DROP_TABLE_SQL = "DROP TABLE IF EXISTS '" + TABLE_NAME + "'"
        const val RENAME_COPY_SQL = "ALTER TABLE '" + COPY_TABLE_NAME + "' RENAME TO '" + TABLE_NAME + "'"

        private const val ALTER_TABLE_PREFIX = "ALTER TABLE "
        private const val ADD_COLUMN_FRAGMENT = " ADD COLUMN "
        /**
         * Shared default clause: rows that exist when a column is added get 0 in it, matching the
         * DEFAULT 0 of the two track-change columns in CREATE_TABLE_SQL.
         */
        private const val DEFAULT_ZERO_FRAGMENT = "DEFAULT 0"
        const val ADD_CHANNEL_TYPE_SQL = ALTER_TABLE_PREFIX + TABLE_NAME + ADD_COLUMN_FRAGMENT + CHANNEL_TYPE_ID_COLUMN + " INTEGER " + DEFAULT_ZERO_FRAGMENT
        const val ADD_INSERT_TRACK_SQL = ALTER_TABLE_PREFIX + TABLE_NAME + ADD_COLUMN_FRAGMENT + INSERT_TRACK_CHANGES_COLUMN + " INTEGER " + DEFAULT_ZERO_FRAGMENT
        const val ADD_UPDATE_TRACK_SQL = ALTER_TABLE_PREFIX + TABLE_NAME + ADD_COLUMN_FRAGMENT + UPDATE_TRACK_CHANGES_COLUMN + " INTEGER " + DEFAULT_ZERO_FRAGMENT
        /**
         * VARCHAR gives the date column TEXT affinity, and existing rows get NULL because no
         * default is given.
         */
        const val ADD_CREATED_DATE_SQL = ALTER_TABLE_PREFIX + TABLE_NAME + ADD_COLUMN_FRAGMENT + CREATED_DATE_COLUMN + " VARCHAR"
    }

}
