/*
 * Keeps one remainder value per goal in the GoalRemainderAccess table, keyed by goalId. The value
 * travels in a Dimensions object, with width holding the goal id and height holding the remainder,
 * both in readRows and toContentValues and in saveRemainder. getCheckInCard in GoalAccess joins
 * this table to read the remainder and calls saveRemainder to record a new one. saveRemainder
 * updates the existing row or inserts a new one.
 */
package com.dorviza.upadac.access

import android.content.ContentValues
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util3.Logger
import com.dorviza.patientapp.database.BaseDao
import com.dorviza.patientapp.manager.DatabaseManager
import com.dorviza.upadac.data.Dimensions
import kotlin.jvm.JvmStatic
import net.sqlcipher.Cursor
import net.sqlcipher.database.SQLiteConstraintException

/**
 * Database access class for the GoalRemainder table.
 */
class GoalRemainderAccess(database: SupportSQLiteDatabase?) : BaseDao<Dimensions>(database) {

    /**
     * Set by readRows and toContentValues; only the method that just set it relies on its value.
     */
    private var currentRemainder: Dimensions? = null

    override fun getKeyColumn(): String {
        return GOAL_ID_COLUMN
    }

    override fun getTableName(): String {
        return TABLE_NAME
    }

    override fun getColumns(): Array<String> {
        return arrayOf(GOAL_ID_COLUMN, GOAL_REMAINDER_COLUMN)
    }

    /**
     * Maps goalId to width and goalRemainder to height for each row; an empty cursor gives an
     * empty list.
     */
    override fun readRows(cursor: Cursor): List<Dimensions> {
        val remainders = ArrayList<Dimensions>()
        cursor.use {
            if (cursor.moveToFirst()) {
                do {
                    currentRemainder = Dimensions()
                    currentRemainder!!.width = cursor.getInt(cursor.getColumnIndexOrThrow(GOAL_ID_COLUMN))
                    currentRemainder!!.height = cursor.getInt(cursor.getColumnIndexOrThrow(GOAL_REMAINDER_COLUMN))


                    remainders.add(currentRemainder!!)
                } while (cursor.moveToNext())
            }
        }
        return remainders
    }

    /**
     * A null argument is replaced by a new Dimensions, so that object's default width and height
     * are written.
     */
    override fun toContentValues(`object`: Dimensions?): ContentValues {
        currentRemainder = `object` ?: Dimensions()
        val contentValues = ContentValues()
        contentValues.put(GOAL_ID_COLUMN, currentRemainder!!.width)
        contentValues.put(GOAL_REMAINDER_COLUMN, currentRemainder!!.height)
        return contentValues
    }

    companion object {
        const val TABLE_NAME = "GoalRemainderAccess"
        private const val COPY_TABLE_NAME = "GoalRemainderAccessCopy"

        const val GOAL_ID_COLUMN = "goalId"
        const val GOAL_REMAINDER_COLUMN = "goalRemainder"


        /**
         * goalId is the primary key, so each goal has at most one remainder row. The copy,
         * copy-data, drop and rename statements below, run in that order, rebuild the table while
         * keeping its rows.
         */
        const val CREATE_TABLE_SQL = ("CREATE TABLE " + TABLE_NAME
                + " (" + GOAL_ID_COLUMN + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "

                + GOAL_REMAINDER_COLUMN + " INTEGER )")

        const val CREATE_COPY_TABLE_SQL = ("CREATE TABLE " + COPY_TABLE_NAME
                + " (" + GOAL_ID_COLUMN + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "

                + GOAL_REMAINDER_COLUMN + " INTEGER )")

        const val COPY_DATA_SQL = ("INSERT INTO '" + COPY_TABLE_NAME
                + "'(" + GOAL_ID_COLUMN + "," + GOAL_REMAINDER_COLUMN + ") SELECT "
                + GOAL_ID_COLUMN + "," + GOAL_REMAINDER_COLUMN + " FROM '"
                + TABLE_NAME + "'")

        const val DROP_TABLE_SQL = "DROP TABLE IF EXISTS '${TABLE_NAME}'"
        const val RENAME_TABLE_SQL = "ALTER TABLE '${COPY_TABLE_NAME}' RENAME TO '${TABLE_NAME}'"

        /**
         * Returns true when at least one row has this goalId; saveRemainder uses the answer to
         * choose between update and insert.
         */
        private fun hasRemainder(goalId: String): Boolean {
            val access = GoalRemainderAccess(DatabaseManager.getInstance().acquire())
            val currentViewedGoalItem = access.selectWhere(GOAL_ID_COLUMN + " = '" + goalId + "'", "")
            return if (currentViewedGoalItem != null && currentViewedGoalItem.isNotEmpty()) {
                true
            } else false
        }

        /**
         * Counts the rows, one per goal with a stored remainder; an empty table gives 0.
         */
        fun getRemainderCount(): Int {

            var totalRemainderCount = 0

            val access = GoalRemainderAccess(DatabaseManager.getInstance().acquire())
            val cursor = access.database.query(" select count(" + GOAL_ID_COLUMN + ") from " + TABLE_NAME)
            cursor.use {
                if (cursor.moveToFirst()) {
                    totalRemainderCount = cursor.getInt(0)
                }
                if (!cursor.isClosed) cursor.close()
            }
            return totalRemainderCount

        }

        /**
         * Updates the goal's row when one exists and inserts a row otherwise. A constraint
         * exception is logged through Logger, and the call then returns without saving.
         */
        @JvmStatic
        fun saveRemainder(goalShownRemainder: Dimensions) {
            val remainderAccess = GoalRemainderAccess(DatabaseManager.getInstance().acquire())

            val cv = ContentValues()
            cv.put(GOAL_ID_COLUMN, goalShownRemainder.width)
            cv.put(GOAL_REMAINDER_COLUMN, goalShownRemainder.height)

            try {
                if (hasRemainder(goalShownRemainder.width.toString())) {
                    remainderAccess.database.update(TABLE_NAME, 1, cv, "$GOAL_ID_COLUMN = ?", arrayOf(goalShownRemainder.width.toString()))
                } else {
                    remainderAccess.database.insert(TABLE_NAME, 1, cv)
                }
            } catch (e: SQLiteConstraintException) {
                e.message?.let { Logger.log(message = it) }
            }
        }

    }
}
