/*
 * Resolves the value of the lookup item whose label matches the request, plugging three store
 * hooks into CachedOperation: a remote lookup, a local load and a local save. The remote hook
 * fetches every lookup item and maps the list to a single string. offlineMessage supplies the text
 * used when the value cannot be fetched offline.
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

public class ListViewLabelOperation extends CachedOperation<ListViewIdRequest, String> {
    public ListViewLabelOperation(ListViewIdRequest request, LocalRepository localStore, HttpCaseService remoteStore) {
        super(request, localStore, remoteStore);
    }

    @Override
    protected FetchController<String> queryRemote(HttpCaseService remoteStore, final ListViewIdRequest request) {
        return remoteStore.fetchLookupItems().transform(new Transformer<List<LookupItem>, String>() {
            @Override
            public String apply(List<LookupItem> input) {
                // Linear scan where the first match wins. Example: items ("Open","a1") and
                // ("Open","b2") with label "Open" give "a1".
                for (LookupItem item : input) {
                    if (item.getLabel().equals(request.getLabel())) {
                        return item.getValue();
                    }
                }
                // An empty list or no matching label yields an empty string rather than null.
                return "";
            }
        });
    }

    @Override
    protected FetchController<Void> storeLocal(LocalRepository localStore, ListViewIdRequest request, @NonNull String value) {
        // Receives only non-null values and returns a Void controller for the save.
        return localStore.saveListViewLabel(request, value);
    }

    @Override
    protected String offlineMessage() {
        return "Cannot Get List View Label, Offline";
    }

    @Override
    protected FetchController<String> queryLocal(LocalRepository localStore, ListViewIdRequest request) {
        return localStore.loadListViewLabel(request);
    }
}
