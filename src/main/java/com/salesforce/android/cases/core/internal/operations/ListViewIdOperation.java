/*
 * Resolves a list view id from its label. Locally it is read directly; remotely the full
 * lookup-item list is fetched and searched by label. The resolved id is saved locally under the
 * ListViewIdRequest.
 */
package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.local.LocalRepository;
import com.salesforce.android.cases.core.internal.remote.HttpCaseService;
import com.salesforce.android.cases.core.model.LookupItem;
import com.salesforce.android.cases.core.requests.ListViewIdRequest;
import com.salesforce.android.service.common.utilities.control.FetchController;

import java.util.List;

import optional.Transformer;

public class ListViewIdOperation extends CachedOperation<ListViewIdRequest, String> {

    public ListViewIdOperation(ListViewIdRequest options, LocalRepository localRepository, HttpCaseService remoteRepository) {
        super(options, localRepository, remoteRepository);
    }

    @Override
    protected FetchController<String> queryRemote(HttpCaseService remoteRepository, final ListViewIdRequest request) {
        // The remote side is asked for every lookup item, and the mapping reduces that list to one
        // id.
        return remoteRepository.fetchLookupItems().map(new Transformer<List<LookupItem>, String>() {
            @Override
            public String apply(@NonNull List<LookupItem> lookupItems) {
                // Items are checked in list order, and the first with an equal label wins; later
                // items with the same label are never reached.
                for (LookupItem lookupItem : lookupItems) {
                    // Label comparison uses String.equals, so it is exact and case-sensitive:
                    // "Open Cases" does not match "open cases".
                    if (lookupItem.getLabel().equals(request.getLabel())) {
                        return lookupItem.getId();
                    }
                }

                // Returned when no label matches or the list is empty; for example, labels X and Y
                // with "Z" requested end here.
                return "";
            }
        });
    }

    @Override
    protected String offlineMessage() {
        // Becomes the text of the IoError from the inherited createIoError.
        return "Cannot Get List View Id, Offline";
    }

    @Override
    protected FetchController<Void> storeLocal(LocalRepository repository, ListViewIdRequest request, @NonNull String id) {
        // Stores the id under the request that queryLocal reads it back with.
        return repository.saveListViewId(request, id);
    }

    @Override
    protected FetchController<String> queryLocal(LocalRepository repository, ListViewIdRequest request) {
        return repository.getListViewId(request);
    }
}
