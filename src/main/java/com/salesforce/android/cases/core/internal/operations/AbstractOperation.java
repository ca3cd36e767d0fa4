/*
 * Tracks a set of in-flight child futures and exposes one result controller whose completion waits
 * on them. Subclasses supply execute, isReady and getValue. Result handlers drive the operation
 * through addFuture, removeFuture, deliverResult and fail. Once the operation has started,
 * removing the last tracked future completes the result. fail sets an error, completes the result
 * and drops every tracked future.
 */
package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.salesforce.android.service.common.fetchsave.internal.operations.FetchOperation;
import com.salesforce.android.service.common.utilities.control.FetchController;
import com.salesforce.android.service.common.utilities.control.FetchControllers;

import java.util.Collections;
import java.util.Set;

/**
 * Base class for operations that track pending futures and expose their result
 * as a {@link FetchController}.
 *
 * @param <T> The type of the value that the operation should produce.
 */
public abstract class AbstractOperation<T> implements FetchOperation<T>, OperationController {

    /**
     * Each add, remove, isEmpty and clear call is synchronized on the wrapper. Adding the same
     * controller twice keeps one entry.
     */
    private final Set<FetchController> listeners = Collections.synchronizedSet(new ArraySet<FetchController>());

    private final FetchControllers<T> resultSubject;

    /**
     * Set only after execute returns, so futures that finish during execute cannot complete the
     * result before execute has registered all of its work.
     */
    private boolean started;

    AbstractOperation() {
        resultSubject = FetchControllers.create();
    }

    @Override
    public FetchController<T> getControl() {
        return resultSubject;
    }

    @Override
    public void deliverResult() {
        // Does nothing until the subclass reports ready with a non-null value, so handlers can
        // call this after every partial result and only a complete value is published.
        if (isReady() && getValue() != null) {
            resultSubject.setResult(getValue());
        }
    }

    @Override
    public void cancelFuture(@NonNull FetchController<?> future) {
        // If this was the last tracked future and start has run, removeFuture also completes the
        // result.
        future.cancel();
        removeFuture(future);
    }

    @Override
    public void fail(@NonNull Throwable error) {
        resultSubject.setError(error);
        resultSubject.complete();
        // After clearing, later removeFuture calls from still-running futures find the set empty.
        listeners.clear();
    }

    @Override
    public void removeFuture(FetchController<?> future) {
        listeners.remove(future);
        if (listeners.isEmpty() && started) {
            resultSubject.complete();
        }
    }

    @Override
    public void addFuture(@NonNull FetchController<?> future) {
        listeners.add(future);
    }

    @Override
    public final FetchOperation<T> start() {
        // Example: execute adds two futures that both finish synchronously; their removeFuture
        // calls see started false and skip completion, so the emptiness check below completes the
        // result instead.
        execute();
        started = true;
        if (listeners.isEmpty()) {
            resultSubject.complete();
        }
        return this;
    }

    abstract void execute();

    abstract boolean isReady();

    abstract T getValue();
}
