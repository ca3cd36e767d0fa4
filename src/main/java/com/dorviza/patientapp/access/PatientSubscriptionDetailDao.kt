/*
 * Maps rows of the PatientSubscriptionDetail table to and from LotInfoData, storing subscription
 * detail columns in LotInfoData's lot fields, and holds the SQL that creates the table and
 * rebuilds it through a copy table. BaseDao uses readRows and toContentValues to convert between
 * cursors and objects. The companion helpers insertDetail and updateDetail each build a DAO over a
 * handle from DatabaseManager.acquire(). Updates match on SubscriptionId, which is not the primary
 * key, so an update reaches every row that shares it.
 */
package com.dorviza.patientapp.access

import android.content.ContentValues
import com.dorviza.patientapp.data.LotInfoData
import com.dorviza.patientapp.database.BaseDao
import com.dorviza.patientapp.manager.DatabaseManager
import app.util3.Logger
import net.sqlcipher.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase

class PatientSubscriptionDetailDao(database: SupportSQLiteDatabase?) :
    BaseDao<LotInfoData>(database) {
    /**
     * Holds the object most recently mapped by readRows or toContentValues, and is overwritten by
     * each call on this DAO.
     */
    private var current: LotInfoData? = null
    /**
     * Lists the five mapped columns; readRows needs every one of them in its cursor. ClientId is
     * not mapped.
     */
    override fun getColumns(): Array<String> {
        return arrayOf(
            SUBSCRIPTION_ID,
            FREQUENCY,
            SUBSCRIPTION_CHANNEL,
            DAY_TIME,
            TIME_ZONE
        )
    }

    override fun getKeyColumn(): String {
        return ""
    }

    override fun getTableName(): String {
        return TABLE_NAME
    }

    /**
     * Maps SubscriptionId to lotId, Frequency to lotNumber, SubscriptionChannel to lotExpiry,
     * DayTime to manufacturer and TimeZone to serialNumber. An empty cursor gives an empty list.
     * The cursor is closed even if a read throws. A missing column makes getColumnIndexOrThrow
     * throw IllegalArgumentException.
     */
    override fun readRows(cursor: Cursor): MutableList<LotInfoData> {
        val data: MutableList<LotInfoData> =
            ArrayList()
        cursor.use { c ->
            if (c.moveToFirst()) {
                do {
                    val patientSubscriptionDetailData = LotInfoData()
                    current =
                        patientSubscriptionDetailData
                    current!!.lotId = c.getInt(c.getColumnIndexOrThrow(SUBSCRIPTION_ID))
                    current!!.lotNumber = c.getString(c.getColumnIndexOrThrow(FREQUENCY))
                    current!!.lotExpiry = c.getString(c.getColumnIndexOrThrow(SUBSCRIPTION_CHANNEL))
                    current!!.manufacturer = c.getString(c.getColumnIndexOrThrow(DAY_TIME))
                    current!!.serialNumber = c.getString(c.getColumnIndexOrThrow(TIME_ZONE))
                    data.add(patientSubscriptionDetailData)
                } while (c.moveToNext())
            }
        }
        return data
    }

    /**
     * Uses the same pairs as readRows in reverse and leaves ClientId for SQLite to assign. A null
     * argument throws NullPointerException at the first current!! access.
     */
    override fun toContentValues(b: LotInfoData?): ContentValues {
        current = b
        val values = ContentValues()
        values.put(SUBSCRIPTION_ID, current!!.lotId)
        values.put(FREQUENCY, current!!.lotNumber)
        values.put(SUBSCRIPTION_CHANNEL, current!!.lotExpiry)
        values.put(DAY_TIME, current!!.manufacturer)
        values.put(TIME_ZONE, current!!.serialNumber)
        return values
    }

    fun getDatabase(): SupportSQLiteDatabase {
        return humiraAppDatabase
    }

    companion object {
        const val TABLE_NAME: String = "PatientSubscriptionDetail"
        /**
         * Used only by the rebuild statements below.
         */
        private const val COPY_TABLE_NAME: String = "PatientSubscriptionDetailCopy"
        const val CLIENT_ID: String = "ClientId"
        const val SUBSCRIPTION_ID: String = "SubscriptionId"
        const val FREQUENCY: String = "Frequency"
        const val DAY_TIME: String = "DayTime"
        const val SUBSCRIPTION_CHANNEL: String = "SubscriptionChannel"
        /**
         * Unlike the other column names, this one is private, so code outside this class cannot
         * refer to it.
         */
        private const val TIME_ZONE = "TimeZone"

        const val CREATE_TABLE_SQL: String = ("CREATE TABLE "
                + TABLE_NAME + "  (" + CLIENT_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " + SUBSCRIPTION_ID + " INTEGER, " + FREQUENCY + " TEXT, " + SUBSCRIPTION_CHANNEL + " TEXT, " + DAY_TIME + " TEXT , " + TIME_ZONE + " TEXT )")
        /**
         * Running this, COPY_DATA_SQL, DROP_TABLE_SQL and then RENAME_COPY_SQL in that order swaps
         * in a rebuilt table. Dropping the table before copying would lose its rows.
         */
        const val CREATE_COPY_TABLE_SQL: String =
            ("CREATE TABLE "
                    + COPY_TABLE_NAME + "  (" + CLIENT_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " + SUBSCRIPTION_ID + " INTEGER, " + FREQUENCY + " TEXT, " + SUBSCRIPTION_CHANNEL + " TEXT, " + DAY_TIME + " TEXT , " + TIME_ZONE + " TEXT )")
        /**
         * Selecting NULL as ClientId gives each copied row a new key from the copy table's
         * AUTOINCREMENT counter.
         */
        const val COPY_DATA_SQL: String =
            ("INSERT INTO '"
                    + COPY_TABLE_NAME + "'(" + CLIENT_ID + "," + SUBSCRIPTION_ID + "," + FREQUENCY + "," + SUBSCRIPTION_CHANNEL + "," + DAY_TIME + "," + TIME_ZONE + ")" + " SELECT NULL AS " + CLIENT_ID + "," + SUBSCRIPTION_ID + "," + FREQUENCY + "," + SUBSCRIPTION_CHANNEL + "," + DAY_TIME + "," + TIME_ZONE + " FROM '" + TABLE_NAME + "'")
        const val DROP_TABLE_SQL: String = ("DROP TABLE IF EXISTS '"
                + TABLE_NAME + "'")
        const val RENAME_COPY_SQL: String =
            ("ALTER TABLE '" + COPY_TABLE_NAME + "'" + " RENAME TO '" + TABLE_NAME + "'")
        /**
         * Adds TimeZone to an existing table, and existing rows get NULL in that column.
         */
        const val ADD_TIME_ZONE_SQL: String = ("ALTER TABLE "
                + TABLE_NAME + " ADD COLUMN "
                + TIME_ZONE + " VARCHAR")

        /**
         * Inserts through BaseDao.insertEntity. The result is only written to the log, so a failed
         * insert does not reach the caller.
         */
        @JvmStatic
        fun insertDetail(patientSubscriptionDetail: LotInfoData) {
            val idata =
                PatientSubscriptionDetailDao(
                    DatabaseManager.getInstance().acquire()
                )
            val status =
                idata.insertEntity(patientSubscriptionDetail)
            Logger.log(
                "Patient Subscription data inserted :"
                        + status
            )
        }

        /**
         * Overwrites Frequency, DayTime, SubscriptionChannel and TimeZone on every row whose
         * SubscriptionId equals lotId, leaving SubscriptionId and ClientId unchanged. The 1 passed
         * to update is the conflict-algorithm argument. If no row matches, nothing changes.
         */
        @JvmStatic
        fun updateDetail(patientSubscriptionDetail: LotInfoData) {
            val values = ContentValues()
            values.put(FREQUENCY, patientSubscriptionDetail.lotNumber)
            values.put(DAY_TIME, patientSubscriptionDetail.manufacturer)
            values.put(
                SUBSCRIPTION_CHANNEL,
                patientSubscriptionDetail.lotExpiry
            )
            values.put(TIME_ZONE, patientSubscriptionDetail.serialNumber)
            values.put(FREQUENCY, patientSubscriptionDetail.lotNumber)
            val idata =
                PatientSubscriptionDetailDao(
                    DatabaseManager.getInstance().acquire()
                )
            val wClause =
                SUBSCRIPTION_ID + " = ?"
            val whereArgs =
                arrayOf(patientSubscriptionDetail.lotId.toString())
            idata.humiraAppDatabase.update(TABLE_NAME, 1, values, wClause, whereArgs)
        }
    }
}
