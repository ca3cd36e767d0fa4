/*
 * setResult, complete and setError each change state under the object's lock, copy the handlers
 * they must tell, and then call those handlers once the lock is released. Result handlers are also
 * completion and error handlers, so they hear every event. The add methods keep a handler only
 * while the controller is not done, and they replay the stored state to it straight away.
 */
package com.salesforce.android.service.common.utilities.control;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link FetchController} whose results, completion and error are set by its owner. Results are
 * handed on as they are set; once it has completed or failed, nothing more is handed on. A handler
 * added late is told the last result and the end that was reached.
 *
 * @param <T> type of the results
 */
public class BasicFetchController<T> implements FetchController<T>, ResultController<T> {

    private final List<ResultHandler<? super T>> resultHandlers = new ArrayList<>();
    private final List<CompleteHandler> completeHandlers = new ArrayList<>();
    private final List<ErrorHandler> errorHandlers = new ArrayList<>();

    /**
     * Only setResult writes this, so a late handler is replayed just the most recent value. Null
     * here means that no result has been set yet.
     */
    private T lastResult;
    private boolean complete;
    private Throwable error;

    public static <T> BasicFetchController<T> create() {
        return new BasicFetchController<>();
    }

    /** A controller that has the given result and is complete. */
    public static <T> BasicFetchController<T> completed(@NonNull T result) {
        // setResult has to run before complete(), because once complete() has run isDone() is true
        // and setResult would be ignored.
        BasicFetchController<T> controller = new BasicFetchController<>();
        controller.setResult(result);
        controller.complete();
        return controller;
    }

    /** A controller that has failed with the given error. */
    public static <T> BasicFetchController<T> failed(@NonNull Throwable error) {
        BasicFetchController<T> controller = new BasicFetchController<>();
        controller.setError(error);
        return controller;
    }

    public synchronized boolean isDone() {
        return complete || error != null;
    }

    public void setResult(@NonNull T result) {
        List<ResultHandler<? super T>> handlers;
        synchronized (this) {
            if (isDone()) {
                return;
            }
            lastResult = result;
            // Handlers are copied under the lock and called outside it. Other threads are then not
            // held up while handlers run, and a handler that adds another handler does not change
            // the list being walked.
            handlers = new ArrayList<>(resultHandlers);
        }
        for (ResultHandler<? super T> handler : handlers) {
            handler.handleResult(this, result);
        }
    }

    public void complete() {
        List<CompleteHandler> handlers;
        synchronized (this) {
            if (isDone()) {
                return;
            }
            complete = true;
            // Result handlers are CompleteHandlers too, so they are told here as well. Clearing
            // the lists afterwards drops every handler, since no further event will be handed on.
            handlers = new ArrayList<CompleteHandler>(resultHandlers);
            handlers.addAll(completeHandlers);
            clearHandlers();
        }
        for (CompleteHandler handler : handlers) {
            handler.handleComplete(this);
        }
    }

    public void setError(@NonNull Throwable error) {
        List<ErrorHandler> handlers;
        synchronized (this) {
            if (isDone()) {
                return;
            }
            this.error = error;
            handlers = new ArrayList<ErrorHandler>(resultHandlers);
            handlers.addAll(errorHandlers);
            clearHandlers();
        }
        for (ErrorHandler handler : handlers) {
            handler.handleError(this, error);
        }
    }

    @Override
    public void onSuccess(@NonNull T result) {
        setResult(result);
    }

    @Override
    public void onComplete() {
        complete();
    }

    @Override
    public void onError(@NonNull Throwable error) {
        setError(error);
    }

    /**
     * State is read in one locked snapshot and replayed outside the lock. For example, after
     * setResult(a), setResult(b) and complete(), a new handler gets handleResult(b) and then
     * handleComplete, and it is not kept. Added before any end, it is kept and gets b at once if b
     * was set.
     */
    @Override
    public FetchController<T> addResultHandler(@NonNull ResultHandler<? super T> handler) {
        T result;
        boolean wasComplete;
        Throwable failure;
        synchronized (this) {
            result = lastResult;
            wasComplete = complete;
            failure = error;
            if (!isDone()) {
                resultHandlers.add(handler);
            }
        }
        if (result != null) {
            handler.handleResult(this, result);
        }
        // Completion and error exclude each other, because each setter returns early once isDone()
        // is true, so at most one of these branches runs.
        if (wasComplete) {
            handler.handleComplete(this);
        } else if (failure != null) {
            handler.handleError(this, failure);
        }
        return this;
    }

    @Override
    public FetchController<T> addCompleteHandler(@NonNull CompleteHandler handler) {
        boolean wasComplete;
        synchronized (this) {
            wasComplete = complete;
            if (!isDone()) {
                completeHandlers.add(handler);
            }
        }
        if (wasComplete) {
            handler.handleComplete(this);
        }
        return this;
    }

    @Override
    public FetchController<T> addErrorHandler(@NonNull ErrorHandler handler) {
        Throwable failure;
        synchronized (this) {
            failure = error;
            if (!isDone()) {
                errorHandlers.add(handler);
            }
        }
        if (failure != null) {
            handler.handleError(this, failure);
        }
        return this;
    }

    private void clearHandlers() {
        resultHandlers.clear();
        completeHandlers.clear();
        errorHandlers.clear();
    }
}
