/*
 * Builds one CaseBundle by launching four cached child operations through the OperationFactory:
 * communities, case detail, default values and case layout. Each child request copies the
 * write-to-local, read-from-local and force-remote flags from the CaseLinkRequest. Each child is
 * started, and its result controller gets a handler that writes into one shared
 * CaseAggregateModel. That controller is then passed to addFuture. isReady and getValue both read
 * only that model, so they reflect whatever the handlers have stored in it so far.
 */
package com.salesforce.android.cases.core.internal.operations;

import com.salesforce.android.cases.core.internal.local.LocalRepository;
import com.salesforce.android.cases.core.internal.model.CaseAggregateModel;
import com.salesforce.android.cases.core.internal.operations.resulthandlers.CaseCommentResultHandler;
import com.salesforce.android.cases.core.internal.operations.resulthandlers.CaseModelResultHandler;
import com.salesforce.android.cases.core.internal.operations.resulthandlers.CaseResultHandler;
import com.salesforce.android.cases.core.internal.operations.resulthandlers.ListViewsResultHandler;
import com.salesforce.android.cases.core.internal.remote.HttpCaseService;
import com.salesforce.android.cases.core.model.Attributes;
import com.salesforce.android.cases.core.model.Category;
import com.salesforce.android.cases.core.model.CaseBundle;
import com.salesforce.android.cases.core.model.CaseSummary;
import com.salesforce.android.cases.core.model.FormSection;
import com.salesforce.android.cases.core.requests.AttributesRequest;
import com.salesforce.android.cases.core.requests.CaseDetailRequest;
import com.salesforce.android.cases.core.requests.CaseLayoutRequest;
import com.salesforce.android.cases.core.requests.CaseLinkRequest;
import com.salesforce.android.cases.core.requests.CommunitiesRequest;
import com.salesforce.android.service.common.utilities.control.FetchController;

import java.util.List;

public class CaseAggregateOperation extends AbstractOperation<CaseBundle> {

    private final CaseLinkRequest request;
    private final OperationFactory operationFactory;
    private final CaseAggregateModel aggregateModel;
    private final LocalRepository localRepository;
    private final HttpCaseService remoteRepository;

    public CaseAggregateOperation(CaseLinkRequest request,
                                  LocalRepository localRepository,
                                  HttpCaseService remoteRepository,
                                  OperationFactory operationFactory) {
        this.request = request;
        this.operationFactory = operationFactory;
        // Each aggregate operation creates its own model; all four result handlers write into this
        // instance, and getValue reads from it.
        this.aggregateModel = new CaseAggregateModel();
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
    }

    @Override
    boolean isReady() {
        // Only the model is consulted, not the registered controllers, so readiness is whatever
        // the model reports from the handler results it has received.
        return aggregateModel.isReady();
    }

    @Override
    public void execute() {
        // Read once and applied to all four child requests, so they share cache behaviour; for
        // example, forceRemote true here makes each child request force a remote fetch.
        final boolean writeToLocal = request.getWriteToLocal();
        final boolean readFromLocal = request.getReadFromLocal();
        final boolean forceRemote = request.getForceRemote();

        // Fetch the list of Categories/Communities.
        FetchController<List<Category>> listViewId = operationFactory.createCommunitiesOperation(new CommunitiesRequest.CommunitiesRequestBuilder()
                .setWriteToLocal(writeToLocal)
                .setReadFromLocal(readFromLocal)
                .setForceRemote(forceRemote)
                .build(), localRepository, remoteRepository).start().getResult();

        // Of the four handlers, only this one also gets the link request, the factory and both
        // repositories, not just this operation and the model.
        listViewId.addResultHandler(new ListViewsResultHandler(this,
                request,
                aggregateModel,
                operationFactory,
                localRepository,
                remoteRepository));

        // Each child controller is registered with addFuture only after its handler has been
        // attached.
        addFuture(listViewId);

        // Fetch the case detail
        FetchController<CaseSummary> caseDetail = operationFactory.createCaseDetailOperation(new CaseDetailRequest.CaseDetailRequestBuilder(request.getCaseId())
                .setWriteToLocal(writeToLocal)
                .setReadFromLocal(readFromLocal)
                .setForceRemote(forceRemote)
                .build(), localRepository, remoteRepository).start().getResult();

        // Case detail is keyed by the case id, whereas the default values and layout requests
        // below are keyed by the link id.
        caseDetail.addResultHandler(new CaseCommentResultHandler(this, aggregateModel));

        addFuture(caseDetail);


        // Fetch the Default Values
        FetchController<Attributes> defaultValues = operationFactory.createDefaultValuesOperation(new AttributesRequest.DefaultValuesRequestBuilder(request.getLinkId())
                .setWriteToLocal(writeToLocal)
                .setReadFromLocal(readFromLocal)
                .setForceRemote(forceRemote)
                .build(), localRepository, remoteRepository).start().getResult();

        // Default values use the link id from the same CaseLinkRequest, just like the layout fetch
        // that follows.
        defaultValues.addResultHandler(new CaseModelResultHandler(this, aggregateModel));

        addFuture(defaultValues);


        // Fetch the case layout
        FetchController<FormSection> formSection = operationFactory.createCaseLayoutOperation(new CaseLayoutRequest.CaseLayoutRequestBuilder(request.getLinkId())
                .setWriteToLocal(writeToLocal)
                .setReadFromLocal(readFromLocal)
                .setForceRemote(forceRemote)
                .build(), localRepository, remoteRepository).start().getResult();

        formSection.addResultHandler(new CaseResultHandler(this, aggregateModel));

        // Last of the four registrations; execute returns without reading any child result itself.
        addFuture(formSection);
    }

    @Override
    CaseBundle getValue() {
        // Returns the bundle as currently held by the model; nothing here waits for the child
        // operations.
        return aggregateModel.getBundle();
    }
}
