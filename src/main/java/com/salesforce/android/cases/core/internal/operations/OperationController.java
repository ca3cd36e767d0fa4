package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.NonNull;

import com.salesforce.android.service.common.utilities.control.FetchController;

/**
 * An interface to control and listen to the state of an operation.
 */
public interface OperationController {

    /**
     * Result handlers call these to push values, report failure, and add or drop the futures the
     * operation waits on.
     */
    void deliverResult();

    void cancelFuture(FetchController<?> future);

    void fail(@NonNull Throwable error);

    void removeFuture(FetchController<?> future);

    void addFuture(FetchController<?> future);
}
