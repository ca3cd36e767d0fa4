/*
 * Wraps SQLiteOpenHelper so that an SQLCipher database is opened with a given name, version and
 * hook, while a DatabaseLifecycle does the schema work: it configures on each open, creates tables
 * on first creation, and drops and recreates them on upgrade. A Builder gathers the settings and
 * checks them before construction. An optional listener is told when the database is first
 * created. Separate methods clear data through the lifecycle or delete the database file outright.
 */
package com.salesforce.android.database;

import android.content.Context;

import androidx.annotation.Nullable;

import com.salesforce.android.service.common.utilities.logging.Logger;
import com.salesforce.android.service.common.utilities.logging.LoggerFactory;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

import androidx.core.util.Preconditions;

/**
 * Opens, creates and upgrades an SQLCipher database whose tables are defined by a DatabaseLifecycle.
 */
class EncryptedDatabaseHelper extends SQLiteOpenHelper {
    private static final Logger logger = LoggerFactory.getLogger(EncryptedDatabaseHelper.class);

    private final String databaseName;
    private final Context context;
    private final DatabaseLifecycle lifecycle;
    private final SQLiteDatabaseHook hook;

    /**
     * Null until setCreateListener is called, and onCreate skips the callback while it is null.
     * Set it before the database is first opened, or that creation is never reported.
     */
    @Nullable
    private CreateListener createListener;

    protected EncryptedDatabaseHelper(Builder builder) {
        // SQLiteOpenHelper compares the lifecycle's version with the stored one to decide whether
        // onUpgrade runs, so raising it wipes and rebuilds every table. The cursor factory is
        // passed as null.
        super(builder.context, builder.databaseName, null, builder.lifecycle.getVersion(), builder.hook);
        this.context = builder.context;
        this.lifecycle = builder.lifecycle;
        this.databaseName = builder.databaseName;
        this.hook = builder.hook;
    }

    void deleteDatabase() {
        logger.debug("Permanently deleting database {}", databaseName);
        boolean wasDeleted = false;
        // getDatabasePath only resolves the file path. File.delete returns false rather than
        // throwing when the file is absent, so wasDeleted also stays false in that case.
        File database = context.getDatabasePath(databaseName);
        try {
            wasDeleted = database.delete();
        } catch (SecurityException e) {
            logger.warn("Encountered an exception when attempting to delete database {}\n{}", databaseName, e);
        } finally {
            // This runs whether or not delete threw, so the outcome is always logged. After a
            // SecurityException, wasDeleted keeps its initial false.
            logger.info("Deleting database {} was {}successful.", databaseName, wasDeleted ? "" : "NOT ");
        }
    }

    void clearCache(SQLiteDatabase database) {
        logger.debug("Clearing all cached data for {}", databaseName);
        // The lifecycle alone decides what is removed, and the database file stays in place,
        // unlike deleteDatabase.
        lifecycle.clearData(database);
    }

    void setCreateListener(@Nullable CreateListener createListener) {
        this.createListener = createListener;
    }

    @Override
    public void onConfigure(SQLiteDatabase database) {
        logger.debug("Configuring database for {}", databaseName);
        // SQLiteOpenHelper invokes this on every open, before onCreate or onUpgrade.
        lifecycle.configure(database);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        logger.debug("Creating database tables for {}", databaseName);
        lifecycle.createTables(database);

        // Notify the listener
        if (createListener != null) {
            // This is reached only after createTables returns, so the listener sees a complete
            // schema. An exception from createTables skips the notification.
            createListener.onDatabaseCreated();
        }
    }

    /**
     * The old and new version numbers are ignored: any upgrade drops and recreates every table the
     * lifecycle defines.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        logger.debug("Dropping database tables for {}", databaseName);
        lifecycle.dropTables(database);
        // The tables are recreated right after the drop because onCreate is not called again for a
        // database that already exists.
        lifecycle.createTables(database);
    }

    static class Builder {
        protected Context context;
        protected DatabaseLifecycle lifecycle;
        protected SQLiteDatabaseHook hook;
        protected String databaseName;

        EncryptedDatabaseHelper build() {
            // The hook is not checked here and may be null when passed to the superclass.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(lifecycle);
            Preconditions.checkNotNull(databaseName);
            return new EncryptedDatabaseHelper(this);
        }

        Builder setDatabaseName(String databaseName) {
            this.databaseName = databaseName;
            return this;
        }

        Builder setLifecycle(DatabaseLifecycle lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        Builder setHook(SQLiteDatabaseHook hook) {
            this.hook = hook;
            return this;
        }

        Builder setContext(Context context) {
            this.context = context;
            return this;
        }
    }

    interface CreateListener {
        void onDatabaseCreated();
    }
}
