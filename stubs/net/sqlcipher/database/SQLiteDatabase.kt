// Stands in for SQLCipher's net.sqlcipher.database.SQLiteDatabase, whose native library cannot load on the JVM:
// it hands every call on to Android's SQLite (android.database.sqlite, which Robolectric runs) and ignores the key.
package net.sqlcipher.database

import android.content.ContentValues
import android.content.Context
import android.database.CursorWrapper
import android.os.CancellationSignal
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery

class SQLiteDatabase(private val database: SupportSQLiteDatabase) : SupportSQLiteDatabase by database {

    private class SqlCipherCursor(cursor: android.database.Cursor) : CursorWrapper(cursor), net.sqlcipher.Cursor

    override fun query(query: String): net.sqlcipher.Cursor = SqlCipherCursor(database.query(query))

    override fun query(query: String, bindArgs: Array<out Any?>): net.sqlcipher.Cursor =
        SqlCipherCursor(database.query(query, bindArgs))

    override fun query(query: SupportSQLiteQuery): net.sqlcipher.Cursor = SqlCipherCursor(database.query(query))

    override fun query(query: SupportSQLiteQuery, cancellationSignal: CancellationSignal?): net.sqlcipher.Cursor =
        SqlCipherCursor(database.query(query, cancellationSignal))

    fun rawQuery(sql: String, selectionArgs: Array<out String?>?): net.sqlcipher.Cursor =
        query(sql, selectionArgs ?: arrayOf())

    fun rawExecSQL(sql: String) = database.execSQL(sql)

    fun insert(table: String, nullColumnHack: String?, values: ContentValues): Long =
        database.insert(table, android.database.sqlite.SQLiteDatabase.CONFLICT_NONE, values)

    fun update(table: String, values: ContentValues, whereClause: String?, whereArgs: Array<out String?>?): Int =
        database.update(table, android.database.sqlite.SQLiteDatabase.CONFLICT_NONE, values, whereClause, whereArgs)

    companion object {
        /** SQLCipher loads its native libraries here; Android's SQLite needs none. */
        @JvmStatic
        fun loadLibs(context: Context) {
        }
    }
}
