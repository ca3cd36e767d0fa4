// Stands in for SQLCipher's net.sqlcipher.database.SQLiteOpenHelper, whose native library cannot load on the JVM:
// it opens the database with Android's SQLite (which Robolectric runs), runs the hook around it and ignores the key.
package net.sqlcipher.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

abstract class SQLiteOpenHelper(
    context: Context,
    name: String?,
    factory: android.database.sqlite.SQLiteDatabase.CursorFactory?,
    version: Int,
    private val hook: SQLiteDatabaseHook?
) {
    private val helper = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(
            object : SupportSQLiteOpenHelper.Callback(version) {
                override fun onConfigure(db: SupportSQLiteDatabase) {
                    // preKey and postKey run back to back with nothing keyed between them, whereas
                    // SQLCipher applies the key between the two calls.
                    hook?.preKey(SQLiteDatabase(db))
                    hook?.postKey(SQLiteDatabase(db))
                    this@SQLiteOpenHelper.onConfigure(SQLiteDatabase(db))
                }

                override fun onCreate(db: SupportSQLiteDatabase) = this@SQLiteOpenHelper.onCreate(SQLiteDatabase(db))

                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) =
                    this@SQLiteOpenHelper.onUpgrade(SQLiteDatabase(db), oldVersion, newVersion)
            }).build()
    )

    open fun onConfigure(database: SQLiteDatabase) {}

    abstract fun onCreate(database: SQLiteDatabase)

    abstract fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int)

    fun getWritableDatabase(password: String?): SQLiteDatabase = SQLiteDatabase(helper.writableDatabase)
}
