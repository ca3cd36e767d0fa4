/*
 * Fetches the summary of one case through the cached-operation hooks. It reads and writes the
 * local case-detail store and falls back to the remote case service, keyed by the same
 * CaseDetailRequest.
 */
package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.local.LocalRepository;
import com.salesforce.android.cases.core.internal.remote.HttpCaseService;
import com.salesforce.android.cases.core.model.CaseSummary;
import com.salesforce.android.cases.core.requests.CaseDetailRequest;
import com.salesforce.android.service.common.utilities.control.FetchController;

public class CaseDetailOperation extends CachedOperation<CaseDetailRequest, CaseSummary> {

    public CaseDetailOperation(CaseDetailRequest options, LocalRepository localRepository, HttpCaseService remoteRepository) {
        super(options, localRepository, remoteRepository);
    }

    @Override
    protected FetchController<CaseSummary> queryRemote(HttpCaseService remoteRepository, CaseDetailRequest request) {
        // The whole request is forwarded, so remote and local lookups are keyed by the same
        // object.
        return remoteRepository.getCaseDetail(request);
    }

    @Override
    protected String offlineMessage() {
        // Becomes the text of the IoError built by the inherited createIoError.
        return "Cannot Get Case Detail, Offline";
    }

    @Override
    protected FetchController<Void> storeLocal(LocalRepository repository, CaseDetailRequest request, @NonNull CaseSummary caseSummary) {
        // Writes under the same request that queryLocal reads by, so a saved summary can be found
        // again by an equal request.
        return repository.saveCaseDetail(request, caseSummary);
    }

    @Override
    protected FetchController<CaseSummary> queryLocal(LocalRepository repository, CaseDetailRequest request) {
        return repository.getCaseDetail(request);
    }

}
