/*
 * Fetches the form layout for a case, returned as a FormSection. It is read from or saved to the
 * local layout store and otherwise fetched from the remote case service, all keyed by one
 * CaseLayoutRequest.
 */
package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.local.LocalRepository;
import com.salesforce.android.cases.core.internal.remote.HttpCaseService;
import com.salesforce.android.cases.core.model.FormSection;
import com.salesforce.android.cases.core.requests.CaseLayoutRequest;
import com.salesforce.android.service.common.utilities.control.FetchController;

/**
 * Package-private, unlike most sibling operations, so it can only be created from within this
 * package, such as by the operation factory.
 */
class CaseLayoutOperation extends CachedOperation<CaseLayoutRequest, FormSection> {
    public CaseLayoutOperation(CaseLayoutRequest options, LocalRepository localRepository, HttpCaseService remoteRepository) {
        super(options, localRepository, remoteRepository);
    }

    @Override
    protected FetchController<FormSection> queryRemote(HttpCaseService remoteRepository, CaseLayoutRequest request) {
        // Forwards the request as is; CaseAggregateOperation builds it from the link id.
        return remoteRepository.getCaseLayout(request);
    }

    @Override
    protected String offlineMessage() {
        // Text carried by the IoError from the inherited createIoError.
        return "Cannot Get Case Layout Data, Offline";
    }

    @Override
    protected FetchController<Void> storeLocal(LocalRepository repository, CaseLayoutRequest request, @NonNull FormSection layout) {
        // Stores the layout under the request that queryLocal uses to read it back.
        return repository.saveCaseLayout(request, layout);
    }

    @Override
    protected FetchController<FormSection> queryLocal(LocalRepository repository, CaseLayoutRequest request) {
        return repository.getCaseLayout(request);
    }
}
