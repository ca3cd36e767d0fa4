package com.salesforce.android.database;

import android.database.Cursor;

import java.text.ParseException;
import java.util.Date;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Utility class for interacting with a SQLiteDatabase.
 */
public class SqlUtils {

    /**
     * Since this is an utility class for interacting with the sql database there is no reason for
     * it to be instantiated, thus private constructor.
     */
    private SqlUtils() {}

    /**
     * Use to drop a table.
     * @param database A SQLiteDatabase instance.
     * @param tableName The name of the table to be dropped.
     */
    public static void dropTable(final SQLiteDatabase database, final String tableName) {
        // IF EXISTS makes a missing table a no-op; the name is not quoted.
        database.execSQL("DROP TABLE IF EXISTS " + tableName);
    }

    /**
     * Use to delete all rows from a table.
     * @param database A SQLiteDatabase instance.
     * @param tableName The name of the table to delete all rows from.
     */
    public static void deleteAllRows(final SQLiteDatabase database, final String tableName) {
        // The table and its schema remain; only the rows go.
        database.execSQL("DELETE FROM " + tableName);
    }

    /**
     * Use to convert an integer value from a table back to a boolean value, 0 - false, not 0 - true.
     * @param value The integer value to be converted back to a boolean.
     * @return The boolean value corresponding to 0 or non zero integer.
     */
    public static boolean intToBoolean(final int value) {
        return value != 0;
    }

    /**
     * Use to convert the database date long value to a timestamp.
     * @param value The long value found in the database.
     * @return The timestamp corresponding to the long value.
     * @throws ParseException if the date couldn't be parsed.
     */
    public static Date millisToDate(final long value) throws ParseException {
        // A stored 0 reads back as the epoch, which is also what dateToMillis writes for a null
        // date.
        return new Date(value);
    }

    /**
     * Use to convert a date at the database level.
     * @param date the date to be inserted in the database.
     * @return The long value correpsonding to the date timestamp.
     */
    public static long dateToMillis(final Date date) {
        // null is stored as 0, so it cannot be told apart from the epoch when read back.
        return date == null ? 0 : date.getTime();
    }

    /**
     * Helper to get an int that maps to a boolean.
     * @param cursor Containing the value.
     * @param fieldName Name of field to fetch.
     * @return representation of boolean.
     */
    public static boolean getBoolean(final Cursor cursor, final String fieldName) {
        // Any non-zero value, e.g. 2 or -1, reads as true.
        return intToBoolean(getInt(cursor, fieldName));
    }

    /**
     * Helper to get a Date. See {@link #millisToDate(long)}.
     *
     * @param cursor    Containing the value.
     * @param fieldName Name of field to fetch.
     * @return Date.
     * @throws ParseException if the date can't be parsed.
     */
    public static Date getDate(final Cursor cursor, final String fieldName) throws ParseException {
        return millisToDate(getLong(cursor, fieldName));
    }

    /**
     * Helper to get an int..
     *
     * @param cursor    Containing the value.
     * @param fieldName Name of field to fetch.
     * @return int value.
     */
    public static int getInt(final Cursor cursor, final String fieldName) {
        // fieldName must be a column of the cursor's result; getColumnIndex gives -1 otherwise.
        return cursor.getInt(cursor.getColumnIndex(fieldName));
    }

    /**
     * Helper to get a long.
     *
     * @param cursor    Containing the value.
     * @param fieldName Name of field to fetch.
     * @return long value.
     */
    public static long getLong(final Cursor cursor, final String fieldName) {
        return cursor.getLong(cursor.getColumnIndex(fieldName));
    }

    /**
     * Helper to get a String.
     *
     * @param cursor    Containing the value.
     * @param fieldName Name of field to fetch.
     * @return String value.
     */
    public static String getString(final Cursor cursor, final String fieldName) {
        return cursor.getString(cursor.getColumnIndex(fieldName));
    }
}
