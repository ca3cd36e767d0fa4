/*
 * Fetches a case's feed remotely or from the local feed store, and stores fetched feeds locally
 * under the CaseFeedRequest that produced them.
 */
package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.local.LocalRepository;
import com.salesforce.android.cases.core.internal.remote.HttpCaseService;
import com.salesforce.android.cases.core.model.CaseFeed;
import com.salesforce.android.cases.core.requests.CaseFeedRequest;
import com.salesforce.android.service.common.utilities.control.FetchController;

public class CaseFeedOperation extends CachedOperation<CaseFeedRequest, CaseFeed> {

    public CaseFeedOperation(CaseFeedRequest options, LocalRepository localRepository, HttpCaseService remoteRepository) {
        super(options, localRepository, remoteRepository);
    }

    @Override
    protected FetchController<CaseFeed> queryRemote(HttpCaseService remoteRepository, CaseFeedRequest request) {
        // The request is passed through unchanged, so the remote feed is selected by the same
        // request used for the local lookup.
        return remoteRepository.getCaseFeed(request);
    }

    @Override
    protected String offlineMessage() {
        // Message for the IoError created by the inherited createIoError.
        return "Cannot Get Case Feed, Offline";
    }

    @Override
    protected FetchController<Void> storeLocal(LocalRepository repository, CaseFeedRequest request, @NonNull CaseFeed caseFeed) {
        // Pairs with queryLocal: the feed is saved under the request object that getCaseFeed will
        // later be given.
        return repository.saveCaseFeed(request, caseFeed);
    }

    @Override
    protected FetchController<CaseFeed> queryLocal(LocalRepository repository, CaseFeedRequest request) {
        return repository.getCaseFeed(request);
    }

}
