/*
 * Stores goal check-ins in the CheckinAccess table through BaseDao. toContentValues and readRows
 * translate between CheckinItem and the columns, placing several item fields in columns of other
 * names. Every companion helper builds a fresh CheckinAccess over
 * DatabaseManager.getInstance().acquire() and runs one query or update. The SQL constants give the
 * schema and a copy, drop and rename sequence for rebuilding the table. getKeepUpCardStreak joins
 * check-ins with GoalAccess, reads the rows into one goal series at a time, and returns the first
 * goal id whose series passes evaluateTrend.
 */
package com.dorviza.upadac.access

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorviza.patientapp.database.BaseDao
import com.dorviza.patientapp.manager.DatabaseManager
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.upadac.pojo.CheckinItem
import net.sqlcipher.Cursor

class CheckinAccess(database: SupportSQLiteDatabase?) : BaseDao<CheckinItem>(database) {

    /**
     * One goal's percent and value readings, in cursor order (newest first). getKeepUpCardStreak
     * reuses one instance and gives it fresh lists whenever the goal id changes.
     */
    private class ProgressSeries {
        var progressPercents: MutableList<Int> = ArrayList()
        var progressValues: MutableList<Int> = ArrayList()
        var goalId = 0
    }

    /**
     * Scratch reference overwritten by every toContentValues call and by every row in readRows.
     */
    private var currentItem: CheckinItem? = null

    override fun getTableName(): String =
        TABLE_NAME

    override fun getKeyColumn(): String =
        COLUMN_ID

    override fun getColumns(): Array<String> {
        return arrayOf(
            COLUMN_ID,
            COLUMN_DATE,
            COLUMN_GOAL_ID,
            COLUMN_NOTE,
            COLUMN_PROGRESS_VAL,
            COLUMN_PROGRESS_PER,
            COLUMN_COMPLETE_DATE,
            COLUMN_COMPLETE_ACTIVITY,
            COLUMN_TIMESTAMP
        )
    }

    /**
     * The id column is never written, so inserts get an AUTOINCREMENT id. A null argument fails at
     * the first !!. The mapping is elapsed to date, duration to goal id, priority to percent,
     * rating to value, startTime to complete date and points to complete activity.
     */
    override fun toContentValues(checkinItem: CheckinItem?): ContentValues {
        currentItem = checkinItem
        val values = ContentValues()
        values.put(COLUMN_DATE, currentItem!!.elapsed)
        values.put(COLUMN_NOTE, currentItem!!.note)
        values.put(COLUMN_GOAL_ID, currentItem!!.duration)
        values.put(COLUMN_PROGRESS_PER, currentItem!!.priority)
        values.put(COLUMN_PROGRESS_VAL, currentItem!!.rating)
        values.put(COLUMN_COMPLETE_DATE, currentItem!!.startTime)
        values.put(COLUMN_COMPLETE_ACTIVITY, currentItem!!.points)
        // The timestamp comes from AppUtils.stripTime applied to the current time, not from the
        // item. findItemSince applies the same transform to its argument before comparing.
        values.put(COLUMN_TIMESTAMP, AppUtils.stripTime(System.currentTimeMillis()))
        return values
    }

    override fun readRows(cursor: Cursor): List<CheckinItem> {
        val list: MutableList<CheckinItem> = ArrayList()
        // use closes the cursor on every exit. An empty cursor fails moveToFirst and yields an
        // empty list.
        cursor.use {
            if (cursor.moveToFirst()) {
                do {
                    currentItem = CheckinItem()
                    // Reads back the mapping that toContentValues writes, and adds two more: the
                    // row id goes into count and the stored timestamp into endTime.
                    currentItem!!.count = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID))
                    currentItem!!.duration =
                        cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_GOAL_ID))
                    currentItem!!.note = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NOTE))
                    currentItem!!.elapsed =
                        cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_DATE))
                    currentItem!!.priority =
                        cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROGRESS_PER))
                    currentItem!!.rating =
                        cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROGRESS_VAL))
                    currentItem!!.startTime =
                        cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_COMPLETE_DATE))
                    currentItem!!.points =
                        cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_COMPLETE_ACTIVITY))
                    currentItem!!.endTime =
                        cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TIMESTAMP))
                    list.add(currentItem!!)
                } while (cursor.moveToNext())
            }
        }
        return list
    }

    companion object {
        const val TABLE_NAME = "CheckinAccess"
        private const val TABLE_NAME_COPY = "CheckinAccessCopy"
        private const val COLUMN_ID = "checkinId"
        const val COLUMN_DATE = "checkinDate"
        const val COLUMN_GOAL_ID = "goalId"
        private const val COLUMN_NOTE = "checkinNote"
        private const val COLUMN_PROGRESS_VAL = "checkinProgressVal"
        const val COLUMN_PROGRESS_PER = "checkinProgressPer"
        private const val COLUMN_COMPLETE_DATE = "checkinCompleteDate"
        private const val COLUMN_COMPLETE_ACTIVITY = "checkinCompleteActivity"
        private const val COLUMN_TIMESTAMP = "checkinTimeStamp"

        /**
         * The timestamp column defaults to 0, so rows inserted without it still compare cleanly in
         * findItemSince.
         */
        const val CREATE_TABLE_SQL =
            "CREATE TABLE " + TABLE_NAME + " (" + COLUMN_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
                    COLUMN_DATE + " INTEGER, " + COLUMN_GOAL_ID + " INTEGER, " + COLUMN_NOTE + " TEXT, " +
                    COLUMN_PROGRESS_VAL + " INTEGER, " + COLUMN_PROGRESS_PER + " INTEGER, " +
                    COLUMN_COMPLETE_DATE + " INTEGER, " + COLUMN_TIMESTAMP + " INTEGER DEFAULT 0, " + COLUMN_COMPLETE_ACTIVITY + " INTEGER)"
        /**
         * Same columns and types as CREATE_TABLE_SQL under the copy name, so COPY_DATA_SQL's
         * column lists line up one to one.
         */
        const val CREATE_TABLE_COPY_SQL = "CREATE TABLE " + TABLE_NAME_COPY + " (" + COLUMN_ID +
                " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " + COLUMN_DATE + " INTEGER, " + COLUMN_GOAL_ID + " INTEGER, " +
                COLUMN_NOTE + " TEXT, " + COLUMN_PROGRESS_VAL + " INTEGER, " + COLUMN_PROGRESS_PER + " INTEGER, " + COLUMN_COMPLETE_DATE +
                " INTEGER, " + COLUMN_TIMESTAMP + " INTEGER DEFAULT 0, " + COLUMN_COMPLETE_ACTIVITY + " INTEGER)"
        /**
         * Rebuild sequence: run CREATE_TABLE_COPY_SQL, then this statement, then DROP_TABLE_SQL,
         * then RENAME_TABLE_SQL. Ids are copied explicitly, so existing check-ins keep their ids.
         */
        const val COPY_DATA_SQL = "INSERT INTO '" + TABLE_NAME_COPY + "'" + "(" + COLUMN_ID + "," + COLUMN_DATE + "," + COLUMN_GOAL_ID +
                "," + COLUMN_NOTE + "," + COLUMN_PROGRESS_VAL + "," + COLUMN_PROGRESS_PER + "," + COLUMN_COMPLETE_DATE + "," +
                COLUMN_TIMESTAMP + "," + COLUMN_COMPLETE_ACTIVITY + ")" + " SELECT " + COLUMN_ID + "," + COLUMN_DATE + "," + COLUMN_GOAL_ID +
                "," + COLUMN_NOTE + "," + COLUMN_PROGRESS_VAL + "," + COLUMN_PROGRESS_PER + "," + COLUMN_COMPLETE_DATE + "," +
                COLUMN_TIMESTAMP + "," + COLUMN_COMPLETE_ACTIVITY + " FROM '" + TABLE_NAME + "'"
        const val DROP_TABLE_SQL = "DROP TABLE IF EXISTS '" + TABLE_NAME + "'"
        const val RENAME_TABLE_SQL = "ALTER TABLE '" + TABLE_NAME_COPY + "' RENAME TO '" + TABLE_NAME + "'"
        /**
         * Adds the timestamp column to a table created without it. Its declared type differs from
         * the INTEGER used in CREATE_TABLE_SQL.
         */
        const val ADD_TIMESTAMP_COLUMN_SQL = "ALTER TABLE "+ TABLE_NAME +" add column " + COLUMN_TIMESTAMP + " DATETIME DEFAULT 0"

        @JvmStatic
        fun update5(checkItem: CheckinItem) {
            val values = ContentValues()
            values.put(COLUMN_DATE, checkItem.elapsed)
            values.put(COLUMN_PROGRESS_VAL, checkItem.rating)
            values.put(COLUMN_PROGRESS_PER, checkItem.priority)
            values.put(COLUMN_NOTE, checkItem.note)
            // The row is matched on checkItem.count, which readRows fills from the id column.
            val whereArgs = arrayOf(checkItem.count.toString())
            val res = CheckinAccess(DatabaseManager.getInstance().acquire()).database
            // Only date, value, percent and note change; goal id, completion fields and timestamp
            // keep their stored values. CONFLICT_ROLLBACK rolls back the transaction if a
            // constraint conflict occurs.
            res.update(TABLE_NAME, SQLiteDatabase.CONFLICT_ROLLBACK, values, "$COLUMN_ID = ?", whereArgs)
        }

        @JvmStatic
        fun deleteById(id: Int) {
            val res = CheckinAccess(DatabaseManager.getInstance().acquire())
            // The id is written into the where clause itself, so the argument array stays empty.
            res.deleteWhere("$COLUMN_ID = $id", arrayOf())
        }

        @JvmStatic
        fun getPagedItems(goalId: Int, limit: Int, offset: Int): List<CheckinItem>? {
            val res = CheckinAccess(DatabaseManager.getInstance().acquire())
            // LIMIT and OFFSET ride on the order-by text. For example, limit 10 and offset 20
            // return the 21st to 30th newest check-ins of the goal.
            val matching = res.selectWhere(
                "$COLUMN_GOAL_ID = $goalId",
                "$COLUMN_DATE DESC LIMIT $limit OFFSET $offset")
            // Every list helper returns null instead of an empty list. The !! throws if
            // selectWhere itself returns null.
            return if (matching!!.isNotEmpty()) { matching.toList() } else null
        }

        @JvmStatic
        fun getRecentActiveItems(goalId: Int): List<CheckinItem>? {
            val res = CheckinAccess(DatabaseManager.getInstance().acquire())
            // At most the 30 newest check-ins that have a progress value above 0.
            val matching = res.selectWithLimit(
                "$COLUMN_GOAL_ID = $goalId AND $COLUMN_PROGRESS_VAL>0",
                arrayOf(), "$COLUMN_DATE DESC", "30")
            return if (matching!!.isNotEmpty()) { matching.toList() } else null
        }

        @JvmStatic
        fun getItemsWithPercentProgress(goalId: Int): List<CheckinItem>? {
            val res = CheckinAccess(DatabaseManager.getInstance().acquire())
            // Only check-ins with a progress percent above 0, newest first.
            val matching = res.selectWhere(
                "$COLUMN_GOAL_ID = $goalId AND $COLUMN_PROGRESS_PER>0",
                "$COLUMN_DATE DESC")
            return if (matching!!.isNotEmpty()) { matching.toList() } else null
        }

        @JvmStatic
        fun getItemsByGoal(goalId: Int): List<CheckinItem>? {
            val res = CheckinAccess(DatabaseManager.getInstance().acquire())
            val matching = res.selectWhere("$COLUMN_GOAL_ID = $goalId", "$COLUMN_DATE DESC")
            return if (matching!!.isNotEmpty()) { matching.toList() } else null
        }

        fun findItemSince(goalId: Int, timestamp: Long): CheckinItem? {
            val res = CheckinAccess(DatabaseManager.getInstance().acquire())
            // Both sides go through stripTime. The empty order leaves the returned match as
            // whichever qualifying row the query yields first.
            val matches = res.selectWhere("$COLUMN_GOAL_ID = $goalId AND $COLUMN_TIMESTAMP >= " + AppUtils.stripTime(timestamp), "")
            return if(matches!!.isNotEmpty()) { matches[0] } else null
        }

        // Looks through the check-ins of active goals without a keep-up card and
        // returns the id of a goal whose recent progress qualifies, or 0.
        @JvmStatic
        fun getKeepUpCardStreak(): Int {
            // Selects rows with a positive percent or value for active goals whose keep-up card
            // flag is 0 and which have at least three check-ins in total. The count includes rows
            // without progress, so a goal can contribute fewer than three rows. Rows are sorted by
            // goal id, then newest date first.
            val sql = ("Select " +
                    TABLE_NAME + "." + COLUMN_GOAL_ID + "," +
                    TABLE_NAME + "." + COLUMN_PROGRESS_PER + "," +
                    TABLE_NAME + "." + COLUMN_PROGRESS_VAL + "," +
                    "GoalAccess.goalKeepUpCard from " +
                    TABLE_NAME + " INNER JOIN GoalAccess on " +
                    TABLE_NAME + "." + COLUMN_GOAL_ID + "=GoalAccess.goalId" +
                    " where (" + TABLE_NAME + "." + COLUMN_PROGRESS_PER +
                    ">0 or " + TABLE_NAME + "." + COLUMN_PROGRESS_VAL + ">0) " +
                    "and " + TABLE_NAME + "." + COLUMN_GOAL_ID + " in(" +
                    "Select " + COLUMN_GOAL_ID + " from " + TABLE_NAME +
                    " GROUP by " + COLUMN_GOAL_ID + " " +
                    "HAVING Count(" + COLUMN_ID + ")>=3) " +
                    "and GoalAccess.goalActive=1 and GoalAccess.goalKeepUpCard" +
                    "= 0 ORDER by " + TABLE_NAME + "." + COLUMN_GOAL_ID + "," +
                    TABLE_NAME + "." + COLUMN_DATE + " DESC ")

            val res = CheckinAccess(DatabaseManager.getInstance().acquire())
            val cursor = res.database.query(sql)
            try {
            val cursorCount = cursor.count
            var cursorCounts = 0
            var startFind = true
            cursor.moveToFirst()
            var goalId: Int
            var previousGoalId = 0
            var goToCheckAscending = false
            var keepUpCardCount = 0
            val goalItem = ProgressSeries()
            while (cursorCounts < cursorCount) {
                // goalItem.goalId is overwritten with the current row's goal before the previous
                // series is evaluated, which is why evaluateTrend receives previousGoalId. Trace:
                // rows for goal 5 carry percents 10, 20, 30; at the first goal-7 row,
                // evaluateTrend(5, series) sees 10, 20, 30 and returns 5.
                goalItem.goalId = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_GOAL_ID))
                goalId = goalItem.goalId
                // previousGoalId starts at 0, so the first row never counts as a goal change.
                if (previousGoalId != 0 && previousGoalId != goalId) {
                    goToCheckAscending = true
                }
                if (goToCheckAscending) {
                    keepUpCardCount = evaluateTrend(previousGoalId, goalItem)
                    // A positive result ends the scan immediately; the finally block still closes
                    // the cursor.
                    if(keepUpCardCount > 0) return keepUpCardCount
                    previousGoalId = goalItem.goalId
                    // Fresh lists keep the finished goal's readings out of the next goal's series.
                    goalItem.progressPercents = ArrayList()
                    goalItem.progressValues = ArrayList()
                    goToCheckAscending = false
                    startFind = false
                } else {
                    previousGoalId = goalItem.goalId
                }
                // Runs after any reset, so the row that revealed the new goal becomes that goal's
                // first reading.
                goalItem.progressPercents.add(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROGRESS_PER)))
                goalItem.progressValues.add(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_PROGRESS_VAL)))
                cursor.moveToNext()
                cursorCounts++
            }
            return when {
                // The loop never evaluates the last goal's series, so it is evaluated here.
                // Otherwise keepUpCardCount is 0, since any positive result has
                // already returned.
                cursorCount > 0 -> evaluateTrend(previousGoalId, goalItem)
                else -> keepUpCardCount
            }
            } finally {
                cursor.close()
            }
        }

        // Keeps at most the first three entries of each series and returns the
        // given value when either series passes checkAscending, else 0.
        private fun evaluateTrend(value: Int, series: ProgressSeries): Int {
            // Rows arrive newest first, so keeping entries 0 to 2 keeps the three most recent
            // readings. Shorter series are used as they are.
            if(series.progressPercents.size >= 3) {
                series.progressPercents = series.progressPercents.subList(0, 3)
                series.progressValues = series.progressValues.subList(0, 3)
            }
            // Percent and value are judged separately; one passing series is enough.
            val hasPercentWon = checkAscending(series.progressPercents) > 0
            val hasValueWon = checkAscending(series.progressValues) > 0

            return if (hasPercentWon || hasValueWon) value
            else 0
        }

        // 1 when no entry is zero or greater than the one after it, else -1.
        private fun checkAscending(list: List<Int>): Int {
            // Lists of zero or one entries skip the loop and return 1. For example, 10, 20, 30
            // passes, while 30, 20, 10 and 0, 5, 9 both fail.
            val size = list.size - 1
            for (i in 0 until size) {
                if (list[i] > list[i + 1] || list[i] == 0) {
                    return -1
                }
            }
            return 1
        }
    }
}
