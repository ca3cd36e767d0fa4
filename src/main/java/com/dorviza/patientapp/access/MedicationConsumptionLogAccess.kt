/*
 * Stores and queries medication consumption logs in one SQLite table. The companion object holds
 * the table's schema, its upgrade statements and its column names. Whole-row reads and writes go
 * through the BaseDao hooks at the end: getColumns names the columns, readRows turns a cursor into
 * MedicationConsumptionLogData objects, and toContentValues does the reverse. Most queries are
 * static companion functions that build a fresh instance on
 * DatabaseManager.getInstance().acquire() and then either call the inherited select or run raw SQL
 * assembled by string concatenation, with InjectedDate and ActualDate held as epoch milliseconds
 * and divided by 1000 for SQLite's 'unixepoch'. Deletion is soft first: markDeleted sets
 * Delete_Sync_Status to 1, many reads skip such rows, and deleteDeletedOnDate later removes them,
 * while SyncStatus and the two track-change columns carry sync state that markSynced and
 * markSyncedByServerId reset.
 */
package com.dorviza.patientapp.access

import android.content.ContentValues
import com.dorviza.patientapp.data.MedicationConsumptionLogData
import com.dorviza.patientapp.data.ReminderSchedule
import com.dorviza.patientapp.database.BaseDao
import com.dorviza.patientapp.manager.DatabaseManager
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.upadac.pojo.TreeNode
import app.util3.Logger
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import net.sqlcipher.Cursor
import net.sqlcipher.SQLException
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Each instance wraps the database it is given; the companion helpers do not share one instance
 * but build their own for every call.
 */
class MedicationConsumptionLogAccess(database: SupportSQLiteDatabase?) : BaseDao<MedicationConsumptionLogData>(database) {
    companion object {
        /**
         * Layout for a fresh table. InjectionDeviceId, PrimaryIndicationID and DoseType are not
         * part of it and come only from the ALTER statements below, yet getColumns and readRows
         * expect all three, so a table created from this string needs those ALTERs run before rows
         * are read.
         */
        const val CREATE_TABLE_SQL = "CREATE TABLE MedicationConsumptionLog (MedicationConsumptionLogId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , InjectionSiteId INTEGER, InjectedDate INTEGER, ModifiedDate INTEGER, ActualDate INTEGER, ChannelId INTEGER, PatientId TEXT, ClaimImageId INTEGER, ClaimSoundTrackId INTEGER, insertTrackChanges INTEGER, updateTrackChanges INTEGER, ConsumptionLogServerId TEXT, SelectedFrequency INTEGER, CreatedYear INTEGER,Product_Lot_Number TEXT,Product_Expiration_Date TEXT,lotExpiryJson TEXT,SyncStatus INTEGER,Delete_Sync_Status INTEGER DEFAULT 0, DrugType INTEGER DEFAULT 0 )"
        /**
         * Same twenty columns as CREATE_TABLE_SQL under the Copy name. With the next three
         * statements it rebuilds the table in a fixed order: create the copy, copy the rows, drop
         * the original, rename the copy. Dropping before copying would lose every row, and because
         * the copy has only these twenty columns, values in the three columns added later by ALTER
         * do not survive a rebuild.
         */
        const val CREATE_TABLE_COPY_SQL = "CREATE TABLE MedicationConsumptionLogCopy (MedicationConsumptionLogId INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , InjectionSiteId INTEGER, InjectedDate INTEGER, ModifiedDate INTEGER, ActualDate INTEGER, ChannelId INTEGER, PatientId TEXT, ClaimImageId INTEGER, ClaimSoundTrackId INTEGER, insertTrackChanges INTEGER, updateTrackChanges INTEGER, ConsumptionLogServerId TEXT, SelectedFrequency INTEGER, CreatedYear INTEGER,Product_Lot_Number TEXT,Product_Expiration_Date TEXT,lotExpiryJson TEXT,SyncStatus INTEGER,Delete_Sync_Status INTEGER DEFAULT 0, DrugType INTEGER DEFAULT 0 )"
        /**
         * Both column lists are written out so that each value lands in the like-named column and
         * row ids are kept, whatever physical column order the source table has after earlier
         * ALTERs.
         */
        const val COPY_DATA_SQL = "INSERT INTO 'MedicationConsumptionLogCopy'(MedicationConsumptionLogId,ChannelId,InjectionSiteId,InjectedDate,ModifiedDate,ActualDate,PatientId,ClaimImageId,ClaimSoundTrackId,insertTrackChanges,updateTrackChanges,ConsumptionLogServerId,SelectedFrequency,CreatedYear,Product_Lot_Number,Product_Expiration_Date,lotExpiryJson,SyncStatus,Delete_Sync_Status,DrugType) SELECT MedicationConsumptionLogId,ChannelId,InjectionSiteId,InjectedDate,ModifiedDate,ActualDate,PatientId,ClaimImageId,ClaimSoundTrackId,insertTrackChanges,updateTrackChanges,ConsumptionLogServerId,SelectedFrequency,CreatedYear,Product_Lot_Number,Product_Expiration_Date,lotExpiryJson,SyncStatus,Delete_Sync_Status,DrugType FROM 'MedicationConsumptionLog'"
        const val DROP_TABLE_SQL = "DROP TABLE IF EXISTS 'MedicationConsumptionLog'"
        const val RENAME_COPY_SQL = "ALTER TABLE 'MedicationConsumptionLogCopy' RENAME TO 'MedicationConsumptionLog'"

        /**
         * Each statement adds a single column when upgrading an older table. SQLite rejects ADD
         * COLUMN for a column that already exists, so each may run at most once per database.
         * Where a DEFAULT is given it fills the rows already present: SyncStatus becomes 1,
         * Delete_Sync_Status and DrugType become 0, and DoseType becomes 10787.
         */
        const val ADD_ACTUAL_DATE_SQL = "ALTER TABLE MedicationConsumptionLog ADD COLUMN ActualDate DATETIME"
        const val ADD_CHANNEL_ID_SQL = "ALTER TABLE MedicationConsumptionLog ADD COLUMN ChannelId INTEGER"
        const val ADD_LOT_NUMBER_SQL = "ALTER TABLE MedicationConsumptionLog ADD COLUMN Product_Lot_Number VARCHAR"
        const val ADD_EXPIRATION_DATE_SQL = "ALTER TABLE MedicationConsumptionLog ADD COLUMN Product_Expiration_Date VARCHAR"
        const val ADD_DELETE_SYNC_STATUS_SQL = "ALTER TABLE MedicationConsumptionLog ADD COLUMN Delete_Sync_Status INTEGER DEFAULT 0"
        const val ADD_SYNC_STATUS_SQL = "ALTER TABLE MedicationConsumptionLog ADD COLUMN SyncStatus INTEGER default 1"
        const val ADD_LOT_EXPIRY_JSON_SQL = "ALTER TABLE MedicationConsumptionLog ADD COLUMN lotExpiryJson VARCHAR default ''"
        const val ADD_DRUG_TYPE_SQL = "ALTER TABLE MedicationConsumptionLog add column DrugType INTEGER DEFAULT 0"
        const val ADD_INJECTION_DEVICE_ID_SQL = "ALTER TABLE MedicationConsumptionLog ADD COLUMN InjectionDeviceId TEXT"
        const val ADD_PRIMARY_INDICATION_ID_SQL = "ALTER TABLE MedicationConsumptionLog ADD COLUMN PrimaryIndicationID TEXT"
        const val  ADD_DOSE_TYPE_SQL= "ALTER TABLE MedicationConsumptionLog ADD COLUMN DoseType INTEGER DEFAULT 10787"


        /**
         * Public column and table names, used by the queries in this class; the private names
         * further down can be used only inside it.
         */
        const val TABLE_NAME = "MedicationConsumptionLog"
        const val ID_COLUMN = "MedicationConsumptionLogId"
        const val INJECTED_DATE_COLUMN = "InjectedDate"
        const val PATIENT_ID_COLUMN = "PatientId"
        const val SERVER_ID_COLUMN = "ConsumptionLogServerId"
        const val INSERT_TRACK_CHANGES_COLUMN = "insertTrackChanges"
        const val UPDATE_TRACK_CHANGES_COLUMN = "updateTrackChanges"
        const val DELETE_SYNC_STATUS_COLUMN = "Delete_Sync_Status"
        const val SYNC_STATUS_COLUMN = "SyncStatus"
        const val LOT_EXPIRY_JSON_COLUMN = "lotExpiryJson"
        const val DRUG_TYPE = "DrugType"
        const val DOSE_TYPE = "DoseType"



        private const val TABLE_COPY_NAME = "MedicationConsumptionLogCopy"
        /**
         * Clause fragments carry their own leading and trailing spaces so plain concatenation
         * gives valid SQL. For example, DELETE_SYNC_STATUS_COLUMN + ZERO_AND_CLAUSE +
         * INJECTED_DATE_COLUMN produces "Delete_Sync_Status = 0 and InjectedDate".
         */
        private const val ALTER_TABLE_PREFIX = "ALTER TABLE "
        private const val ADD_COLUMN_CLAUSE = " ADD COLUMN "
        private const val OR_CLAUSE = " or "
        private const val EQUALS_CLAUSE = " = "
        private const val ZERO_CLAUSE = " = 0 "
        private const val ZERO_AND_CLAUSE = " = 0 and "
        private const val DESC_CLAUSE = " DESC"
        private const val NOT_ONE_CLAUSE = " != 1"
        private const val NOT_ONE_AND_CLAUSE = " != 1 and "
        private const val BETWEEN_CLAUSE = " between "
        private const val AND_CLAUSE = " and "
        private const val WHERE_CLAUSE = " where "
        private const val FROM_CLAUSE = " from "
        private const val QUOTE_AND_CLAUSE = "' AND "
        private const val AND_PREFIX_CLAUSE = "and "
        private const val INJECTION_SITE_ID_COLUMN = "InjectionSiteId"
        private const val INJECTION_DEVICE_ID_COLUMN = "InjectionDeviceId"
        private const val PRIMARY_INDICATION_ID_COLUMN = "PrimaryIndicationID"
        private const val MODIFIED_DATE_COLUMN = "ModifiedDate"
        private const val CLAIM_IMAGE_ID_COLUMN = "ClaimImageId"
        private const val CLAIM_SOUND_TRACK_ID_COLUMN = "ClaimSoundTrackId"
        private const val SELECTED_FREQUENCY_COLUMN = "SelectedFrequency"
        private const val CREATED_YEAR_COLUMN = "CreatedYear"
        private const val ACTUAL_DATE_COLUMN = "ActualDate"
        private const val CHANNEL_ID_COLUMN = "ChannelId"
        private const val LOT_NUMBER_COLUMN = "Product_Lot_Number"
        private const val EXPIRATION_DATE_COLUMN = "Product_Expiration_Date"
        private const val DEFAULT_ZERO_CLAUSE = " DEFAULT 0"
        private const val DEFAULT_DOSE_TYPE_CLAUSE = " DEFAULT 10787"

        /**
         * Formats the device's current date shifted by offset days as dd-MM-yyyy. That is the same
         * text strftime('%d-%m-%Y', …, 'localtime') yields, so the SQL can compare the two as
         * plain strings. Offset 0 is today and -1 is yesterday. Calendar.add rolls over months and
         * years, so -1 on the first of a month gives the last day of the previous month.
         */
        private fun getDateStringOffset(offset: Int): String {
            val format: DateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, offset)

            return format.format(calendar.time)
        }

        @JvmStatic
        fun hasLogTodayForDoseTypes(): Boolean {
            val formatter: DateFormat = SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH)
            val todayDate = formatter.format(Date())

            val todaySql = "SELECT MedicationConsumptionLogId " +
                    "FROM MedicationConsumptionLog " +
                    "WHERE  strftime('%m-%d-%Y', datetime(InjectedDate / 1000, 'unixepoch','localtime'))='" + todayDate +"' " +
                    "and Delete_Sync_Status!=1 and DrugType = 2 and (DoseType = 10787 or DoseType = 0 )"

            MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).database.query(todaySql).use { todayCursor ->
                return todayCursor.moveToFirst()
            }

        }

        @JvmStatic
        fun countMonthDistinctDaysFrom(monthYear: String, UserStartDate: Long): Int {
            var count = 0
            val selectQueryForCount = "SELECT Count( DISTINCT InjectedDate)" +
                    " as LogCount " +
                    "FROM MedicationConsumptionLog\n" +
                    " WHERE  ltrim(strftime('%m-%Y', InjectedDate / 1000, 'unixepoch','localtime') ,'0')='" + monthYear + "'" +
                    " AND Delete_Sync_Status!=1 and DrugType = 2 and" +
                    "  date(strftime('%Y-%m-%d', InjectedDate/ 1000, 'unixepoch','localtime')) >='" + android.text.format.DateFormat.format("yyyy-MM-dd", UserStartDate).toString() + "'"

            MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).database.query(selectQueryForCount).use { cursor ->
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(cursor.getColumnIndexOrThrow("LogCount"))
                    cursor.close()
                }
                // Stays 0 when the aggregate row cannot be read.
                return count
            }
        }

        @JvmStatic
        fun markDeleted(id: Int) {
            val values = ContentValues().apply {
                put(DELETE_SYNC_STATUS_COLUMN, 1)
            }

            val whereClause = "$ID_COLUMN = ?"
            val whereArgs = arrayOf(id.toString())

            MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).database
                .update(TABLE_NAME, 1, values, whereClause, whereArgs)
        }

        @Synchronized
        @JvmStatic
        fun markSynced(localLogId: Int, syncStatus: Int, logSeverId: String?) {
            val values = ContentValues().apply {
                put(SYNC_STATUS_COLUMN, syncStatus)
                put(SERVER_ID_COLUMN, logSeverId)
                put(INSERT_TRACK_CHANGES_COLUMN, 0)
                put(UPDATE_TRACK_CHANGES_COLUMN, 0)
            }

            val whereClause = "$ID_COLUMN = ?"
            val whereArgs = arrayOf(localLogId.toString())

            MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).database
                .update(TABLE_NAME, 1, values, whereClause, whereArgs)

        }

        @Synchronized
        @JvmStatic
        fun markSyncedByServerId(syncStatus: Int, consumptionLogServerId: String) {
            val values = ContentValues().apply {
                put(SYNC_STATUS_COLUMN, syncStatus)
                put(INSERT_TRACK_CHANGES_COLUMN, 0)
                put(UPDATE_TRACK_CHANGES_COLUMN, 0)
            }

            val whereClause = "$SERVER_ID_COLUMN = ?"
            val whereArgs = arrayOf(consumptionLogServerId)

            MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).database
                .update(TABLE_NAME, 1, values, whereClause, whereArgs)
        }

        @JvmStatic
        fun hasRecentLogs(): Boolean {
            val buf = StringBuilder()
            val sdays = arrayOf(getDateStringOffset(-1), getDateStringOffset(-2), getDateStringOffset(-3))

            val selectQueryForDrugReminderCount = "SELECT Count($ID_COLUMN) as LogCount FROM $TABLE_NAME WHERE $DRUG_TYPE = 2 and (strftime('%d-%m-%Y',$INJECTED_DATE_COLUMN/ 1000, 'unixepoch','localtime') " +
                "='${sdays[0]}'" +
                " or strftime('%d-%m-%Y',$INJECTED_DATE_COLUMN / 1000, 'unixepoch','localtime') " +
                "='${sdays[1]}'" +
                " or strftime('%d-%m-%Y',$INJECTED_DATE_COLUMN / 1000, 'unixepoch','localtime') " +
                "='${sdays[2]}')"
            buf.append(selectQueryForDrugReminderCount)

            val selecttQueryForRecentLog = buf.toString()
            var count = 0
            // On a fresh cursor, moveToNext lands on the single aggregate row, just as moveToFirst
            // would.
            MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).database.query(selecttQueryForRecentLog).use { recentCursor ->
                if (recentCursor.moveToNext()) {
                    count =
                        recentCursor.getInt(recentCursor.getColumnIndexOrThrow("LogCount"))
                }
                if (count == 3) {
                    return true
                }

                return false
            }
        }


        @JvmStatic
        fun deleteDeletedOnDate(selectedDate: Long) {
            val firstMillisecond: Long = AppUtils.stripTime(selectedDate)
            val lastMillisecond: Long = AppUtils.endOfDayMillis(selectedDate)
            MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).deleteWhere(
                "$INJECTED_DATE_COLUMN" +
                        BETWEEN_CLAUSE +
                        firstMillisecond +
                        AND_CLAUSE +
                        lastMillisecond +
                        AND_CLAUSE +
                        DELETE_SYNC_STATUS_COLUMN +
                        EQUALS_CLAUSE +
                        1
            )
        }

        @JvmStatic
        fun getLogById(logId: Int): MedicationConsumptionLogData? {
            val logs: List<MedicationConsumptionLogData?>? = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).select(
                ID_COLUMN +
                        EQUALS_CLAUSE +
                        logId, ""
            )
            return if (logs != null && logs.isNotEmpty()) {
                logs[0]
            } else null
        }

        @JvmStatic
        val deletedLogs: List<MedicationConsumptionLogData?>
            get() {
                val logs: List<MedicationConsumptionLogData?> = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).select(
                    DELETE_SYNC_STATUS_COLUMN +
                            EQUALS_CLAUSE +
                            1, ""
                )
                return logs
            }

        @JvmStatic
        fun getProductNamesForDoseType(appliedDoseType: Int): String {
            val injectionSiteCellAccess = InjectionSiteCellDao(DatabaseManager.getInstance().acquire())
            val siteNames: MutableList<String> = ArrayList()
            val logIds: List<Int> = injectionSiteCellAccess.getInjectionSiteIdsByLogId(appliedDoseType)
            if (logIds.isNotEmpty()) {
                for (i in logIds) {
                    val productName = AppUtils.getInjectionSiteName(i)
                    if (!siteNames.contains(productName)) {
                        // The !! throws if getInjectionSiteName returns null for an id.
                        siteNames.add(productName!!)
                    }
                }
            }
            return java.lang.String.join(", ", siteNames)
        }
        @JvmStatic
        fun getDrugNamesForDate(selectedDate: Long): String {
            val drugNames: MutableList<String> = ArrayList()
            val injectionSiteCellAccess = InjectionSiteCellDao(DatabaseManager.getInstance().acquire())
            val access = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire())

            val selectQuery =
                "select $ID_COLUMN from $TABLE_NAME where $INJECTED_DATE_COLUMN between ${
                    AppUtils.stripTime(
                        selectedDate
                    )} and ${AppUtils.endOfDayMillis(selectedDate)} and $DELETE_SYNC_STATUS_COLUMN != 1"

            access.database.query(selectQuery).use { cursor ->
                if (cursor.moveToFirst()) {
                    val logId = cursor.getInt(0)
                    val logIds: List<Int> = injectionSiteCellAccess.getInjectionSiteIdsByLogId(logId)
                    if (logIds.isNotEmpty()) {
                        for (siteId in logIds) {
                            val drugName = AppUtils.getInjectionSiteName(siteId)
                            if (!drugNames.contains(drugName)) {
                                drugNames.add(drugName!!)
                            }
                        }
                    }
                }
            }
            return java.lang.String.join(", ", drugNames)
        }

        @JvmStatic
        fun countByDrugType(drugType: Int): Int {
            val access = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire())
            val whereCondition = "$DELETE_SYNC_STATUS_COLUMN = 0" +
                    " and $DELETE_SYNC_STATUS_COLUMN != 1" +
                    " and $DRUG_TYPE = $drugType"
            val logs = access.select(whereCondition, "")
            val size = if (logs == null) {
                0
            } else {
                logs.size
            }
            return size
        }

        @JvmStatic
        fun getConsumptionGroups(fromDate: Long, toDate: Long, drugType: Int): List<ReminderSchedule> {
            val schedules: MutableList<ReminderSchedule> = ArrayList()

            val firstMillisecond: Long = AppUtils.stripTime(fromDate)
            val lastMillisecond: Long = AppUtils.endOfDayMillis(toDate)

            val medicationConsumptionLogAccess = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire())
            val monthLogDateWhereClause =
                DELETE_SYNC_STATUS_COLUMN + ZERO_AND_CLAUSE +
                        INJECTED_DATE_COLUMN + BETWEEN_CLAUSE + firstMillisecond + AND_CLAUSE + lastMillisecond +
                        AND_CLAUSE + DELETE_SYNC_STATUS_COLUMN + NOT_ONE_AND_CLAUSE +
                        DRUG_TYPE + EQUALS_CLAUSE + drugType
            val medicationConsumedLog = medicationConsumptionLogAccess.selectWhere(monthLogDateWhereClause, "$INJECTED_DATE_COLUMN$DESC_CLAUSE ")

            if (medicationConsumedLog.isNotEmpty()) {
                for (i in medicationConsumedLog.indices) {
                    val reminderSchedule = ReminderSchedule()

                    val injectionSiteCellAccess =
                        InjectionSiteCellDao(DatabaseManager.getInstance().acquire())
                    val injectionSiteLogWhereClause =
                        "$ID_COLUMN$EQUALS_CLAUSE'${medicationConsumedLog[i]?.consumptionLogId}'"
                    val injectionSiteLog = injectionSiteCellAccess.selectWhere(injectionSiteLogWhereClause, "")

                    reminderSchedule.scheduledReminders = medicationConsumedLog
                    // The !! throws if selectWhere returned a null element.
                    reminderSchedule.timestamp = medicationConsumedLog[i]!!.injectedDate
                    reminderSchedule.reminderEntries = injectionSiteLog
                    schedules.add(reminderSchedule)
                }
            }
            return schedules
        }

        @JvmStatic
        fun getFirstLogOnDate(selectedDate: Long): MedicationConsumptionLogData? {
            val access = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire())

            val firstMillisecond: Long = AppUtils.stripTime(selectedDate)
            val lastMillisecond: Long = AppUtils.endOfDayMillis(selectedDate)
                val monthLogDateWhereClause =
                    DELETE_SYNC_STATUS_COLUMN +
                            ZERO_AND_CLAUSE +
                            INJECTED_DATE_COLUMN +
                            BETWEEN_CLAUSE +
                            firstMillisecond +
                            AND_CLAUSE +
                            lastMillisecond +
                            AND_CLAUSE +
                            DELETE_SYNC_STATUS_COLUMN +
                            NOT_ONE_CLAUSE
                val results = access.select(monthLogDateWhereClause, "")

           return if(results !=null && results.isNotEmpty())
            {
                results[0]
            }else null
        }

        @JvmStatic
        fun getLatestInjectedDate(drugType: Int): Long {
            val access = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire())

            val latestDateWhereClause =
                DELETE_SYNC_STATUS_COLUMN + NOT_ONE_AND_CLAUSE + DRUG_TYPE + EQUALS_CLAUSE + drugType
            val latestLogs = access.select(latestDateWhereClause, "$INJECTED_DATE_COLUMN$DESC_CLAUSE")
            return if (latestLogs != null && latestLogs.isNotEmpty()) {
                latestLogs[0]!!.injectedDate
            } else {
                0
            }
        }

        @JvmStatic
        val streakDays: Int
            get() {
                var days = 0
                var query = "Select distinct strftime('%d-%m-%Y', InjectedDate / 1000, 'unixepoch','localtime')  as Date from MedicationConsumptionLog where DrugType = 2 and Delete_Sync_Status !=1 and strftime('%d-%m-%Y', InjectedDate / 1000, 'unixepoch','localtime')!='${getDateStringOffset(0)}' order by InjectedDate DESC"
                MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).database.query(query).use { cursor ->
                    try {
                        val yesterdayDate = getDateStringOffset(-1)

                        if (cursor.moveToFirst()) {
                            var count = cursor.count
                            val array: MutableList<String> = ArrayList()
                            // Copies every date into a list first, because the checks below index
                            // the dates by position.
                            for (i in 0 until count) {
                                array.add(cursor.getString(cursor.getColumnIndexOrThrow("Date")))
                                cursor.moveToNext()
                            }

                            if (array[0] == getDateStringOffset(0)) {
                                array.removeAt(0)
                                count--
                                if (count == 0) {
                                    return days
                                }
                            }

                            for (i in 0 until count) {
                                if (i == 0) {
                                    if (array[i] == yesterdayDate) {
                                        days++
                                    } else {
                                        return 0
                                    }
                                } else {
                                    if (array[i] != getDateStringOffset(-(i+1))) {
                                        return i
                                    } else {
                                       days++
                                    }
                                }
                            }
                        } else {
                            return days
                        }
                    } catch (e: Exception) {

                    }
                    // Reached after every date matched, or after an exception that the empty catch
                    // swallowed; either way the days counted so far are returned. An unbroken run
                    // back to the oldest stored date therefore returns the list's length.
                    return days
                }
            }

        @JvmStatic
        fun countForMonthAndDose(monthYear: String, UserStartDate: Long, doseType: Int): Int {
            var count = 0
            val selectQueryForCount = "SELECT Count(InjectedDate) as LogCount FROM MedicationConsumptionLog\n" +
                    " WHERE  ltrim(strftime('%m-%Y', InjectedDate / 1000, 'unixepoch','localtime') ,'0')='" + monthYear + "'" +
                    " AND Delete_Sync_Status!=1 and DrugType = 2 and DoseType = $doseType and " +
                    " date(strftime('%Y-%m-%d', InjectedDate/ 1000, 'unixepoch','localtime')) >='" +
                    android.text.format.DateFormat.format("yyyy-MM-dd", UserStartDate).toString() + "'"

            MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).database.query(selectQueryForCount).use { cursor ->
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(cursor.getColumnIndexOrThrow("LogCount"))
                    cursor.close()
                }
                return count
            }
        }

        @JvmStatic
        fun countDistinctDatesBetween(fromDate: String, endDate: String): Int {
            val access = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire())
            val sql = " select distinct strftime('%Y-%m-%d', datetime(ActualDate/1000, 'unixepoch','localtime')) from MedicationConsumptionLog where strftime('%Y-%m-%d', datetime(ActualDate/1000, 'unixepoch','localtime')) " +
                    "BETWEEN '$fromDate' AND '$endDate' AND ${DRUG_TYPE} = 2 AND $DELETE_SYNC_STATUS_COLUMN = 0 "
            var count = 0
            try {
                val cursor = access.database.query(sql)
                cursor.use {
                    count = it.count
                }
            } catch (e: SQLException) {
                Logger.log(e.message)
            }
            return count
        }

        @JvmStatic
        fun countDistinctDatesBetweenForDose(fromDate: String, endDate: String, doseType: Int): Int {
            val access = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire())
            val sql = " select distinct strftime('%Y-%m-%d', datetime(ActualDate/1000, 'unixepoch','localtime')) from MedicationConsumptionLog where strftime('%Y-%m-%d', datetime(ActualDate/1000, 'unixepoch','localtime')) " +
                    "BETWEEN '$fromDate' AND '$endDate' AND ${DRUG_TYPE} = 2 AND $DELETE_SYNC_STATUS_COLUMN = 0  AND ${DOSE_TYPE} = $doseType"
            var count = 0
            try {
                val cursor = access.database.query(sql)
                cursor.use {
                    count = it.count
                }
            } catch (e: SQLException) {
                Logger.log(e.message)
            }
            return count
        }

        @JvmStatic
        fun countDatesBetweenForDose(fromDate: String, endDate: String, doseType: Int): Int {
            val access = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire())
            val sql = " select strftime('%Y-%m-%d', datetime(ActualDate/1000, 'unixepoch','localtime')) from MedicationConsumptionLog where strftime('%Y-%m-%d', datetime(ActualDate/1000, 'unixepoch','localtime')) " +
                    "BETWEEN '$fromDate' AND '$endDate' AND ${DRUG_TYPE} = 2 AND $DELETE_SYNC_STATUS_COLUMN = 0  AND ${DOSE_TYPE} = $doseType"
            var count = 0
            try {
                val cursor = access.database.query(sql)
                cursor.use {
                    count = it.count
                }
            } catch (e: SQLException) {
                Logger.log(e.message)
            }
            return count
        }

        fun hasNonDeletedLogs(): Boolean {
            val access = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire())
            val logs =
                access.select(DELETE_SYNC_STATUS_COLUMN +
                        NOT_ONE_CLAUSE, "")
            return logs != null && logs.isNotEmpty()
        }

        @JvmStatic
        val unsyncedLogs: List<MedicationConsumptionLogData?>
            get() {
                val logs: List<MedicationConsumptionLogData?> = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).select(
                    SYNC_STATUS_COLUMN +
                            " = 0 ", ""
                )
                return logs
            }

        @JvmStatic
        fun getRecordsForMonth(fromDate: String): MutableList<TreeNode>? {
            val treeNodes =  ArrayList<TreeNode>()
            val injectionSiteCellAccess = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire())
            val selectQuery = " select strftime('%Y-%m-%d', datetime(ActualDate/1000, 'unixepoch','localtime')) as ActualDate ," +
                    " MedicationConsumptionLogId , strftime('%m', datetime(ActualDate/1000, 'unixepoch'))as InjectionSiteId , " +
                    "CreatedYear , InjectedDate , ConsumptionLogServerId from $TABLE_NAME where " +
                    "strftime('%Y-%m', datetime(ActualDate/1000, 'unixepoch','localtime')) = '$fromDate' " +
                    "AND " + DRUG_TYPE + EQUALS_CLAUSE + "2 AND $DELETE_SYNC_STATUS_COLUMN = 0 "


            try {
                injectionSiteCellAccess.database.query(selectQuery).use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            // Every node gets the literal 1 as its fifth argument and 10787,
                            // parsed from a string, as its last; getRecordsForMonthAndDose reads
                            // the stored DoseType there instead.
                            val treeNode = TreeNode(
                                cursor.getInt(cursor.getColumnIndexOrThrow(ID_COLUMN)),
                                cursor.getString(cursor.getColumnIndexOrThrow(ACTUAL_DATE_COLUMN)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(INJECTION_SITE_ID_COLUMN)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(CREATED_YEAR_COLUMN)),
                                1,
                                cursor.getLong(cursor.getColumnIndexOrThrow(INJECTED_DATE_COLUMN)),
                                cursor.getString(cursor.getColumnIndexOrThrow(SERVER_ID_COLUMN)),
                                "10787".toInt()
                            )
                            treeNodes.add(treeNode)
                        } while (cursor.moveToNext())
                        cursor.close()
                    }
                }
            } catch (e: Exception) {
                Logger.log(e.message)
            }
            return if (treeNodes.isEmpty()) null else treeNodes
        }

        @JvmStatic
        fun getRecordsForMonthAndDose(fromDate: String, doseType: Int): MutableList<TreeNode>? {
            val treeNodes =  ArrayList<TreeNode>()
            val injectionSiteCellAccess = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire())
            val selectQuery = " select strftime('%Y-%m-%d', datetime(ActualDate/1000, 'unixepoch','localtime')) as ActualDate ," +
                    " MedicationConsumptionLogId , strftime('%m', datetime(ActualDate/1000, 'unixepoch'))as InjectionSiteId , " +
                    "CreatedYear , InjectedDate , ConsumptionLogServerId , ${DOSE_TYPE} from $TABLE_NAME where " +
                    "strftime('%Y-%m', datetime(ActualDate/1000, 'unixepoch','localtime')) = '$fromDate' " +
                    "AND " + DRUG_TYPE + EQUALS_CLAUSE + "2 AND ${DOSE_TYPE} = $doseType AND " +
                    "$DELETE_SYNC_STATUS_COLUMN = 0 "


            try {
                injectionSiteCellAccess.database.query(selectQuery).use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            val treeNode = TreeNode(
                                cursor.getInt(cursor.getColumnIndexOrThrow(ID_COLUMN)),
                                cursor.getString(cursor.getColumnIndexOrThrow(ACTUAL_DATE_COLUMN)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(INJECTION_SITE_ID_COLUMN)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(CREATED_YEAR_COLUMN)),
                                1,
                                cursor.getLong(cursor.getColumnIndexOrThrow(INJECTED_DATE_COLUMN)),
                                cursor.getString(cursor.getColumnIndexOrThrow(SERVER_ID_COLUMN)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(DOSE_TYPE))
                            )
                            treeNodes.add(treeNode)
                        } while (cursor.moveToNext())
                        cursor.close()
                    }
                }
            } catch (e: Exception) {
                Logger.log(e.message)
            }
            return if (treeNodes.isEmpty()) null else treeNodes
        }


        @JvmStatic
        fun getRecordsForDay(fromDate: String): MutableList<TreeNode>? {
            val treeNodes =  ArrayList<TreeNode>()
            val injectionSiteCellAccess = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire())
            val selectQuery = " select strftime('%Y-%m-%d', datetime(ActualDate/1000, 'unixepoch','localtime')) as ActualDate ," +
                    " MedicationConsumptionLogId , strftime('%m', datetime(ActualDate/1000, 'unixepoch'))as InjectionSiteId , " +
                    "CreatedYear , InjectedDate , ConsumptionLogServerId from $TABLE_NAME where " +
                    "strftime('%Y-%m-%d', datetime(ActualDate/1000, 'unixepoch','localtime')) = '$fromDate' " +
                    "AND " + DRUG_TYPE + EQUALS_CLAUSE + "2 AND $DELETE_SYNC_STATUS_COLUMN = 0 "


            try {
                injectionSiteCellAccess.database.query(selectQuery).use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            val treeNode = TreeNode(
                                cursor.getInt(cursor.getColumnIndexOrThrow(ID_COLUMN)),
                                cursor.getString(cursor.getColumnIndexOrThrow(ACTUAL_DATE_COLUMN)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(INJECTION_SITE_ID_COLUMN)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(CREATED_YEAR_COLUMN)),
                                1,
                                cursor.getLong(cursor.getColumnIndexOrThrow(INJECTED_DATE_COLUMN)),
                                cursor.getString(cursor.getColumnIndexOrThrow(SERVER_ID_COLUMN)),
                                "10787".toInt()
                            )
                            treeNodes.add(treeNode)
                        } while (cursor.moveToNext())
                        cursor.close()
                    }
                }
            } catch (e: Exception) {
                Logger.log(e.message)
            }
            return if (treeNodes.isEmpty()) null else treeNodes
        }

        @JvmStatic
        fun getRecordForDay(date: String): TreeNode? {
            val injectionSiteCellAccess = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire())
            val selectQuery = " select strftime('%Y-%m-%d', datetime(ActualDate/1000, 'unixepoch','localtime')) as ActualDate ," +
                    " MedicationConsumptionLogId , strftime('%m', datetime(ActualDate/1000, 'unixepoch'))as InjectionSiteId , " +
                    "CreatedYear , InjectedDate , ConsumptionLogServerId , ${DOSE_TYPE} from $TABLE_NAME where " +
                    "strftime('%Y-%m-%d', datetime(ActualDate/1000, 'unixepoch','localtime')) = '$date' " +
                    "AND " + DRUG_TYPE + EQUALS_CLAUSE + "2 AND $DELETE_SYNC_STATUS_COLUMN = 0 "

            var treeNode: TreeNode? = null
            try {
                injectionSiteCellAccess.database.query(selectQuery).use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            treeNode = TreeNode(
                                cursor.getInt(cursor.getColumnIndexOrThrow(ID_COLUMN)),
                                cursor.getString(cursor.getColumnIndexOrThrow(ACTUAL_DATE_COLUMN)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(INJECTION_SITE_ID_COLUMN)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(CREATED_YEAR_COLUMN)),
                                1,
                                cursor.getLong(cursor.getColumnIndexOrThrow(INJECTED_DATE_COLUMN)),
                                cursor.getString(cursor.getColumnIndexOrThrow(SERVER_ID_COLUMN)),
                                cursor.getInt(cursor.getColumnIndexOrThrow(DOSE_TYPE))
                            )
                        } while (cursor.moveToNext())
                        cursor.close()
                    }
                }
            } catch (e: Exception) {
                Logger.log(e.message)
            }
            return treeNode
        }

        @JvmStatic
        fun hasLogToday(): Boolean{
            val formatter: DateFormat = SimpleDateFormat("MM-dd-yyyy",Locale.ENGLISH)
            val myDateString = formatter.format(Date())
            val selectQuery = "SELECT MedicationConsumptionLogId " +
                    "FROM $TABLE_NAME WHERE  strftime('%m-%d-%Y', datetime($INJECTED_DATE_COLUMN / 1000, 'unixepoch','localtime'))='$myDateString' " +
                    "and $DELETE_SYNC_STATUS_COLUMN!=1 and DrugType = 2"

            MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire()).database.query(selectQuery).use { cursor ->
                return cursor.moveToFirst()
            }
        }
    }

    /**
     * Counts live logs within the stripTime/endOfDayMillis bounds of selectedDate that match both
     * drugType and doseType, by loading them and taking the size. It builds its own instance over
     * acquire() rather than using this instance's database.
     */
    fun countByDateDrugTypeDose(selectedDate: Long, drugType: Int,doseType: Int): Int {
        val firstMillisecond: Long = AppUtils.stripTime(selectedDate)
        val lastMillisecond: Long = AppUtils.endOfDayMillis(selectedDate)

        val access = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire())

        val whereClause = "$DELETE_SYNC_STATUS_COLUMN = 0 and " +
                "$INJECTED_DATE_COLUMN between $firstMillisecond and $lastMillisecond" +
                " and $DELETE_SYNC_STATUS_COLUMN != 1" +
                " and $DRUG_TYPE = $drugType" +
                " and $DOSE_TYPE = $doseType"
        val monthlySurveys = access.select(whereClause, "")
        return monthlySurveys.size
    }

    // True when another active log of the drug type exists on the same day
    fun hasOtherLogOnDate(selectedDate: Long, excludedLogId: Int, drugType: Int): Boolean {
        // The row with id excludedLogId is left out, so a log is not counted against itself; the
        // day bounds come from stripTime and endOfDayMillis.
        val selectQuery = "select  count($ID_COLUMN) from $TABLE_NAME where $DELETE_SYNC_STATUS_COLUMN = 0 and " +
                "$INJECTED_DATE_COLUMN between ${AppUtils.stripTime(selectedDate)} and ${AppUtils.endOfDayMillis(selectedDate)}" +
                " and $ID_COLUMN != $excludedLogId" +
                " and $DELETE_SYNC_STATUS_COLUMN != 1" +
                " and $DRUG_TYPE = $drugType"

        // The cursor's single count row is read by position 0, since the count expression has no
        // alias.
        database.query(selectQuery).use { cursor ->
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                cursor.close()
                return true
            }
        }
        return false
    }

    /**
     * Matches the exact millisecond InjectedDate rather than a day range, and applies no
     * Delete_Sync_Status filter. A soft-deleted log with the same time and DoseType therefore
     * still makes this true.
     */
    fun hasLogForDose(injectedDate: Long, doseType: Int): Boolean {
        val logs = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire())
            .select("$INJECTED_DATE_COLUMN == $injectedDate and $DOSE_TYPE = $doseType", "")
        return logs.isNotEmpty()
    }

    /**
     * Returns the live logs of drugType within the stripTime/endOfDayMillis bounds of
     * selectedDate, in whatever order select gives when no ordering is passed.
     */
    fun getLogsForDate(selectedDate: Long, drugType: Int): List<MedicationConsumptionLogData> {
        val firstMillisecond: Long = AppUtils.stripTime(selectedDate)
        val lastMillisecond: Long = AppUtils.endOfDayMillis(selectedDate)

        val access = MedicationConsumptionLogAccess(DatabaseManager.getInstance().acquire())

        val whereClause = "$DELETE_SYNC_STATUS_COLUMN = 0 and " +
                "$INJECTED_DATE_COLUMN between $firstMillisecond and $lastMillisecond" +
                " and $DELETE_SYNC_STATUS_COLUMN != 1" +
                " and $DRUG_TYPE = $drugType"
        return access.select(whereClause, "")
    }

    override fun getTableName(): String {
        return TABLE_NAME
    }

    /**
     * Column list handed to BaseDao. Every name must exist in the table, including the three that
     * only the ALTER statements add, and readRows looks up each of them by name. ClaimSoundTrackId
     * is neither listed here nor read.
     */
    override fun getColumns(): Array<String> {
        return arrayOf(
            ID_COLUMN,
            INJECTION_SITE_ID_COLUMN,
            INJECTION_DEVICE_ID_COLUMN,
            PRIMARY_INDICATION_ID_COLUMN,
            INJECTED_DATE_COLUMN,
            MODIFIED_DATE_COLUMN,
            PATIENT_ID_COLUMN,
            CLAIM_IMAGE_ID_COLUMN,
            CLAIM_SOUND_TRACK_ID_COLUMN,
            INSERT_TRACK_CHANGES_COLUMN,
            UPDATE_TRACK_CHANGES_COLUMN,
            SERVER_ID_COLUMN,
            SELECTED_FREQUENCY_COLUMN,
            CREATED_YEAR_COLUMN,
            ACTUAL_DATE_COLUMN,
            CHANNEL_ID_COLUMN,
            LOT_NUMBER_COLUMN,
            EXPIRATION_DATE_COLUMN,
            DELETE_SYNC_STATUS_COLUMN,
            SYNC_STATUS_COLUMN,
            LOT_EXPIRY_JSON_COLUMN,
            DRUG_TYPE,
            DOSE_TYPE
        )
    }

    override fun getKeyColumn(): String {
        return ""
    }

    /**
     * Turns each cursor row into a MedicationConsumptionLogData, reading every column by name, so
     * a cursor missing any of them throws from getColumnIndexOrThrow. The use block closes the
     * cursor when done, and an empty cursor gives an empty list.
     */
    override fun readRows(cursor: Cursor): List<MedicationConsumptionLogData> {
        val entries  = ArrayList<MedicationConsumptionLogData>()

        cursor.use {
            if (cursor.moveToFirst()) {
                do {
                    val reminderLog = MedicationConsumptionLogData()
                    reminderLog.injectionDeviceId = cursor.getString(cursor.getColumnIndexOrThrow(INJECTION_DEVICE_ID_COLUMN))
                    reminderLog.primaryIndicationId = cursor.getString(cursor.getColumnIndexOrThrow(PRIMARY_INDICATION_ID_COLUMN))
                    reminderLog.injectionSiteId = cursor.getInt(cursor.getColumnIndexOrThrow(INJECTION_SITE_ID_COLUMN))
                    reminderLog.injectedDate = cursor.getLong(cursor.getColumnIndexOrThrow(INJECTED_DATE_COLUMN))
                    reminderLog.modifiedDate = cursor.getLong(cursor.getColumnIndexOrThrow(MODIFIED_DATE_COLUMN))
                    reminderLog.consumptionLogId = cursor.getInt(cursor.getColumnIndexOrThrow(ID_COLUMN))
                    reminderLog.insertTrackChangesStatus = cursor.getInt(cursor.getColumnIndexOrThrow(INSERT_TRACK_CHANGES_COLUMN))
                    reminderLog.updateTrackChangesStatus = cursor.getInt(cursor.getColumnIndexOrThrow(UPDATE_TRACK_CHANGES_COLUMN))
                    reminderLog.patientId = cursor.getString(cursor.getColumnIndexOrThrow(PATIENT_ID_COLUMN))
                    reminderLog.claimImageId = cursor.getInt(cursor.getColumnIndexOrThrow(CLAIM_IMAGE_ID_COLUMN))
                    reminderLog.consumptionLogServerId = cursor.getString(cursor.getColumnIndexOrThrow(SERVER_ID_COLUMN))
                    reminderLog.selectedFrequency = cursor.getInt(cursor.getColumnIndexOrThrow(SELECTED_FREQUENCY_COLUMN))
                    reminderLog.createdYear = cursor.getInt(cursor.getColumnIndexOrThrow(CREATED_YEAR_COLUMN))
                    reminderLog.actualMedicationDate = cursor.getLong(cursor.getColumnIndexOrThrow(ACTUAL_DATE_COLUMN))
                    reminderLog.injectionLogChannelId = cursor.getInt(cursor.getColumnIndexOrThrow(CHANNEL_ID_COLUMN))
                    reminderLog.lotNumber = cursor.getString(cursor.getColumnIndexOrThrow(LOT_NUMBER_COLUMN))
                    reminderLog.productExpiry = cursor.getString(cursor.getColumnIndexOrThrow(EXPIRATION_DATE_COLUMN))
                    reminderLog.deleteSyncStatus = cursor.getInt(cursor.getColumnIndexOrThrow(DELETE_SYNC_STATUS_COLUMN))
                    reminderLog.syncStatus = cursor.getInt(cursor.getColumnIndexOrThrow(SYNC_STATUS_COLUMN))
                    reminderLog.lotExpiryJson = cursor.getString(cursor.getColumnIndexOrThrow(LOT_EXPIRY_JSON_COLUMN))
                    reminderLog.drugType = cursor.getInt(cursor.getColumnIndexOrThrow(DRUG_TYPE))
                    reminderLog.doseType = cursor.getInt(cursor.getColumnIndexOrThrow(DOSE_TYPE))
                    entries .add(reminderLog)
                } while (cursor.moveToNext())
            }
        }
        return entries as List<MedicationConsumptionLogData>
    }

    /**
     * Maps a log to column values for an insert or update. The local id is not put, so an insert
     * receives a new AUTOINCREMENT id, and ClaimSoundTrackId is left out as well. A null log puts
     * null for every listed column.
     */
    override fun toContentValues(reminderLog: MedicationConsumptionLogData?): ContentValues {
        val contentValues = ContentValues()
        contentValues.put(INJECTION_DEVICE_ID_COLUMN, reminderLog?.injectionDeviceId)
        contentValues.put(PRIMARY_INDICATION_ID_COLUMN, reminderLog?.primaryIndicationId)
        contentValues.put(INJECTION_SITE_ID_COLUMN, reminderLog?.injectionSiteId)
        contentValues.put(INJECTED_DATE_COLUMN, reminderLog?.injectedDate)
        contentValues.put(MODIFIED_DATE_COLUMN, reminderLog?.modifiedDate)
        contentValues.put(INSERT_TRACK_CHANGES_COLUMN, reminderLog?.insertTrackChangesStatus)
        contentValues.put(UPDATE_TRACK_CHANGES_COLUMN, reminderLog?.updateTrackChangesStatus)
        contentValues.put(PATIENT_ID_COLUMN, reminderLog?.patientId)
        contentValues.put(CLAIM_IMAGE_ID_COLUMN, reminderLog?.claimImageId)
        contentValues.put(SERVER_ID_COLUMN, reminderLog?.consumptionLogServerId)
        contentValues.put(SELECTED_FREQUENCY_COLUMN, reminderLog?.selectedFrequency)
        contentValues.put(CREATED_YEAR_COLUMN, reminderLog?.createdYear)
        contentValues.put(ACTUAL_DATE_COLUMN, reminderLog?.actualMedicationDate)
        contentValues.put(CHANNEL_ID_COLUMN, reminderLog?.injectionLogChannelId)
        contentValues.put(LOT_NUMBER_COLUMN, reminderLog?.lotNumber)
        contentValues.put(EXPIRATION_DATE_COLUMN, reminderLog?.productExpiry)
        contentValues.put(DELETE_SYNC_STATUS_COLUMN, reminderLog?.deleteSyncStatus)
        contentValues.put(SYNC_STATUS_COLUMN, reminderLog?.syncStatus)
        contentValues.put(LOT_EXPIRY_JSON_COLUMN, reminderLog?.lotExpiryJson)
        contentValues.put(DRUG_TYPE, reminderLog?.drugType)
        contentValues.put(DOSE_TYPE, reminderLog?.doseType)
        return contentValues
    }
}
