/*
 * Supplies the cache-aware hooks of BaseFetchSaveOperation: a local read, a remote fetch, a local
 * write, a fetch policy and an offline error. Subclasses must provide the remote query and the
 * offline message. They may also override queryLocal and storeLocal, which otherwise return empty
 * controllers. When no LocalRepository was passed in, the local read and write hooks return error
 * controllers instead of touching storage, while the remote path still works.
 */
package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.cases.core.internal.local.LocalRepository;
import com.salesforce.android.cases.core.internal.remote.HttpCaseService;
import com.salesforce.android.service.common.fetchsave.internal.operations.BaseFetchSaveOperation;
import com.salesforce.android.service.common.fetchsave.requests.BaseRequest;
import com.salesforce.android.service.common.utilities.control.FetchController;
import com.salesforce.android.service.common.utilities.control.FetchControllers;

import policy.FetchPolicy;
import errors.IoError;

abstract class CachedOperation<S extends BaseRequest, T> extends BaseFetchSaveOperation<S, T> {
    private final HttpCaseService remoteRepository;
    /**
     * May be null; when it is, createLocalOp and createWriteOp both resolve to an
     * IllegalStateException error instead of calling queryLocal or storeLocal.
     */
    @Nullable
    final LocalRepository localRepository;

    public CachedOperation(S request, @Nullable LocalRepository localRepository, HttpCaseService remoteRepository) {
        super(request);
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
    }

    @Override
    protected FetchController<T> createLocalOp(S request) {
        // Fail with an error if we don't have a local repository.
        if (localRepository == null) {
            return FetchControllers.error(new IllegalStateException("Operations that support caching must provide a LocalRepository."));
        } else {
            return queryLocal(localRepository, request);
        }
    }

    /**
     * Default for operations with no local read: an empty controller, so the local step gives no
     * value rather than an error.
     */
    protected FetchController<T> queryLocal(LocalRepository repository, S request) {
        return FetchControllers.empty();
    }

    @Override
    protected FetchController<T> createRemoteOp(S request) {
        return queryRemote(remoteRepository, request);
    }

    protected abstract FetchController<T> queryRemote(HttpCaseService remoteRepository, S request);

    /**
     * The remote service object is also the fetch policy, which compiles only because
     * HttpCaseService is a FetchPolicy.
     */
    @Override
    protected FetchPolicy getPolicy() {
        return remoteRepository;
    }

    @Override
    protected IoError createIoError() {
        // Every subclass's offline failure shares this error type and differs only in the message
        // text.
        return new IoError(offlineMessage());
    }

    protected abstract String offlineMessage();

    @Override
    protected FetchController<Void> createWriteOp(S request, T value) {
        // Same guard as createLocalOp: a missing repository becomes an error controller, not a
        // thrown exception.
        if (localRepository == null) {
            return FetchControllers.error(new IllegalStateException("Operations that support caching must provide a LocalRepository."));
        } else {
            return storeLocal(localRepository, request, value);
        }
    }

    /**
     * Default no-op write, so operations that don't override it persist nothing, even when a
     * repository is present.
     */
    protected FetchController<Void> storeLocal(LocalRepository repository, S request, @NonNull T value) {
        return FetchControllers.empty();
    }
}
