/*
 * Resolves a category's id from its name. Locally it is read directly; remotely it is found by
 * fetching the full category list and searching it. The resolved id is saved locally under the
 * CommunityIdRequest.
 */
package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.local.LocalRepository;
import com.salesforce.android.cases.core.internal.remote.HttpCaseService;
import com.salesforce.android.cases.core.model.Category;
import com.salesforce.android.cases.core.requests.CommunityIdRequest;
import com.salesforce.android.service.common.utilities.control.FetchController;

import java.util.List;

import optional.Transformer;

public class CommunityIdOperation extends CachedOperation<CommunityIdRequest, String> {

    public CommunityIdOperation(CommunityIdRequest options, LocalRepository localRepository, HttpCaseService remoteRepository) {
        super(options, localRepository, remoteRepository);
    }

    @Override
    protected FetchController<String> queryRemote(HttpCaseService remoteRepository, final CommunityIdRequest request) {
        // We actually have to fetch the community list and then find the id ourselves.
        return remoteRepository.fetchCategories().map(new Transformer<List<Category>, String>() {
            @Override
            public String apply(@NonNull List<Category> categories) {
                // Linear scan in list order; the first category whose name equals the requested
                // name wins, so duplicate names resolve to the earliest entry.
                for (Category category : categories) {
                    // String.equals is case-sensitive: a requested "Billing" does not match a
                    // category named "billing".
                    if (category.getCategoryName().equals(request.getCategoryName())) {
                        return category.getId();
                    }
                }

                // Reached when no name matches, including an empty category list; for example,
                // categories named A and B with "C" requested give this value.
                return "";
            }
        });
    }

    @Override
    protected String offlineMessage() {
        // Text of the IoError made by the inherited createIoError.
        return "Cannot Get Community Id, Offline";
    }

    @Override
    protected FetchController<Void> storeLocal(LocalRepository repository, CommunityIdRequest request, @NonNull String id) {
        // Saves the resolved id under the same request the local read uses.
        return repository.saveCommunityId(request, id);
    }

    @Override
    protected FetchController<String> queryLocal(LocalRepository repository, CommunityIdRequest request) {
        return repository.getCommunityId(request);
    }

}
