/*
 * Fetches the default attribute values for a link, remotely or from the local store, and saves
 * fetched Attributes locally under the AttributesRequest.
 */
package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.local.LocalRepository;
import com.salesforce.android.cases.core.internal.remote.HttpCaseService;
import com.salesforce.android.cases.core.model.Attributes;
import com.salesforce.android.cases.core.requests.AttributesRequest;
import com.salesforce.android.service.common.utilities.control.FetchController;

public class DefaultValuesOperation extends CachedOperation<AttributesRequest, Attributes> {

    public DefaultValuesOperation(AttributesRequest options, LocalRepository localRepository, HttpCaseService remoteRepository) {
        super(options, localRepository, remoteRepository);
    }

    @Override
    protected FetchController<Attributes> queryRemote(HttpCaseService remoteRepository, AttributesRequest request) {
        // Forwarded unchanged; CaseAggregateOperation builds this request from the link id of a
        // CaseLinkRequest.
        return remoteRepository.getDefaultValues(request);
    }

    @Override
    protected String offlineMessage() {
        // Used as the IoError message by the inherited createIoError.
        return "Cannot Get Default Values, Offline";
    }

    @Override
    protected FetchController<Void> storeLocal(LocalRepository repository, AttributesRequest request, @NonNull Attributes attributes) {
        // Writes under the same request that queryLocal reads by, so both sides agree on the cache
        // key.
        return repository.saveDefaultValues(request, attributes);
    }

    @Override
    protected FetchController<Attributes> queryLocal(LocalRepository repository, AttributesRequest request) {
        return repository.getDefaultValues(request);
    }

}
