/*
 * Base listener that ties a future to its operation. Completion removes the future from the
 * operation's tracked set, and any error fails the whole operation. Subclasses supply onResult,
 * usually writing into a shared model and calling deliverResult.
 */
package com.salesforce.android.cases.core.internal.operations.resulthandlers;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.operations.OperationController;
import com.salesforce.android.service.common.utilities.control.FetchController;

public abstract class OperationResultHandler<T> implements FetchController.Listener<T> {

    final OperationController operation;

    public OperationResultHandler(OperationController operation) {
        this.operation = operation;
    }

    @Override
    public void onComplete(FetchController<?> future) {
        operation.removeFuture(future);
    }

    @Override
    public void onError(FetchController<?> future, @NonNull Throwable error) {
        operation.fail(error);
    }
}
