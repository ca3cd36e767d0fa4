/*
 * Saves an arriving form section into the shared aggregate model and triggers deliverResult. The
 * operation publishes only once it reports ready. The base handler removes the future on
 * completion and fails the operation on error.
 */
package com.salesforce.android.cases.core.internal.operations.resulthandlers;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.model.CaseAggregateModel;
import com.salesforce.android.cases.core.internal.operations.OperationController;
import com.salesforce.android.cases.core.model.FormSection;
import com.salesforce.android.service.common.utilities.control.FetchController;

public class CaseResultHandler extends OperationResultHandler<FormSection> {

    private final CaseAggregateModel store;

    public CaseResultHandler(OperationController operation,
                             CaseAggregateModel store) {
        super(operation);
        this.store = store;
    }

    @Override
    public void onResult(FetchController<?> future, @NonNull FormSection result) {
        // Storing first ensures deliverResult evaluates readiness with this section.
        store.setFormSection(result);
        operation.deliverResult();
    }
}
