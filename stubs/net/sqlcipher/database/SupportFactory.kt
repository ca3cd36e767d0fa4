// Stands in for SQLCipher's Room support factory, net.sqlcipher.database.SupportFactory, whose native library cannot
// load on the JVM: it opens the database with Android's SQLite (which Robolectric runs) and ignores the passphrase.
package net.sqlcipher.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class SupportFactory(private val passphrase: ByteArray) : SupportSQLiteOpenHelper.Factory {

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val helper = FrameworkSQLiteOpenHelperFactory().create(configuration)
        return object : SupportSQLiteOpenHelper by helper {
            override val writableDatabase: SupportSQLiteDatabase get() = SQLiteDatabase(helper.writableDatabase)
            override val readableDatabase: SupportSQLiteDatabase get() = SQLiteDatabase(helper.readableDatabase)
        }
    }
}
