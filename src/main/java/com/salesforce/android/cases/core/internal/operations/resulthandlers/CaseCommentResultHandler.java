/*
 * Stores an arriving case summary into the shared aggregate model, then asks the operation to
 * deliver. The operation publishes only when it reports ready. Completion and errors are handled
 * by the base handler.
 */
package com.salesforce.android.cases.core.internal.operations.resulthandlers;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.model.CaseAggregateModel;
import com.salesforce.android.cases.core.internal.operations.OperationController;
import com.salesforce.android.cases.core.model.CaseSummary;
import com.salesforce.android.service.common.utilities.control.FetchController;

public class CaseCommentResultHandler extends OperationResultHandler<CaseSummary> {

    private final CaseAggregateModel store;

    public CaseCommentResultHandler(OperationController operation,
                                    CaseAggregateModel store) {
        super(operation);
        this.store = store;
    }

    @Override
    public void onResult(FetchController<?> future, @NonNull CaseSummary caseSummary) {
        // The summary must be in the model before deliverResult, because the readiness check reads
        // the model.
        store.setCaseSummary(caseSummary);
        operation.deliverResult();
    }
}
