/*
 * Applies a list of write steps inside one SQLCipher transaction, as a Task run on the
 * DatabaseClient's executor. The builder collects steps, and executeWith binds the client's
 * current SecureDatabase and submits the built transaction. The controller then receives either
 * onError or onComplete, never both.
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

public class DatabaseTransaction implements Task<Void>, OperationsProvider<DatabaseTransaction.TransactionStep> {

    private final List<TransactionStep> operations;
    private final SecureDatabase database;

    DatabaseTransaction(DatabaseTransactionBuilder builder) {
        // A copy of the builder's steps, so later additions do not affect this transaction.
        this.operations = new LinkedList<>(builder.operations);
        this.database = builder.database;
    }

    public static DatabaseTransactionBuilder builder() {
        return new DatabaseTransactionBuilder();
    }

    @Override
    public void execute(ResultController<Void> controller) {
        // Opened outside the try blocks, so a failure to open skips both onError and close.
        final SQLiteDatabase db = database.openDatabase();
        try {
            try {
                db.beginTransaction();

                // Steps run in insertion order on the same connection; TransactionStep.apply
                // declares no checked exceptions, so only unchecked ones stop the loop.
                for (final TransactionStep step :operations) {
                    step.apply(db);
                }

                // Skipped when a step throws, so endTransaction then rolls back the changes of
                // every step.
                db.setTransactionSuccessful();
            } finally {
                // Sits in the inner finally so the transaction ends on both paths, before the
                // outer catch reports any error and the connection closes.
                db.endTransaction();
            }
        } catch (Throwable error) {
            controller.onError(error);
            return;
        } finally {
            db.close();
        }

        // onComplete fires only after endTransaction has committed.
        controller.onComplete();
    }

    @VisibleForTesting
    @Override
    public List<TransactionStep> getOperations() {
        return Collections.unmodifiableList(operations);
    }

    public interface TransactionStep {
        void apply(final SQLiteDatabase db);
    }

    public static class DatabaseTransactionBuilder {
        protected final List<TransactionStep> operations = new LinkedList<>();
        protected SecureDatabase database;

        public DatabaseTransactionBuilder addOperation(final TransactionStep step) {
            operations.add(step);
            return this;
        }

        DatabaseTransaction build() {
            return new DatabaseTransaction(this);
        }

        DatabaseTransactionBuilder setDatabase(final SecureDatabase database) {
            this.database = database;
            return this;
        }

        public FetchController<Void> executeWith(final DatabaseClient client) {
            // Captures the client's current database at submission time.
            database = client.getDatabase();
            return client.transaction(build());
        }

    }
}
