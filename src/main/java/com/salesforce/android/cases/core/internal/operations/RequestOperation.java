/*
 * Produces a request's value from the local store, the remote store or both, and forwards every
 * value and error into one result controller. start checks isLocal first. A local load is followed
 * by ChainingListener, which starts the remote load on local completion when the request is also
 * remote. A remote-only request uses ForwardingListener, which forwards values and completes. If
 * the request is neither local nor remote, nothing is loaded and the result is never completed.
 */
package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.local.LocalRepository;
import com.salesforce.android.cases.core.internal.remote.HttpCaseService;
import com.salesforce.android.cases.core.requests.BaseCaseFlagRequest;
import com.salesforce.android.service.common.fetchsave.internal.operations.FetchOperation;
import com.salesforce.android.service.common.utilities.control.FetchController;
import com.salesforce.android.service.common.utilities.control.FetchControllers;

/**
 * This class defines the sequence of operator methods invoked on events
 * generated when the value of a request is originated by either the remote
 * or the local store.
 */
/* package */ abstract class RequestOperation<S extends BaseCaseFlagRequest, T> implements FetchOperation<T> {

    // Stores
    private final LocalRepository localStore;
    private final HttpCaseService remoteStore;

    private final S request;
    /**
     * Both listener classes write into this controller. For a request that is both local and
     * remote, it receives the local value first and then the remote one.
     */
    private final FetchControllers<T> result = FetchControllers.create();

    public RequestOperation(S request, LocalRepository localStore, HttpCaseService remoteStore) {
        this.request = request;
        this.localStore = localStore;
        this.remoteStore = remoteStore;
    }

    @Override
    public FetchController<T> getControl() {
        return result;
    }

    /**
     * Default returns FetchControllers.empty(). Subclasses override the loaders for the stores
     * they actually read.
     */
    protected FetchController<T> loadLocal(LocalRepository local, S request) {
        return FetchControllers.empty();
    }

    protected FetchController<T> loadRemote(HttpCaseService remote, S request) {
        return FetchControllers.empty();
    }

    @Override
    public RequestOperation<S, T> start() {
        // Local takes precedence. For a local-and-remote request, the remote load is deferred to
        // ChainingListener.onComplete.
        if (request.isLocal()) {
            loadLocal(localStore, request).addListener(new ChainingListener());
        } else if (request.isRemote()) {
            loadRemote(remoteStore, request).addListener(new ForwardingListener());
        }
        return this;
    }

    private class ChainingListener implements FetchController.Listener<T> {
        @Override
        public void onResult(FetchController<?> future, @NonNull T value) {
            result.setResult(value);
        }

        @Override
        public void onError(FetchController<?> future, @NonNull Throwable error) {
            result.setError(error);
        }

        @Override
        public void onComplete(FetchController<?> future) {
            // The remote load starts here rather than in start, so remote values always follow the
            // local ones. The result completes only through the remote ForwardingListener.
            if (request.isRemote()) {
                loadRemote(remoteStore, request).addListener(new ForwardingListener());
            } else {
                result.complete();
            }
        }
    }

    private class ForwardingListener implements FetchController.Listener<T> {
        @Override
        public void onResult(FetchController<?> future, @NonNull T value) {
            result.setResult(value);
        }

        @Override
        public void onError(FetchController<?> future, @NonNull Throwable error) {
            result.setError(error);
        }

        @Override
        public void onComplete(FetchController<?> future) {
            // Ends the shared result once the final store load has finished.
            result.complete();
        }
    }
}
