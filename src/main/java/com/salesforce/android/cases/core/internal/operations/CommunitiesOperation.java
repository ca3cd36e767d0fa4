/*
 * Fetches the list of categories, called communities here, from the remote service or the local
 * store, and saves fetched lists locally. Only the save uses the CommunitiesRequest.
 */
package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.local.LocalRepository;
import com.salesforce.android.cases.core.internal.remote.HttpCaseService;
import com.salesforce.android.cases.core.model.Category;
import com.salesforce.android.cases.core.requests.CommunitiesRequest;
import com.salesforce.android.service.common.utilities.control.FetchController;

import java.util.List;

public class CommunitiesOperation extends CachedOperation<CommunitiesRequest, List<Category>> {

    public CommunitiesOperation(CommunitiesRequest options, LocalRepository localRepository, HttpCaseService remoteRepository) {
        super(options, localRepository, remoteRepository);
    }

    @Override
    protected FetchController<List<Category>> queryRemote(HttpCaseService remoteRepository, CommunitiesRequest request) {
        // The request is ignored here, so every communities request hits the same remote category
        // endpoint.
        return remoteRepository.fetchCategories();
    }

    @Override
    protected String offlineMessage() {
        // Message for the IoError that the inherited createIoError builds.
        return "Cannot Get Communities List, Offline";
    }

    @Override
    protected FetchController<Void> storeLocal(LocalRepository repository, CommunitiesRequest request, @NonNull List<Category> categories) {
        // The write receives the request, but the read below does not, so the cached list is not
        // keyed by request.
        return repository.saveCommunities(request, categories);
    }

    @Override
    protected FetchController<List<Category>> queryLocal(LocalRepository repository, CommunitiesRequest request) {
        // Reads one stored list regardless of the request passed in.
        return repository.getCommunities();
    }
}
