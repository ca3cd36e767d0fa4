package com.salesforce.android.service.common.utilities.control;

import androidx.annotation.NonNull;

/**
 * The handle of work that runs elsewhere: it hands on each result, then its completion or an
 * error, to the handlers added to it (also to handlers added after the fact).
 *
 * @param <T> type of the results
 */
public interface FetchController<T> {

    /** Adds a handler told of each result, of the completion and of an error. */
    FetchController<T> addResultHandler(@NonNull ResultHandler<? super T> handler);

    FetchController<T> addCompleteHandler(@NonNull CompleteHandler handler);

    FetchController<T> addErrorHandler(@NonNull ErrorHandler handler);

    interface ResultHandler<T> extends CompleteHandler, ErrorHandler {
        void handleResult(FetchController<?> operation, @NonNull T result);
    }

    interface CompleteHandler {
        void handleComplete(FetchController<?> operation);
    }

    interface ErrorHandler {
        void handleError(FetchController<?> operation, @NonNull Throwable error);
    }
}
