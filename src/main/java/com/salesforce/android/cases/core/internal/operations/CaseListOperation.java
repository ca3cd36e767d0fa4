package com.salesforce.android.cases.core.internal.operations;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.internal.local.LocalRepository;
import com.salesforce.android.cases.core.internal.remote.HttpCaseService;
import com.salesforce.android.cases.core.internal.util.StringUtils;
import com.salesforce.android.cases.core.model.CaseMessage;
import com.salesforce.android.cases.core.model.CaseNote;
import com.salesforce.android.cases.core.requests.CaseListRequest;
import com.salesforce.android.service.common.http.UserSession;
import com.salesforce.android.service.common.utilities.control.FetchController;
import com.salesforce.android.service.common.utilities.control.FetchControllers;

import java.util.Date;
import java.util.List;
import java.util.Map;

import cases.api.SalesforceApiConstants;
import optional.Transformer;

public class CaseListOperation extends CachedOperation<CaseListRequest, List<CaseMessage>> {

    final UserSession userSession;

    CaseListOperation(CaseListRequest options, LocalRepository localRepository, HttpCaseService remoteRepository, UserSession userSession) {
        super(options, localRepository, remoteRepository);
        this.userSession = userSession;
    }

    @Override
    protected FetchController<List<CaseMessage>> queryRemote(HttpCaseService remoteRepository, CaseListRequest request) {
        return remoteRepository.getCaseList(request)
                .transform(new UnreadStateApplier())
                .transform(new ReadStateApplier());
    }

    @Override
    protected String offlineMessage() {
        return "Cannot Get Case List, Offline";
    }

    @Override
    protected FetchController<Void> storeLocal(LocalRepository repository, CaseListRequest request, @NonNull List<CaseMessage> caseMessages) {
        return repository.saveCaseList(request, caseMessages);
    }

    @Override
    protected FetchController<List<CaseMessage>> queryLocal(LocalRepository repository, CaseListRequest request) {
        return repository.getCaseList(request)
                .transform(new UnreadStateApplier())
                .transform(new ReadStateApplier());
    }

    private class UnreadStateApplier implements Transformer<List<CaseMessage>, FetchController<List<CaseMessage>>> {
        @Override
        public FetchController<List<CaseMessage>> apply(List<CaseMessage> caseMessages) {
            return applyUnreadState(caseMessages);
        }

        private boolean isUnread(CaseMessage caseMessage, Date lastSeenTime) {
            CaseNote caseNote = caseMessage.getNote();
            if (caseNote != null) {
                Date noteDate = caseNote.getNoteDate();
                if (noteDate != null) {
                    if (noteDate.after(lastSeenTime)) {
                        final String noteUserId = caseNote.getNoteId();
                        if (noteUserId != null && !noteUserId.isEmpty()) {
                            return !userSession.getUserId().equals(noteUserId);
                        }
                    }
                }
            }
            return false;
        }

        private FetchController<List<CaseMessage>> applyUnreadState(final List<CaseMessage> caseMessages) {
            if (localRepository == null) {
                return FetchControllers.empty();
            }

            return localRepository.getUnreadDates().transform(
                    new Transformer<Map<String, Date>, FetchController<List<CaseMessage>>>() {
                        @Override
                        public FetchController<List<CaseMessage>> apply(@NonNull Map<String, Date> unreadDates) {
                            for (CaseMessage caseMessage : caseMessages) {
                                if (unreadDates.containsKey(caseMessage.getId())) {
                                    caseMessage.setRead(isUnread(caseMessage, unreadDates.get(caseMessage.getId())));
                                } else {
                                    caseMessage.setRead(isUnread(caseMessage, SalesforceApiConstants.EPOCH_DATE));
                                }
                            }
                            return FetchControllers.success(caseMessages);
                        }
                    }
            );
        }
    }

    private class ReadStateApplier implements Transformer<List<CaseMessage>, FetchController<List<CaseMessage>>> {
        @Override
        public FetchController<List<CaseMessage>> apply(List<CaseMessage> caseMessages) {
            return applyReadState(caseMessages);
        }

        private FetchController<List<CaseMessage>> applyReadState(final List<CaseMessage> caseMessages) {
            if (localRepository == null) {
                return FetchControllers.empty();
            }

            return localRepository.getReadStates().transform(
                    new Transformer<Map<String, Boolean>, FetchController<List<CaseMessage>>>() {
                        @Override
                        public FetchController<List<CaseMessage>> apply(@NonNull Map<String, Boolean> readDates) {
                            for (CaseMessage caseMessage : caseMessages) {
                                final String caseId = caseMessage.getId();
                                if (readDates.containsKey(caseId)) {
                                    if (readDates.get(caseId)) {
                                        if (caseMessage.isIncoming()) {
                                            if (StringUtils.isNotBlank(caseMessage.getId())) {
                                                localRepository.setReadState(caseMessage.getId(), false);
                                            }
                                        } else {
                                            caseMessage.setHidden(true);
                                        }
                                    } else {
                                        caseMessage.setHidden(false);
                                    }
                                }
                            }
                            return FetchControllers.success(caseMessages);
                        }
                    }
            );
        }
    }
}
