/*
 * Keeps one process-wide handle to the app database and shares a single open connection among
 * callers by counting them. acquire opens the writable database from the open helper on the first
 * outstanding use, and release closes it when the last holder returns it. For that reason, every
 * acquire, getDatabase or openDatabase call needs a matching release. getInstance sets everything
 * up on first use, loading the SQLCipher native libraries before the database is built.
 */
package com.dorviza.patientapp.manager;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorviza.kotlin.core.data.local.CompleteAppDatabase;
import com.dorviza.kotlin.core.di.DatabaseModule;
import com.dorviza.patientapp.app.AppController;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import net.sqlcipher.database.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.util3.Logger;

public class DatabaseManager {

    private final AtomicInteger openCount = new AtomicInteger();
    private static SupportSQLiteOpenHelper sqlHelper;
    static CompleteAppDatabase appDatabase;

    private static DatabaseManager instance;
    private SupportSQLiteDatabase connection;

    /**
     * Fetches the database and its open helper again on every call, even when the singleton
     * already exists.
     */
    public static synchronized void initializeInstance2() {
        if (instance == null) {
            instance = new DatabaseManager();
        }

        appDatabase = DatabaseModule.INSTANCE.provideCompleteAppDatabase(AppController.getInstance());
        sqlHelper = appDatabase.getOpenHelper();
    }

    public static synchronized DatabaseManager getInstance() throws IllegalStateException {
        if (instance == null) {
            // Load the SQLCipher native libraries for the database
            SQLiteDatabase.loadLibs(AppController.getInstance());

            initializeInstance2();
            Logger.error(DatabaseManager.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }

        return instance;
    }

    private DatabaseManager() {}

    public synchronized void release() {
        // Only the release that brings the count to zero closes the shared connection. Earlier
        // releases leave it open for the other holders.
        if (openCount.decrementAndGet() == 0) {
            try {
                connection.close();
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        }
    }

    public synchronized SupportSQLiteDatabase acquire() {
        // While the count stays above zero, later acquires return this same connection object.
        if (openCount.incrementAndGet() == 1) {
            connection = sqlHelper.getWritableDatabase();
        }
        return connection;
    }

    public SupportSQLiteDatabase getDatabase() {
        return acquire();
    }

    public SupportSQLiteDatabase openDatabase() {
        return acquire();
    }
}
