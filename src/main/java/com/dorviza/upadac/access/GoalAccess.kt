/*
 * Stores the user's goals in the GoalAccess table and answers the goal queries the app needs. The
 * instance methods plug into BaseDao: readRows turns cursor rows into GoalItem objects and
 * toContentValues turns a GoalItem back into column values, both going through the shared
 * currentItem field. Each companion function opens a fresh GoalAccess on the connection from
 * DatabaseManager and either runs raw SQL or calls BaseDao's selectWhere, update and deleteWhere.
 * getCheckInCard also reads and writes GoalRemainderAccess and queries CheckinAccess, so the three
 * tables work together to decide when a goal is due for a check-in.
 */
package com.dorviza.upadac.access

import android.content.ContentValues
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dorviza.patientapp.database.BaseDao
import com.dorviza.patientapp.manager.DatabaseManager
import com.dorviza.patientapp.utils.AppUtils
import com.dorviza.upadac.data.Dimensions
import com.dorviza.upadac.data.GoalCheckInCard
import com.dorviza.upadac.pojo.GoalItem
import kotlin.jvm.JvmStatic
import net.sqlcipher.Cursor

/**
 * Database access class for the Goal table.
 */
class GoalAccess(database: SupportSQLiteDatabase?) : BaseDao<GoalItem>(database) {

    /**
     * Holds the last GoalItem built by readRows or passed to toContentValues; it is overwritten on
     * every row and every call, so its value only matters inside the method that just set it.
     */
    private var currentItem: GoalItem? = null

    override fun getKeyColumn(): String {
        return GOAL_ID_COLUMN
    }

    override fun getTableName(): String {
        return TABLE_NAME
    }

    override fun getColumns(): Array<String> {
        return arrayOf(GOAL_ID_COLUMN, GOAL_DATE_COLUMN, GOAL_DESCRIPTION_COLUMN, GOAL_FREQUENCY_COLUMN, GOAL_ACTIVE_COLUMN, GOAL_COMPLETED_DATE_COLUMN, GOAL_KEEP_UP_CARD_COLUMN)
    }

    /**
     * Maps each row onto GoalItem fields by column name: goalId goes into priority, goalDate into
     * targetDate, goalDescription into title, goalFrequency into status, goalActive into progress,
     * goalCompletedDate into updatedAt and goalKeepUpCard into weight. An empty cursor yields an
     * empty list, and the cursor is closed on the way out.
     */
    override fun readRows(cursor: Cursor): List<GoalItem> {
        val goals = ArrayList<GoalItem>()
        cursor.use {
            if (cursor.moveToFirst()) {
                do {
                    currentItem = GoalItem()
                    currentItem!!.priority = cursor.getInt(cursor.getColumnIndexOrThrow(GOAL_ID_COLUMN))
                    currentItem!!.targetDate = cursor.getLong(cursor.getColumnIndexOrThrow(GOAL_DATE_COLUMN))
                    currentItem!!.title = cursor.getString(cursor.getColumnIndexOrThrow(GOAL_DESCRIPTION_COLUMN))
                    currentItem!!.status = cursor.getInt(cursor.getColumnIndexOrThrow(GOAL_FREQUENCY_COLUMN))
                    currentItem!!.progress = cursor.getInt(cursor.getColumnIndexOrThrow(GOAL_ACTIVE_COLUMN))
                    currentItem!!.updatedAt = cursor.getLong(cursor.getColumnIndexOrThrow(GOAL_COMPLETED_DATE_COLUMN))
                    currentItem!!.weight = cursor.getInt(cursor.getColumnIndexOrThrow(GOAL_KEEP_UP_CARD_COLUMN))


                    goals.add(currentItem!!)
                } while (cursor.moveToNext())
            }
        }
        return goals
    }

    /**
     * Writes the date, description, active flag, frequency and keep-up flag from the matching
     * GoalItem fields. goalId is not included, so an insert built from these values lets the
     * AUTOINCREMENT key assign the id.
     */
    override fun toContentValues(`object`: GoalItem?): ContentValues {
        currentItem = `object`
        val contentValues = ContentValues()
        contentValues.put(GOAL_DATE_COLUMN, currentItem!!.targetDate)
        contentValues.put(GOAL_DESCRIPTION_COLUMN, currentItem!!.title)
        contentValues.put(GOAL_ACTIVE_COLUMN, currentItem!!.progress)
        contentValues.put(GOAL_FREQUENCY_COLUMN, currentItem!!.status)
        contentValues.put(GOAL_KEEP_UP_CARD_COLUMN, currentItem!!.weight)
        return contentValues
    }

    companion object {
        const val TABLE_NAME = "GoalAccess"
        private const val COPY_TABLE_NAME = "GoalAccessCopy"

        const val GOAL_ID_COLUMN = "goalId"
        private const val GOAL_DATE_COLUMN = "goalDate"
        private const val GOAL_DESCRIPTION_COLUMN = "goalDescription"
        private const val GOAL_FREQUENCY_COLUMN = "goalFrequency"
        const val GOAL_ACTIVE_COLUMN = "goalActive"
        private const val GOAL_COMPLETED_DATE_COLUMN = "goalCompletedDate"
        const val GOAL_KEEP_UP_CARD_COLUMN = "goalKeepUpCard"


        /**
         * getCheckInCard treats goalFrequency 0 as a 7-day period and 1 as a 30-day period.
         * Queries treat goalActive 1 as active, and completeGoal sets it to 0.
         */
        const val CREATE_TABLE_SQL = ("CREATE TABLE " + TABLE_NAME
                + " (" + GOAL_ID_COLUMN + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
                + GOAL_DATE_COLUMN + " INTEGER, "
                + GOAL_DESCRIPTION_COLUMN + " TEXT, "
                + GOAL_FREQUENCY_COLUMN + " INTEGER, "
                + GOAL_ACTIVE_COLUMN + " INTEGER, "
                + GOAL_COMPLETED_DATE_COLUMN + " INTEGER, "
                + GOAL_KEEP_UP_CARD_COLUMN + " INTEGER)")

        /**
         * Run in the order CREATE_COPY_TABLE_SQL, COPY_DATA_SQL, DROP_TABLE_SQL, RENAME_TABLE_SQL,
         * these statements rebuild the table under the same name while keeping every row and its
         * goalId. The copy's schema must list every column that COPY_DATA_SQL names.
         */
        const val CREATE_COPY_TABLE_SQL = ("CREATE TABLE " + COPY_TABLE_NAME
                + " (" + GOAL_ID_COLUMN + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
                + GOAL_DATE_COLUMN + " INTEGER, "
                + GOAL_DESCRIPTION_COLUMN + " TEXT, "
                + GOAL_FREQUENCY_COLUMN + " INTEGER, "
                + GOAL_ACTIVE_COLUMN + " INTEGER, "
                + GOAL_COMPLETED_DATE_COLUMN + " INTEGER, "
                + GOAL_KEEP_UP_CARD_COLUMN + " INTEGER)")

        const val COPY_DATA_SQL = ("INSERT INTO '" + COPY_TABLE_NAME
                + "'(" + GOAL_ID_COLUMN + "," + GOAL_DATE_COLUMN + "," + GOAL_DESCRIPTION_COLUMN + "," + GOAL_FREQUENCY_COLUMN + "," + GOAL_ACTIVE_COLUMN + "," + GOAL_COMPLETED_DATE_COLUMN + "," + GOAL_KEEP_UP_CARD_COLUMN + ") SELECT "
                + GOAL_ID_COLUMN + "," + GOAL_DATE_COLUMN + "," + GOAL_DESCRIPTION_COLUMN + "," + GOAL_FREQUENCY_COLUMN + "," + GOAL_ACTIVE_COLUMN + "," + GOAL_COMPLETED_DATE_COLUMN + "," + GOAL_KEEP_UP_CARD_COLUMN + " FROM '"
                + TABLE_NAME + "'")

        const val DROP_TABLE_SQL = "DROP TABLE IF EXISTS '$TABLE_NAME'"
        const val RENAME_TABLE_SQL = "ALTER TABLE '$COPY_TABLE_NAME' RENAME TO '$TABLE_NAME'"

        /**
         * Walks the active goals, oldest goal date first, each joined with its stored remainder.
         * It returns a card for the first goal whose current period has passed without a check-in.
         * The card's rating is the whole days since the goal date, points is the period boundary
         * in days, duration is the frequency, note is the description and checkInCount is the goal
         * id. When a check-in exists in the current period, the new boundary is saved as the
         * goal's remainder and the loop moves on.
         */
        @JvmStatic
        fun getCheckInCard(): GoalCheckInCard? {

            var result: GoalCheckInCard? = null

            try {
                val access = GoalAccess(DatabaseManager.getInstance().acquire())
                // The left join keeps goals that have no GoalRemainderAccess row yet.
                val cursor = access.database.query("select " + TABLE_NAME + ".*,GoalRemainderAccess.goalRemainder from " + TABLE_NAME +
                        " left join GoalRemainderAccess on " + TABLE_NAME + ".goalId = GoalRemainderAccess.goalId" +
                        " where " + GOAL_ACTIVE_COLUMN + " = 1 ORDER BY " + GOAL_DATE_COLUMN)

                cursor.use {
                val count = cursor.count
                cursor.moveToFirst()
                for (i in 0 until count) {
                    // Both timestamps pass through AppUtils.stripTime before subtracting, and the
                    // difference is divided by the milliseconds in a day and truncated, so a goal
                    // dated 17 days before today gives a rating of 17.
                    val now = AppUtils.stripTime(System.currentTimeMillis())
                    val then = AppUtils.stripTime(cursor.getLong(cursor.getColumnIndexOrThrow(GOAL_DATE_COLUMN)))
                    val difference = now - then
                    val daysSince = (difference / (60 * 60 * 1000 * 24)).toInt()
                    result = GoalCheckInCard()
                    result.rating = daysSince
                    result.points = cursor.getInt(cursor.getColumnIndexOrThrow(GoalRemainderAccess.GOAL_REMAINDER_COLUMN))
                    result.duration = cursor.getInt(cursor.getColumnIndexOrThrow(GOAL_FREQUENCY_COLUMN))
                    result.note = cursor.getString(cursor.getColumnIndexOrThrow(GOAL_DESCRIPTION_COLUMN))
                    result.checkInCount = cursor.getInt(cursor.getColumnIndexOrThrow(GOAL_ID_COLUMN))

                    // Check-in at the start of the current week (weekly) or 30-day period (otherwise)
                    val checkin = CheckinAccess.findItemSince(result.checkInCount, cursor.getLong(cursor.getColumnIndexOrThrow(GOAL_DATE_COLUMN)) + (result.rating - result.rating % (if (result.duration == 0) 7 else 30)) * 86400000L)

                    // Example for a weekly goal with rating 17: the check-in lookup starts 14 days
                    // after the goal date, weeks is 2 and weeksNeeded is 14. If the stored
                    // remainder is below 14 it becomes 14. With a check-in since day 14, that
                    // value is saved and the next goal is examined; otherwise the card is
                    // returned. A stored remainder of 14 or more means this period was already
                    // handled.
                    if (result.duration == 0) {
                        val weeks = result.rating / 7
                        if (weeks >= 1) {
                            val weeksNeeded = weeks * 7
                            if (result.points < weeksNeeded) {
                                result.points = weeksNeeded
                                if (checkin != null) {
                                    GoalRemainderAccess.saveRemainder(Dimensions(result.checkInCount, result.points))
                                } else {
                                    return result
                                }
                            }
                        }
                    } else if (result.duration == 1) {
                        // For a 30-day goal with rating 45, months is 1 and monthsNeeded is 30,
                        // which matches the lookup start of 30 days after the goal date. Any other
                        // frequency value skips both checks.
                        val months = result.rating / 30
                        if (months >= 1) {
                            val monthsNeeded = months * 30
                            if (result.points < monthsNeeded) {
                                result.points = monthsNeeded
                                if (checkin != null) {
                                    GoalRemainderAccess.saveRemainder(Dimensions(result.checkInCount, result.points))
                                } else {
                                    return result
                                }
                            }
                        }
                    }

                    // Reached when the goal needs no card, including any goal with a rating under
                    // 7 or 30 days.
                    cursor.moveToNext()
                }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reached after every row has been examined, or after an exception has been printed.
            return null
        }

        /**
         * Writes the date, active flag, frequency and description to the row whose goalId equals
         * item.priority, which is where readRows puts the id. The keep-up flag and the completed
         * date are left unchanged.
         */
        @JvmStatic
        fun updateGoal(item: GoalItem) {
            val values = ContentValues()
            values.put(GOAL_DATE_COLUMN, item.targetDate)
            values.put(GOAL_ACTIVE_COLUMN, item.progress)
            values.put(GOAL_FREQUENCY_COLUMN, item.status)
            values.put(GOAL_DESCRIPTION_COLUMN, item.title)

            val args = arrayOf(item.priority.toString())

            GoalAccess(DatabaseManager.getInstance().acquire()).database.update(TABLE_NAME, 1, values, "$GOAL_ID_COLUMN = ?", args)

        }

        /**
         * Sets the goal inactive and stamps the completion time, so the goal drops out of
         * activeGoals and getCheckInCard and shows up in inactiveGoals.
         */
        @JvmStatic
        fun completeGoal(goalId: Int) {
            val time = System.currentTimeMillis()
            val values = ContentValues()
            values.put(GOAL_ACTIVE_COLUMN, 0)
            values.put(GOAL_COMPLETED_DATE_COLUMN, time)
            val args = arrayOf(goalId.toString())


            GoalAccess(DatabaseManager.getInstance().acquire()).database.update(TABLE_NAME, 1, values, "$GOAL_ID_COLUMN = ?", args)
        }

        /**
         * Sets goalKeepUpCard to 1 on the row with this goalId; no other column changes.
         */
        @JvmStatic
        fun markKeepUpCard(goalId: Int) {
            val goalAccess = GoalAccess(DatabaseManager.getInstance().acquire())
            val values = ContentValues()
            values.put(GOAL_KEEP_UP_CARD_COLUMN, 1)
            goalAccess.database.update(TABLE_NAME, 1, values, GOAL_ID_COLUMN + "=" + goalId, arrayOf())
        }

        /**
         * Returns completed goals in ascending goal date order, or null instead of an empty list
         * when there are none, so callers must check for null.
         */
        @JvmStatic
        val inactiveGoals: MutableList<GoalItem>?
            get() {
                val access = GoalAccess(DatabaseManager.getInstance().acquire())
                val items = access.selectWhere(GOAL_ACTIVE_COLUMN + " = 0", GOAL_DATE_COLUMN + " ASC")
                return if (items.isEmpty()) null else items
            }

        /**
         * Works like inactiveGoals but selects goalActive = 1, and also returns null when there
         * are none.
         */
        @JvmStatic
        val activeGoals: MutableList<GoalItem>?
            get() {
                val access = GoalAccess(DatabaseManager.getInstance().acquire())
                val items = access.selectWhere(GOAL_ACTIVE_COLUMN + " = 1", GOAL_DATE_COLUMN + " ASC")
                return if (items.isEmpty()) null else items
            }

        /**
         * Returns active goals in goal date order, each carrying the checkinProgressPer of its
         * most recent check-in. If the query fails, it returns the items collected so far, which
         * may be an empty list.
         */
        @JvmStatic
        val activeGoalsWithProgress: MutableList<GoalItem>
            get() {
                val items = ArrayList<GoalItem>()

                try {
                    val access = GoalAccess(DatabaseManager.getInstance().acquire())
                    // The join picks, for each goal, the check-in row with the latest checkinDate.
                    // The goalActive = 1 test sits in the ON clause, so it only limits which
                    // check-in is joined: inactive goals still come back, without progress, which
                    // is why the loop keeps only rows with progress == 1.
                    val cursor = access.database.query("Select CheckinAccess.checkinProgressPer," + TABLE_NAME + ".* from " + TABLE_NAME
                            + " left join CheckinAccess" +
                            " on CheckinAccess.goalId=" + TABLE_NAME + "." + GOAL_ID_COLUMN +
                            " and CheckinAccess.checkinDate=" +
                            "(SELECT MAX(checkinDate) FROM CheckinAccess where " + TABLE_NAME + "." + GOAL_ID_COLUMN + " = CheckinAccess.goalId" +
                            " group by goalId ) and " + TABLE_NAME + "." + GOAL_ACTIVE_COLUMN + "=1 order by " + TABLE_NAME + "." + GOAL_DATE_COLUMN + " ASC")
                    cursor.use {
                    val count = cursor.count
                    cursor.moveToFirst()
                    for (i in 0 until count) {
                        val item = GoalItem()
                        item.checkinProgressPer = cursor.getInt(cursor.getColumnIndexOrThrow("checkinProgressPer"))
                        item.priority = cursor.getInt(cursor.getColumnIndexOrThrow(GOAL_ID_COLUMN))
                        item.targetDate = cursor.getLong(cursor.getColumnIndexOrThrow(GOAL_DATE_COLUMN))
                        item.title = cursor.getString(cursor.getColumnIndexOrThrow(GOAL_DESCRIPTION_COLUMN))
                        item.status = cursor.getInt(cursor.getColumnIndexOrThrow(GOAL_FREQUENCY_COLUMN))
                        item.progress = cursor.getInt(cursor.getColumnIndexOrThrow(GOAL_ACTIVE_COLUMN))
                        item.updatedAt = cursor.getLong(cursor.getColumnIndexOrThrow(GOAL_COMPLETED_DATE_COLUMN))
                        if (item.progress == 1) {
                            items.add(item)
                        }
                        cursor.moveToNext()
                    }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return items
            }

        /**
         * Returns the goal with that id, or null when no row matches.
         */
        @JvmStatic
        fun getGoal(goalId: Int): GoalItem? {
            val access = GoalAccess(DatabaseManager.getInstance().acquire())
            val items = access.selectWhere(GOAL_ID_COLUMN + " = " + goalId, "")
            return if (items!!.isNotEmpty()) items[0] else null
        }

        /**
         * Returns true once five or more goals are active; for example, four active goals give
         * false.
         */
        @JvmStatic
        fun hasMaxActiveGoals(): Boolean {

            val access = GoalAccess(DatabaseManager.getInstance().acquire())
            val cursor = access.database.query("Select " + GOAL_ID_COLUMN + " from " + TABLE_NAME + " where " + GOAL_ACTIVE_COLUMN + "=1")
            return cursor.use { it.count >= 5 }
        }

        /**
         * Deletes the goal row with that id through BaseDao.deleteWhere.
         */
        @JvmStatic
        fun deleteGoal(goalId: Int) {
            GoalAccess(DatabaseManager.getInstance().acquire()).deleteWhere(GOAL_ID_COLUMN + " = " + goalId, arrayOf())
        }
    }
}
