package com.salesforce.android.database;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

/**
 * Runs the SQLCipher migration after the key has been set, so databases in an older
 * cipher format can still be opened.
 */
class CipherMigrationHook implements SQLiteDatabaseHook {

    private final static String MIGRATE_SQL = "PRAGMA cipher_migrate";

    /**
     * No work is needed before the key is set.
     */
    @Override
    public void preKey(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void postKey(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.rawExecSQL(MIGRATE_SQL);
    }
}
