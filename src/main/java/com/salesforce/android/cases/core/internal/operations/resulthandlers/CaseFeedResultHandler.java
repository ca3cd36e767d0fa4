/*
 * Writes an arriving case feed into the shared aggregate model and then triggers deliverResult.
 * Publishing happens only once the operation reports ready. Removal on completion and failure on
 * error come from the base handler.
 */
package com.salesforce.android.cases.core.internal.operations.resulthandlers;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.model.CaseAggregateModel;
import com.salesforce.android.cases.core.internal.operations.OperationController;
import com.salesforce.android.cases.core.model.CaseFeed;
import com.salesforce.android.service.common.utilities.control.FetchController;

public class CaseFeedResultHandler extends OperationResultHandler<CaseFeed> {

    private final CaseAggregateModel store;

    public CaseFeedResultHandler(OperationController operation, CaseAggregateModel store) {
        super(operation);
        this.store = store;
    }

    @Override
    public void onResult(FetchController<?> future, @NonNull CaseFeed caseFeed) {
        // Setting the feed first lets the readiness check see it.
        store.setCaseFeed(caseFeed);
        operation.deliverResult();
    }
}
