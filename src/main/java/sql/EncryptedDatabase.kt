package sql

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The database the open helper hands out: androidx.sqlite.db.SupportSQLiteDatabase under the app's name.
 */
class EncryptedDatabase(database: SupportSQLiteDatabase) : SupportSQLiteDatabase by database
