/*
 * Fetches the description of a list view as a Link. It comes from the remote case service or the
 * local store, and fetched descriptions are saved locally under the LinkRequest.
 */
package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.local.LocalRepository;
import com.salesforce.android.cases.core.internal.remote.HttpCaseService;
import com.salesforce.android.cases.core.model.Link;
import com.salesforce.android.cases.core.requests.LinkRequest;
import com.salesforce.android.service.common.utilities.control.FetchController;

public class ListViewDescriptionOperation extends CachedOperation<LinkRequest, Link> {

    public ListViewDescriptionOperation(LinkRequest options, LocalRepository localRepository, HttpCaseService remoteRepository) {
        super(options, localRepository, remoteRepository);
    }

    @Override
    protected FetchController<Link> queryRemote(HttpCaseService remoteRepository, LinkRequest request) {
        // Passes the request straight through, so remote and local reads share one key.
        return remoteRepository.getListViewDescription(request);
    }

    @Override
    protected String offlineMessage() {
        // Message for the IoError built by the inherited createIoError.
        return "Cannot Get List View Description, Offline";
    }

    @Override
    protected FetchController<Void> storeLocal(LocalRepository repository, LinkRequest request, @NonNull Link link) {
        // Saved under the request later given to getListViewDescription in queryLocal.
        return repository.saveListViewDescription(request, link);
    }

    @Override
    protected FetchController<Link> queryLocal(LocalRepository repository, LinkRequest request) {
        return repository.getListViewDescription(request);
    }
}
