package com.salesforce.android.cases.ui.internal.features.shared;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.salesforce.android.service.common.utilities.control.FetchController;
import com.salesforce.android.service.common.utilities.logging.Logger;
import com.salesforce.android.service.common.utilities.logging.LoggerFactory;

import java.io.IOException;
import java.util.Arrays;

import errors.NetworkException;

/**
 * A presenter that gets its data through a {@link FetchController}.
 * This presenter handles fetching of data and common error display.
 */
public abstract class LoadingPresenter<T> implements FetchController.ResultHandler<T>, FetchController.ErrorHandler,
        FetchController.CompleteHandler {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * IOException and NetworkException go to onNetworkError with a warning. Any other throwable
     * goes to onError, with its stack trace logged.
     */
    private void handleError(Throwable error) {
        if (error instanceof IOException || error instanceof NetworkException) {
            logger.warn("Encountered a network error:\n{}", error);
            onNetworkError();
        } else {
            // Arrays.toString joins the frames with commas; swapping commas for newlines logs one
            // frame per line.
            logger.error( "Encountered an error:\n{}\n{}", error, Arrays.toString(error.getStackTrace()).replaceAll(",", "\n"));
            onError(error);
        }
    }

    @VisibleForTesting
    @Nullable
    FetchController<T> request;
    /**
     * Set by onResult and onFailure and cleared by reset. refresh replays result or error from
     * these fields instead of fetching again.
     */
    @VisibleForTesting
    @Nullable
    T result;
    @VisibleForTesting
    Throwable error;

    /**
     * Resets this presenter by disconnecting from the underlying request controller,
     * unregistering its callbacks and clearing any error or result.
     */
    public void reset() {
        // A local copy makes the null check and removeHandler act on the same reference.
        FetchController<T> request = this.request;
        if (request != null) {
            request.removeHandler(this);
        }
        error = null;
        result = null;
        // Cleared last, so the next refresh creates a new request and registers again.
        this.request = null;
    }

    /**
     * Implementations must provide their chosen {@link FetchController}
     * @return a {@link FetchController}
     */
    protected abstract FetchController<T> createRequest();

    /**
     * Implementations must notify their displays in here
     */
    protected abstract void onError(@NonNull Throwable error);

    /**
     * Called when no request exists yet, before one is created, and while the current request
     * has not completed.
     */
    protected abstract void fetch();

    /**
     * Implementations must notify their displays in here
     */
    protected abstract void onNetworkError();

    /**
     * Implementations must display view with the data in here.
     */
    protected abstract void onData(@NonNull T data);

    /**
     * Checks whether the underlying request is still running.
     *
     * @return {@code true} if there is a request that has neither completed nor failed,
     *                      {@code false} otherwise
     */
    public boolean isInFlight() {
        FetchController<T> request = this.request;
        if (request != null) {
            return !request.isComplete() && !request.isFailed();
        }
        return false;
    }

    /**
     * Tells you if any of {@link #hasResult()}, {@link #isInFlight()} or {@link #hasCachedResult()} holds.
     */
    public boolean isWorking() {
        return hasResult() || isInFlight() || hasCachedResult();
    }

    /**
     * Tells you if the underlying request holds a result.
     *
     * @return {@code true} if there is a request holding a result,
     *                      {@code false} otherwise
     */
    public boolean hasResult() {
        FetchController<T> request = this.request;
        if (request != null) {
            return request.hasResult();
        }
        return false;
    }

    /**
     *  Tells you if the underlying request has completed.
     *
     *  @return {@code true} if there is a completed request,
     *                       {@code false} otherwise
     */
    public boolean hasCachedResult() {
        FetchController<T> request = this.request;
        if (request != null) {
            return request.isComplete();
        }
        return false;
    }

    /**
     * The default does nothing; refresh calls it directly when it finds an already completed
     * request.
     */
    @Override
    public void onComplete(FetchController<?> controller) {
    }

    @Override
    public final void onFailure(FetchController<?> controller, @NonNull Throwable error) {
        // Stored before handling, so a later refresh can show the same error again without a new
        // request.
        this.error = error;
        handleError(error);
    }

    @Override
    public final void onResult(FetchController<?> controller, @NonNull T result) {
        // Stored before delivery, so a later refresh can replay onData from this value.
        this.result = result;
        onData(result);
    }

    /**
     * Refresh this presenter.
     */
    public void refresh() {
        // No request yet, so start one
        if (request == null) {
            // fetch runs while request is still null; the new request gets this presenter as its
            // handler right after.
            fetch();
            request = createRequest();
            request.addHandler(this);
            return;
        }

        // A failed request is not retried here; the stored error is shown again until reset clears
        // the request.
        if (request.isFailed()) {
            // Display error
            handleError(error);
            return;
        }

        // Handle the case where we already have data
        if (request.isComplete() && result != null) {
            onData(result);
            onComplete(request);
            return;
        }

        // Completed with no stored result: only onComplete runs. Not complete: fetch is called
        // again on the same request.
        if (request.isComplete()) {
            onComplete(request);
        } else {
            fetch();
        }
    }
}
