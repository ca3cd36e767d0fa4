/*
 * Stores loading-dose rows in the LoadingDose table and answers date-based questions about them.
 * The instance methods convert between cursor rows or ContentValues and LoadingDoseData for
 * BaseDao. Each companion helper builds its own instance on a database from DatabaseManager and
 * filters with selectWhere. Deletion has two steps: rows get DeleteStatus 1, most reads skip them,
 * and deleteMarkedDoses later removes them. The windowed queries start from today's midnight and
 * move the cut-off based on the latest injected date from MedicationConsumptionLogAccess.
 */
package com.dorviza.patientapp.access

import android.content.ContentValues
import com.dorviza.patientapp.data.LoadingDoseData
import com.dorviza.patientapp.data.MedicationReminderData
import com.dorviza.patientapp.database.BaseDao
import com.dorviza.patientapp.manager.EncryptedPrefsManager
import com.dorviza.patientapp.manager.DatabaseManager
import com.dorviza.patientapp.utils.AppUtils
import java.util.Calendar
import net.sqlcipher.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase

class LoadingDoseAccess(database: SupportSQLiteDatabase?) : BaseDao<LoadingDoseData>(database) {
    /**
     * Scratch slot that readRows and toContentValues overwrite on every row or entity. Each
     * companion helper builds a fresh instance, so those helpers never share this slot.
     */
    private var currentData: LoadingDoseData? = null

    override fun getTableName(): String {
        return LoadingDoseAccess.tableName
    }

    override fun getKeyColumn(): String {
        return idColumn
    }

    override fun getColumns(): Array<String> {
        // readRows looks up all six of these names with getColumnIndexOrThrow, so a cursor missing
        // any of them makes it throw.
        return arrayOf(idColumn, serverIdColumn, dateColumn, syncStatusColumn, missedNotesColumn, deleteStatusColumn)
    }

    override fun readRows(cursor: Cursor): List<LoadingDoseData> {
        val entityList: MutableList<LoadingDoseData> = ArrayList()
        // use closes the cursor even if a column lookup throws. A cursor with no rows gives an
        // empty list.
        cursor.use {
            if (cursor.moveToFirst()) {
                cursor.moveToFirst()
                do {
                    // Column-to-field mapping: the server id goes to unit, SyncStatus to count,
                    // DeleteStatus to doseIndex, MissedNotes to label, and the row id to
                    // doseAmount. setMissedNotes depends on doseAmount holding the row id.
                    currentData = LoadingDoseData()
                    currentData!!.unit = cursor.getString(cursor.getColumnIndexOrThrow(serverIdColumn))
                    currentData!!.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(dateColumn))
                    currentData!!.count = cursor.getInt(cursor.getColumnIndexOrThrow(syncStatusColumn))
                    currentData!!.doseIndex = cursor.getInt(cursor.getColumnIndexOrThrow(deleteStatusColumn))
                    currentData!!.label = cursor.getString(cursor.getColumnIndexOrThrow(missedNotesColumn))
                    currentData!!.doseAmount = cursor.getInt(cursor.getColumnIndexOrThrow(idColumn))
                    entityList.add(currentData!!)
                } while (cursor.moveToNext())
            }
        }
        return entityList
    }

    /**
     * Writes every column except the id, so an insert lets AUTOINCREMENT assign it and an update
     * leaves it unchanged. A null entity throws at the first !!.
     */
    override fun toContentValues(entity: LoadingDoseData?): ContentValues {
        currentData = entity
        val values = ContentValues()
        values.put(serverIdColumn, currentData!!.unit)
        values.put(dateColumn, currentData!!.timestamp)
        values.put(syncStatusColumn, currentData!!.count)
        values.put(deleteStatusColumn, currentData!!.doseIndex)
        values.put(missedNotesColumn, currentData!!.label)
        return values
    }

    /**
     * Counts every row, including rows flagged as deleted, because there is no DeleteStatus
     * filter. Returns 0 when the cursor is null or empty.
     */
    fun countDoses(): Int {
        val cursor = database.query(" select count($idColumn) from $tableName") as Cursor?
        cursor.use {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0)
            }
        }
        return 0
    }

    companion object {

        private const val tableName: String = "LoadingDose"
        private const val copyTableName = tableName + "Copy"
        private const val serverIdColumn = "LoadingDoseServerId"
        const val idColumn = "LoadingDoseId"
        const val dateColumn = "LoadingDoseDate"
        const val syncStatusColumn: String = "SyncStatus"
        private const val deleteStatusColumn = "DeleteStatus"
        private const val missedNotesColumn = "MissedNotes"
        const val conflictMode = 1
        const val noConflictMode = 0
        /**
         * Appended to DeleteStatus to drop flagged rows. Rows whose DeleteStatus is NULL also drop
         * out, because in SQL NULL <> 1 is not true.
         */
        private const val NOT_DELETED_SUFFIX = " <> 1"
        /**
         * Dates are stored as INTEGER milliseconds, and the numeric date comparisons in the
         * helpers below depend on that.
         */
        const val CREATE_TABLE_SQL =
            "CREATE TABLE $tableName ($idColumn INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
            "$serverIdColumn TEXT, $dateColumn INTEGER, " + "$missedNotesColumn TEXT, " +
                    "$syncStatusColumn INTEGER, $deleteStatusColumn INTEGER)"

        /**
         * Same schema as the main table, so COPY_DATA_SQL can move every column by name.
         */
        const val CREATE_TABLE_COPY_SQL =
            "CREATE TABLE $copyTableName ($idColumn INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
            "$serverIdColumn TEXT, $dateColumn INTEGER, " + "$missedNotesColumn TEXT, " +
                    "$syncStatusColumn INTEGER, $deleteStatusColumn INTEGER)"

        /**
         * Running CREATE_TABLE_COPY_SQL, COPY_DATA_SQL, DROP_TABLE_SQL and RENAME_COPY_SQL in that
         * order rebuilds the table and keeps its rows and ids. Dropping before copying would lose
         * the data.
         */
        const val COPY_DATA_SQL =
            "INSERT INTO '$copyTableName'($idColumn,$serverIdColumn,$dateColumn,$missedNotesColumn," +
                    "$syncStatusColumn,$deleteStatusColumn)" +
            " SELECT $idColumn,$serverIdColumn,$dateColumn,$missedNotesColumn," +
                    "$syncStatusColumn,$deleteStatusColumn FROM '$tableName'"

        const val DROP_TABLE_SQL = "DROP TABLE IF EXISTS '$tableName'"
        const val RENAME_COPY_SQL = "ALTER TABLE '$copyTableName' RENAME TO '$tableName'"

        /**
         * Returns the newest dose first, without flagged rows. The empty branch returns a new list
         * that holds the same contents as valueList.
         */
        @JvmStatic
        val allActiveDoses: ArrayList<LoadingDoseData>
            get() {
                val loadingDoseDao = LoadingDoseAccess(
                    DatabaseManager.getInstance().acquire()
                )

                val valueList = loadingDoseDao.selectWhere(deleteStatusColumn + NOT_DELETED_SUFFIX, "$dateColumn DESC") as ArrayList<LoadingDoseData>
                return if (valueList.isEmpty()) {
                    ArrayList()
                } else valueList
            }

        /**
         * Sorted by date, oldest first. The bare date column in the filter is used as a truth
         * value, so rows with a date of 0 or NULL drop out together with flagged rows.
         */
        @JvmStatic
        val activeDosesByDate: List<LoadingDoseData>
            get() {
                val loadingDoseDao = LoadingDoseAccess(
                    DatabaseManager.getInstance().acquire()
                )

                val valueList = loadingDoseDao.selectWhere(dateColumn + " AND " + deleteStatusColumn + NOT_DELETED_SUFFIX, dateColumn) as ArrayList<LoadingDoseData>
                return if (valueList.isEmpty()) {
                    ArrayList()
                } else valueList
            }

        /**
         * Returns the non-deleted doses dated strictly after a cut-off that starts at today's
         * midnight.
         */
        @JvmStatic
        fun getDosesAfter(primaryKey: Int): List<LoadingDoseData> {
            val lastLogDate = MedicationConsumptionLogAccess.getLatestInjectedDate(primaryKey)
            val lastLogDateCal = Calendar.getInstance()
            lastLogDateCal[Calendar.HOUR_OF_DAY] = 0
            lastLogDateCal[Calendar.MINUTE] = 0
            lastLogDateCal[Calendar.SECOND] = 0
            lastLogDateCal[Calendar.MILLISECOND] = 0
            // Example with today's midnight as T: if the latest injection fell on today, the
            // cut-off becomes T+24h-1h. Only doses after 23:00 today are then returned.
            if (AppUtils.stripTime(lastLogDate) == AppUtils.stripTime(lastLogDateCal.timeInMillis)) {
                lastLogDateCal.add(Calendar.DAY_OF_YEAR, 1)
                lastLogDateCal.add(Calendar.HOUR_OF_DAY, -1)
            } else {
                // Otherwise, if a row sits exactly at the stripped midnight, the cut-off moves to
                // T-1h so that dose passes the strict > test. With no such row, a dose at exactly
                // T is left out.
                if (hasDoseOn(AppUtils.stripTime(lastLogDateCal.timeInMillis))) {
                    lastLogDateCal.add(Calendar.HOUR_OF_DAY, -1)
                }
            }
            var doses: List<LoadingDoseData> = LoadingDoseAccess(DatabaseManager.getInstance().acquire()).selectWhere(dateColumn+ " > " + lastLogDateCal.timeInMillis + " AND " + deleteStatusColumn + NOT_DELETED_SUFFIX, dateColumn)
            if (doses.isEmpty()) {
                doses = ArrayList()
            }
            return doses
        }

        /**
         * Uses the same cut-off as getDosesAfter, except that stepping back to include a midnight
         * dose depends on the PREF_IS_RISA flag.
         */
        @JvmStatic
        fun getUpcomingDoses(primaryKey: Int): List<LoadingDoseData> {
            val lastLogDate = MedicationConsumptionLogAccess.getLatestInjectedDate(primaryKey)

            val currentDate = Calendar.getInstance()
            currentDate[Calendar.HOUR_OF_DAY] = 0
            currentDate[Calendar.MINUTE] = 0
            currentDate[Calendar.SECOND] = 0
            currentDate[Calendar.MILLISECOND] = 0
            if (AppUtils.stripTime(lastLogDate) == AppUtils.stripTime(currentDate.timeInMillis)) {
                currentDate.add(Calendar.DAY_OF_YEAR, 1) // next day
                currentDate.add(Calendar.HOUR_OF_DAY, -1)
            } else {
                // With the flag set, a dose at exactly midnight always moves the cut-off back one
                // hour. Without the flag, the cut-off moves back only when
                // AppUtils.isWithinDoseWindow rejects the stripped midnight time.
                val isRisa = EncryptedPrefsManager.getInstance().getBooleanObject("PREF_IS_RISA", false)
                if (isRisa) {
                    if (hasDoseAtCalendar(currentDate)) {
                        currentDate.add(Calendar.HOUR_OF_DAY, -1)
                    }
                } else {
                    if (hasDoseAtCalendar(currentDate)) {
                        val currentTime = AppUtils.stripTime(currentDate.timeInMillis)
                        // Check if within the time window
                        if (!AppUtils.isWithinDoseWindow(currentTime)) {
                            currentDate.add(Calendar.HOUR_OF_DAY, -1)
                        }
                    }
                }
            }
            // Strict > against the final cut-off, sorted oldest first, flagged rows excluded.
            var doses: List<LoadingDoseData> = LoadingDoseAccess(DatabaseManager.getInstance().acquire()).selectWhere(dateColumn + " > " + currentDate.timeInMillis + " AND " + deleteStatusColumn + NOT_DELETED_SUFFIX, dateColumn) as ArrayList<LoadingDoseData>
            if (doses.isEmpty()) {
                doses = ArrayList()
            }
            return doses
        }

        /**
         * True when any row is flagged for deletion, which means deleteMarkedDoses has something
         * to remove.
         */
        @JvmStatic
        val hasDeletedDoses: Boolean
            get() {
                val loadingDoseDao = LoadingDoseAccess(DatabaseManager.getInstance().acquire())
                return (loadingDoseDao.selectWhere("$deleteStatusColumn= 1", "") as ArrayList<LoadingDoseData>)
                    .isNotEmpty()
            }

        /**
         * Physically removes flagged rows. Until then they stay in the table and countDoses still
         * counts them.
         */
        @JvmStatic
        fun deleteMarkedDoses() {
            val loadingDoseDao = LoadingDoseAccess(DatabaseManager.getInstance().acquire())
            loadingDoseDao.deleteWhere("$deleteStatusColumn= 1")
        }

        /**
         * Exact match on the stored millisecond value, not a day range: a dose at 08:00 does not
         * match that day's midnight. Flagged rows still count.
         */
        @JvmStatic
        fun hasDoseOn(timestamp: Long): Boolean {
            val start = timestamp
            val loadingDoseDao =
                LoadingDoseAccess(DatabaseManager.getInstance().acquire())
            val valueList = loadingDoseDao.selectWhere(
                "$dateColumn == $start",
                dateColumn
            ) as ArrayList<LoadingDoseData>
            return valueList.isNotEmpty()
        }

        /**
         * Same exact-value test as hasDoseOn, without ordering, and it does not exclude flagged
         * rows.
         */
        @JvmStatic
        fun hasDoseAt(timestamp: Long): Boolean {
            val loadingDoseDao =
                LoadingDoseAccess(DatabaseManager.getInstance().acquire())
            return (loadingDoseDao.selectWhere("$dateColumn= $timestamp", "") as ArrayList<LoadingDoseData>).isNotEmpty()
        }

        /**
         * Compares the calendar's current millisecond value, so callers must zero the time fields
         * first to test a midnight dose.
         */
        @JvmStatic
        fun hasDoseAtCalendar(calendar: Calendar): Boolean {
            val loadingDoseDao = LoadingDoseAccess(
                DatabaseManager.getInstance().acquire()
            )

            return (loadingDoseDao.selectWhere("$dateColumn == " + calendar.timeInMillis, dateColumn) as ArrayList<LoadingDoseData>).isNotEmpty()
        }

        /**
         * Searches the whole day of timestamp, inclusive at both ends. SQLite applies the column's
         * integer affinity to the quoted bounds, so the comparison stays numeric. Returns the
         * first row's notes, or an empty string when the day has no row. Flagged rows are not
         * filtered out.
         */
        @JvmStatic
        fun getMissedNotesOn(timestamp: Long): String? {
            val start = AppUtils.stripTime(timestamp)
            val end = AppUtils.endOfDayMillis(timestamp)
            val loadingDoseDao =
                LoadingDoseAccess(DatabaseManager.getInstance().acquire())
            val content = (dateColumn
                    + " between '" + start + "' and '" + end + "'")
            val valueList = loadingDoseDao.selectWhere(content, "")
            if (valueList != null && !valueList.isEmpty()) {
                return valueList[0]!!.label
            }
            return ""
        }

        /**
         * Precondition: a row must exist at exactly this timestamp, because the first element is
         * read without a check.
         */
        @JvmStatic
        fun getDoseAt(timestamp: Long?): LoadingDoseData? {
            val loadingDoseDao = LoadingDoseAccess(
                DatabaseManager.getInstance().acquire()
            )
            val valueList = loadingDoseDao.selectWhere("$dateColumn= $timestamp", "") as ArrayList<LoadingDoseData>
            return valueList[0]
        }

        /**
         * Changes only the first row found in the day. Other rows on that day keep their notes,
         * and nothing happens when the day has no row.
         */
        @JvmStatic
        fun setMissedNotes(timestamp: Long, notes: String?) {
            val start = AppUtils.stripTime(timestamp)
            val end = AppUtils.endOfDayMillis(timestamp)
            val loadingDoseDao =
                LoadingDoseAccess(DatabaseManager.getInstance().acquire())
            val content = (dateColumn
                    + " between '" + start + "' and '" + end + "'")
            val valueList = loadingDoseDao.selectWhere(content, "")
            if (valueList == null || valueList.isEmpty()) return
            val doseData = valueList[0]!!
            doseData.label = notes
            // doseAmount holds the row id (see readRows), so this update targets exactly the row
            // that was read.
            loadingDoseDao.updateEntity(doseData, "$idColumn = '" + doseData.doseAmount + "'")
        }

        /**
         * Sets SyncStatus on every row whose date equals timeStamp, passing conflictMode as the
         * conflict algorithm. The timestamp is bound as an argument rather than concatenated into
         * the SQL.
         */
        fun updateSyncStatus(status: Int, timeStamp: Long) {
            val loadingDoseDao =
                LoadingDoseAccess(DatabaseManager.getInstance().acquire())
            val values = ContentValues()
            values.put(syncStatusColumn, status)
            loadingDoseDao.database.update(tableName, conflictMode, values, "$dateColumn= ?", arrayOf(timeStamp.toString()))
        }

        /**
         * Returns an empty list whenever the reminder table has no rows, whatever doses exist.
         */
        @JvmStatic
        fun getRecentDoses(primaryKey: Int): ArrayList<LoadingDoseData> {
            val lastLogDate = MedicationConsumptionLogAccess.getLatestInjectedDate(primaryKey)

            val medicationReminderDao = MedicationReminderDao(DatabaseManager.getInstance().acquire())
            val medicationReminderData = medicationReminderDao.selectAll("") as MutableList<MedicationReminderData>

            if (medicationReminderData.isNotEmpty()) {
                val currentDate = Calendar.getInstance()
                currentDate[Calendar.HOUR_OF_DAY] = 0
                currentDate[Calendar.MINUTE] = 0
                currentDate[Calendar.SECOND] = 0
                currentDate[Calendar.MILLISECOND] = 0

                // Example with today's midnight as T: a same-day injection moves the cut-off to
                // T+24h, otherwise it becomes T-8h, which is 16:00 yesterday. The >= keeps doses
                // dated exactly at the cut-off.
                if (AppUtils.stripTime(lastLogDate) == AppUtils.stripTime(currentDate.timeInMillis)) {
                    currentDate.add(Calendar.DAY_OF_YEAR, 1) // next day
                } else {
                    currentDate.add(Calendar.HOUR_OF_DAY, -8)
                }
                val loadingDoseDao = LoadingDoseAccess(
                    DatabaseManager.getInstance().acquire()
                )

                val doses = loadingDoseDao.selectWhere(dateColumn + " >= " + currentDate.timeInMillis + " AND " + deleteStatusColumn + NOT_DELETED_SUFFIX, dateColumn) as ArrayList<LoadingDoseData>

                if (doses.isNotEmpty()){
                    // Several rows can share one date, so only the first row per timestamp is
                    // returned.
                    return removeDuplicatesByDate(doses)
                }else
                    return ArrayList()
            }
            return ArrayList()
        }

        /**
         * Keeps the first row for each timestamp and preserves the input order. The nested scan is
         * quadratic in the size of the list.
         */
        private fun removeDuplicatesByDate(list: ArrayList<LoadingDoseData>): ArrayList<LoadingDoseData> {
            val uniqueList = ArrayList<LoadingDoseData>()

            for (i in list) {
                var isDuplicate = false
                for (u in uniqueList) {
                    if (u.timestamp == i.timestamp) {
                        isDuplicate = true
                        break
                    }
                }
                if (!isDuplicate) {
                    uniqueList.add(i)
                }
            }

            return uniqueList
        }
    }
}
