/*
 * Runs an ordered list of read operations against one opened SQLCipher connection, as a Task on
 * the DatabaseClient's executor, and reports the last operation's result to a ResultController.
 * Callers add operations to the builder and call executeWith, which binds the client's current
 * SecureDatabase and submits the built query. The connection is closed after each run that opened
 * it.
 */
package com.salesforce.android.database;

import androidx.annotation.VisibleForTesting;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import com.salesforce.android.service.common.utilities.control.FetchController;
import com.salesforce.android.service.common.utilities.control.ResultController;
import com.salesforce.android.service.common.utilities.threading.Task;

public class DatabaseQuery<T> implements Task<T>, OperationsProvider<DatabaseQuery.DatabaseOperation<T>> {
    private final List<DatabaseOperation<T>> operations;
    private final SecureDatabase database;

    DatabaseQuery(final DatabaseQueryBuilder<T> builder) {
        this.database = builder.database;
        // Copying the builder's list means operations added after build do not change this query.
        this.operations = new LinkedList<>(builder.operations);
    }

    public static <T> DatabaseQueryBuilder<T> builder(final Class<T> someClass) {
        return new DatabaseQueryBuilder<>();
    }

    @Override
    public void execute(final ResultController<T> controller) {
        // Opened before the try, so a failure here does not reach controller.onError and no close
        // is attempted.
        final SQLiteDatabase db = database.openDatabase();
        try {
            T finalResult = null;
            for (final DatabaseOperation<T> step :operations) {
                // Each step overwrites the previous result; with steps returning 5 and then null,
                // nothing is passed to onSuccess.
                finalResult = step.apply(db);
            }

            if (finalResult != null) {
                controller.onSuccess(finalResult);
            }
            // onComplete follows both a result and a null result; after a thrown error only
            // onError is called.
            controller.onComplete();
        } catch (Throwable error) {
            controller.onError(error);
        } finally {
            db.close();
        }
    }

    @VisibleForTesting
    @Override
    public List<DatabaseOperation<T>> getOperations() {
        return Collections.unmodifiableList(operations);
    }

    public interface DatabaseOperation<T> {
        T apply(final SQLiteDatabase db) throws Throwable;
    }

    public static class DatabaseQueryBuilder<T> {
        protected final List<DatabaseOperation<T>> operations = new LinkedList<>();
        protected SecureDatabase database;

        public DatabaseQueryBuilder<T> addOperation(final DatabaseOperation<T> step) {
            operations.add(step);
            return this;
        }

        DatabaseQuery<T> build() {
            return new DatabaseQuery<>(this);
        }

        DatabaseQueryBuilder<T> setDatabase(final SecureDatabase database) {
            this.database = database;
            return this;
        }

        public FetchController<T> executeWith(final DatabaseClient client) {
            // The database is read from the client here, so a later passphrase change does not
            // affect this query.
            database = client.getDatabase();
            return client.query(build());
        }
    }
}
