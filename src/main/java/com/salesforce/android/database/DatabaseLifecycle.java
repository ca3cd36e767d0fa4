package com.salesforce.android.database;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * What an app's database is: whose it is (its identity), its schema version, and how its tables
 * are configured, made, cleared and dropped.
 */
public interface DatabaseLifecycle {
    /** Identifies the owner of the data; with the passphrase it names the database file. */
    String getIdentity();

    int getVersion();

    void configure(SQLiteDatabase database);

    void createTables(SQLiteDatabase database);

    void clearData(SQLiteDatabase database);

    void dropTables(SQLiteDatabase database);
}
