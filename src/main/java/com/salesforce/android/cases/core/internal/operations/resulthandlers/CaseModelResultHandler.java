/*
 * Puts arriving case attributes into the shared aggregate model and then calls deliverResult. The
 * operation publishes only once it reports ready. Completion and error handling come from
 * OperationResultHandler.
 */
package com.salesforce.android.cases.core.internal.operations.resulthandlers;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.model.CaseAggregateModel;
import com.salesforce.android.cases.core.internal.operations.OperationController;
import com.salesforce.android.cases.core.model.Attributes;
import com.salesforce.android.service.common.utilities.control.FetchController;

public class CaseModelResultHandler extends OperationResultHandler<Attributes> {

    private final CaseAggregateModel store;

    public CaseModelResultHandler(OperationController operation,
                                  CaseAggregateModel store) {
        super(operation);
        this.store = store;
    }

    @Override
    public void onResult(FetchController<?> future, @NonNull Attributes result) {
        // Must precede deliverResult so the operation's readiness check sees the attributes.
        store.setAttributes(result);
        operation.deliverResult();
    }
}
