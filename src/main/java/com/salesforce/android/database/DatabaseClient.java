/*
 * Gives callers one entry point to an encrypted SQLCipher store. The builder fills in defaults,
 * the constructor loads native libraries and builds a SecureDatabase, and queries and transactions
 * are handed to a TaskExecutor. The close and key-removal calls are queued as tasks on that same
 * executor, while changePassphrase and useDefaultPassphrase swap the database reference at once on
 * the calling thread. The mutable database field is the shared state: queued tasks read it when
 * they run, and the query and transaction builders capture it in executeWith.
 */
package com.salesforce.android.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executors;

import net.sqlcipher.database.SQLiteDatabase;

import com.salesforce.android.service.common.utilities.control.FetchController;
import com.salesforce.android.service.common.utilities.control.ResultController;
import com.salesforce.android.service.common.utilities.threading.Task;
import com.salesforce.android.service.common.utilities.threading.TaskExecutor;
import com.salesforce.android.service.common.utilities.threading.ThreadFactories;

import androidx.core.util.Preconditions;

public class DatabaseClient {

    /**
     * Replaced by changePassphrase and useDefaultPassphrase; tasks and executeWith use whichever
     * instance is current at that moment.
     */
    protected SecureDatabase database;
    private final TaskExecutor executor;
    /**
     * Kept so the database can be rebuilt with a different prefix; each build recomputes the
     * passphrase and key alias from that prefix.
     */
    private final SecureDatabase.SecureDatabaseBuilder databaseBuilder;

    protected DatabaseClient(final DatabaseClientBuilder builder) {
        executor = builder.executor;
        databaseBuilder = builder.databaseBuilder;

        // SQLCipher's native libraries must be loaded before any database is built or opened.
        SQLiteDatabase.loadLibs(builder.context);

        final String passphrase = builder.passphrase;
        // A null passphrase means no prefix, so the device identifier alone forms the passphrase.
        if (passphrase == null) {
            database = databaseBuilder.build();
        } else {
            database = databaseBuilder.setPrefix(passphrase).build();
        }
    }

    public static DatabaseClientBuilder builder() {
        return new DatabaseClientBuilder();
    }

    public void closeDatabase() {
        executor.execute(new Task<Void>() {
            @Override
            public void execute(ResultController<Void> controller) {
                // The anonymous task reads the database field when it runs, not when it is queued.
                database.closeDatabase();
                controller.onComplete();
            }
        });
    }

    /**
     * Allow the end-user to change the underlying passphrase that is used to create the real database passphrase used.
     * NOTE: This does *not* change the underlying passphrase, only the prefix can be changed
     */
    public void changePassphrase(@NonNull String passphrase) {
        // Runs synchronously, unlike the queued maintenance calls; operations already bound
        // through executeWith keep the previous SecureDatabase.
        this.database = databaseBuilder.setPrefix(passphrase).build();
    }

    public void useDefaultPassphrase() {
        // Clearing the prefix makes the rebuild derive the passphrase from the device identifier
        // only.
        this.database = databaseBuilder.setPrefix(null).build();
    }

    /**
     * Clears (and removes) all the already used passphrases and their databases.
     */
    public void clearAllKeys() {
        executor.execute(new Task<Void>() {
            @Override
            public void execute(ResultController<Void> controller) {
                database.clearAllKeys();
                controller.onComplete();
            }
        });
    }

    /**
     * Removes the stored key and the database of the current passphrase.
     */
    public void removeStoredKey() {
        executor.execute(new Task<Void>() {
            @Override
            public void execute(ResultController<Void> controller) {
                database.removeStoredKey();
                controller.onComplete();
            }
        });
    }

    SecureDatabase getDatabase() {
        return database;
    }

    /**
     * The query already holds the SecureDatabase captured in executeWith; this only schedules it
     * on the executor.
     */
    public <T> FetchController<T> query(final DatabaseQuery<T> query) {
        return executor.execute(query);
    }

    public FetchController<Void> transaction(final DatabaseTransaction query) {
        return executor.execute(query);
    }

    public static class DatabaseClientBuilder {
        protected Context context;
        protected DatabaseLifecycle identityProvider;
        @Nullable
        protected String passphrase;
        protected TaskExecutor executor;
        protected SecureDatabase.SecureDatabaseBuilder databaseBuilder;

        public DatabaseClient build() {
            // Both are required; Preconditions.checkNotNull throws a NullPointerException when
            // either is missing.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(identityProvider);

            if (executor == null) {
                // The default executor is backed by a single worker thread, so queued database
                // tasks run one after another.
                executor = new TaskExecutor(Executors.newSingleThreadExecutor(ThreadFactories.defaultFactory()));
            }

            if (databaseBuilder == null) {
                // Built only when no builder was injected; an injected builder is used as given.
                databaseBuilder = new SecureDatabase.SecureDatabaseBuilder()
                        .setContext(context)
                        .setIdentityProvider(identityProvider);
            }

            return new DatabaseClient(this);
        }

        public DatabaseClientBuilder setIdentityProvider(DatabaseLifecycle provider) {
            this.identityProvider = provider;
            return this;
        }

        public DatabaseClientBuilder setPassphrase(@Nullable String passphrase) {
            this.passphrase = passphrase;
            return this;
        }

        DatabaseClientBuilder setExecutor(TaskExecutor executor) {
            this.executor = executor;
            return this;
        }

        DatabaseClientBuilder setDatabaseBuilder(SecureDatabase.SecureDatabaseBuilder builder) {
            this.databaseBuilder = builder;
            return this;
        }

        public DatabaseClientBuilder setContext(Context context) {
            this.context = context;
            return this;
        }
    }
}
