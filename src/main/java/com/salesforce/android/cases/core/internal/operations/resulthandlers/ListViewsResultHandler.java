/*
 * When a category list arrives, finds the category whose name equals the request's title. If its
 * id differs from the model's selected id, the handler records it, delivers and starts a case feed
 * operation for that list view. The feed future is registered with the operation so completion
 * waits on it, and a CaseFeedResultHandler stores the feed. Only the newest feed stays pending: a
 * feed started earlier by this handler is cancelled.
 */
package com.salesforce.android.cases.core.internal.operations.resulthandlers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.cases.core.internal.local.LocalRepository;
import com.salesforce.android.cases.core.internal.model.CaseAggregateModel;
import com.salesforce.android.cases.core.internal.operations.OperationController;
import com.salesforce.android.cases.core.internal.operations.OperationFactory;
import com.salesforce.android.cases.core.internal.remote.HttpCaseService;
import com.salesforce.android.cases.core.model.Category;
import com.salesforce.android.cases.core.model.CaseFeed;
import com.salesforce.android.cases.core.requests.CaseFeedRequest;
import com.salesforce.android.cases.core.requests.CaseLinkRequest;
import com.salesforce.android.service.common.utilities.control.FetchController;

import java.util.List;

public class ListViewsResultHandler extends OperationResultHandler<List<Category>> {
    private final CaseAggregateModel store;
    private final LocalRepository localStore;
    private final HttpCaseService remoteStore;
    private final OperationFactory operationFactory;
    private final CaseLinkRequest request;

    /**
     * Most recent feed future started here; null until the first selection change.
     */
    private FetchController<CaseFeed> pendingFuture;

    public ListViewsResultHandler(OperationController operation, CaseLinkRequest request, CaseAggregateModel store, OperationFactory operationFactory,
                                  LocalRepository localStore, HttpCaseService remoteStore) {
        super(operation);
        this.store = store;
        this.operationFactory = operationFactory;
        this.localStore = localStore;
        this.remoteStore = remoteStore;
        this.request = request;
    }

    private void fetchDetails(@NonNull String listViewId) {
        // The list view id and case id come from arguments, and filter, sort order and limit are
        // copied from the link request. The operation is started immediately.
        FetchController<CaseFeed> future = operationFactory.createCaseFeedOperation(
                new CaseFeedRequest.Builder(listViewId, request.getCaseId())
                        .setFilter(request.getFilter())
                        .setSortOrder(request.getSortOrder())
                        .setLimit(request.getLimit())
                        .build(), localStore, remoteStore).start().getControl();
        future.addListener(new CaseFeedResultHandler(operation, store));
        // Adding the new future before cancelling the old one keeps the tracked set non-empty.
        // With AbstractOperation, cancelling first would empty the set and complete the result
        // while the new feed is still running.
        operation.addFuture(future);
        if (pendingFuture != null) {
            operation.cancelFuture(pendingFuture);
        }
        pendingFuture = future;
    }

    @Nullable
    private String findIdByLabel(@NonNull List<Category> input, @NonNull String label) {
        // First matching name wins. Returns null when no category matches or the list is empty.
        for (Category item : input) {
            if (item.getCategoryName().equals(label)) {
                return item.getId();
            }
        }
        return null;
    }

    private boolean isChanged(@Nullable String id) {
        // Example: selected id "x" with found id "x" gives false, so a repeated list with the same
        // selection triggers no refetch. Found "y" gives true. A null id, meaning no match, never
        // counts as a change.
        return id != null && !id.equals(store.getSelectedId());
    }

    @Override
    public void onResult(FetchController<?> future, @NonNull List<Category> result) {
        String id = findIdByLabel(result, request.getTitle());

        boolean isChanged = isChanged(id);
        if (isChanged) {
            // Selection is recorded before deliverResult so the delivered value reflects it, and
            // delivery precedes the feed fetch.
            store.setSelectedId(id);
            operation.deliverResult();
            fetchDetails(id);
        }
    }
}
