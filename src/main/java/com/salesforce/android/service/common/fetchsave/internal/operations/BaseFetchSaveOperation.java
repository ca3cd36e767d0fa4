package com.salesforce.android.service.common.fetchsave.internal.operations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.service.common.fetchsave.requests.BaseRequest;
import com.salesforce.android.service.common.utilities.control.BasicFetchController;
import com.salesforce.android.service.common.utilities.control.FetchController;

import java.io.IOException;

import errors.FatalException;
import errors.NetworkException;
import policy.RemotePolicy;

/**
 * Hold the logic for the Composite Fetch and Save Operation
 *
 * @param <S> Extension of {@link BaseRequest} for the operation
 * @param <T> Type of the fetched data
 */
public abstract class BaseFetchSaveOperation<S extends BaseRequest, T> implements FetchSaveOperation<T> {

    /**
     * The request is fixed for the life of the operation, so the flags derived from it below never
     * change after construction.
     */
    private final S request;
    private final BasicFetchController<T> control;

    private boolean saveFirst;
    private boolean needsFetch;

    /**
     * Set only in onRemoteError. Once true, resumeOrComplete completes instead of starting remote
     * again.
     */
    private boolean remoteFailed;
    /**
     * Set only in onStarted, after the local write of a remote result finishes.
     */
    private boolean started;
    /**
     * Set when a local read fails with a FatalException that does not end the operation. A later
     * remote failure is then reported instead of falling back to local.
     */
    private boolean fatal;

    /**
     * With the builder defaults (read local, write local, no force remote), saveFirst is true and
     * needsFetch is false. The result then reaches the caller through the local re-read after the
     * write.
     */
    BaseFetchSaveOperation(S request, BasicFetchController<T> control) {
        this.request = request;
        this.control = control;
        // True only when local is read and remote is not forced. This marks the flow where a local
        // read must wait for remote to run before its result is published.
        this.saveFirst = request.getReadFromLocal() && !request.getForceRemote();

        // These are the branches that need to execute to know weather
        // the end user is done with this request.
        this.needsFetch = !request.getReadFromLocal() || !request.getWriteToLocal();
    }

    public BaseFetchSaveOperation(S request) {
        this(request, BasicFetchController.create());
    }

    protected abstract FetchController<Void> createWriteOp(S request, T data);

    protected abstract FetchController<T> createLocalOp(S request);

    protected abstract FetchController<T> createRemoteOp(S request);

    /**
     * Return a {@link NetworkException} object specific to the Implementing class.
     *
     * @return {@link NetworkException}
     */
    protected abstract NetworkException createIoError();

    /**
     * Retrieve the policy in use by the operation.
     *
     * @return {@link RemotePolicy} policy
     */
    protected abstract RemotePolicy getPolicy();

    /**
     * Start the operation.
     *
     * @return this BaseFetchSaveOperation<S,T> object
     */
    @Override
    public BaseFetchSaveOperation<S, T> start() {
        // Forced remote reads local first. Remote then starts from resumeOrComplete or
        // onFetchError once the local read ends. A policy that blocks remote also reads local
        // only.
        if (!request.getForceRemote() && getPolicy().canExecuteRemote()) {
            // No need to attempt to load local
            loadRemote();
        } else {
            loadLocal();
        }
        return this;
    }

    @Override
    public FetchController<T> getControl() {
        return control;
    }

    /**
     * Helper to chained calls. Decide if we need to go onto the next step.
     */
    void resumeOrComplete() {
        // Runs when a local read completes. Remote starts from here only if it has not run, has
        // not failed, is allowed and is forced. Every other case ends the operation.
        if (!started && !remoteFailed && getPolicy().canExecuteRemote()) {
            // Remote is only started from here when forced
            if (request.getForceRemote()) {
                loadRemote();
            }
        } else {
            complete();
        }
    }

    void onFetchError(Throwable error) {
        // A fatal local error after remote has run, when remote comes second, or when remote
        // cannot run, ends the operation without reporting an error.
        if ((saveFirst || started || !getPolicy().canExecuteRemote()) && (error instanceof FatalException)) {
            complete();
        } else {
            if (error instanceof FatalException) {
                // mark the failure as fatal
                fatal = true;
            }
            // A forced remote still runs after a local error, so the local error is not reported
            // in that case.
            if (request.getForceRemote()) {
                loadRemote();
            } else {
                notifyError(error);
            }
        }
    }

    /**
     * A local result is published only in the listed cases. Otherwise it is dropped, because
     * remote has not run yet.
     */
    void onFetchResult(T result) {
        // Local read came first and remote has run, notify.
        if ((saveFirst && (started || remoteFailed))
                // We enabled force remote, and we allow for local. Notify
                || (request.getReadFromLocal() && request.getForceRemote())
                // We can't execute remote, notify
                || !getPolicy().canExecuteRemote()) {
            notifyResult(result);
        }
    }

    void complete() {
        control.complete();
    }

    void loadLocal() {
        // Chain the logic
        createLocalOp(request)
                .addResultHandler(new ChainCallback());
    }

    void loadRemote() {
        // Chain the logic
        createRemoteOp(request)
                .addResultHandler(new ResultCallback());
    }

    /**
     * The same callback handles both outcomes. A finished write re-reads local through onStarted,
     * and a failed write reports the error.
     */
    void writeLocal(@NonNull T data) {
        InitialCallback initialCallback = new InitialCallback();
        createWriteOp(request, data)
                .addCompleteHandler(initialCallback)
                .addErrorHandler(initialCallback);
    }

    void onRemoteError(@Nullable Throwable error) {
        // Remote load failed
        remoteFailed = true;
        // With needsFetch or a recorded fatal local error, there is no local fallback left, so the
        // error is reported. An IOException is swapped for the subclass's own NetworkException.
        if (needsFetch || fatal) {
            // We are done fetching, notify
            notifyError((error instanceof IOException) ? createIoError() : error);
        } else {
            if (request.getForceRemote()) {
                // Remote failed, finish
                complete();
            } else {
                // Ok, we failed remote, lets check local...
                loadLocal();
            }
        }
    }

    /**
     * The write runs before the notify check, so with needsFetch both happen. Without needsFetch,
     * the result only arrives later through the local re-read.
     */
    void onRemoteResult(T result) {
        // When wanted save local.
        if (request.getWriteToLocal()) {
            // Save the remote result locally
            writeLocal(result);
        }

        // Notify directly when local storage won't deliver the result
        if (needsFetch) {
            notifyResult(result);
        }
    }

    void notifyResult(T result) {
        control.setResult(result);
    }

    void notifyError(Throwable error) {
        control.setError(error);
    }

    /**
     * Without needsFetch, the operation must stay open until the local re-read finishes, so remote
     * completion does nothing.
     */
    void completeIfNeeded() {
        if (needsFetch) {
            // Check if we are done with the fetch callstack
            complete();
        }
    }

    /**
     * Reached only after the local write completes. With readFromLocal false, nothing follows
     * here, and completion comes from completeIfNeeded.
     */
    void onStarted() {
        started = true;
        if (request.getReadFromLocal()) {
            loadLocal();
        }
    }

    /**
     * The write failed, so no local re-read follows and the operation ends with this error.
     */
    void onStartError(Throwable error) {
        // Saving locally failed
        notifyError(error);
    }

    /**
     * Handles local reads: results, completion and errors.
     */
    class ChainCallback implements FetchController.ResultHandler<T> {

        @Override
        public void handleResult(FetchController<?> op, @NonNull T data) {
            onFetchResult(data);
        }

        @Override
        public void handleComplete(FetchController<?> operationController) {
            resumeOrComplete();
        }

        @Override
        public void handleError(FetchController<?> operationController, @NonNull Throwable error) {
            onFetchError(error);
        }

    }

    /**
     * Handles the remote fetch: results, completion and errors.
     */
    class ResultCallback implements FetchController.ResultHandler<T> {

        @Override
        public void handleResult(FetchController<?> op, @NonNull T data) {
            onRemoteResult(data);
        }

        @Override
        public void handleComplete(FetchController<?> operationController) {
            completeIfNeeded();
        }

        @Override
        public void handleError(FetchController<?> op, @NonNull Throwable error) {
            onRemoteError(error);
        }
    }

    /**
     * Handles the local write of a remote result.
     */
    class InitialCallback implements FetchController.CompleteHandler, FetchController.ErrorHandler {

        @Override
        public void handleComplete(FetchController<?> operationController) {
            onStarted();
        }

        @Override
        public void handleError(FetchController<?> operationController, @NonNull Throwable error) {
            onStartError(error);
        }
    }
}
