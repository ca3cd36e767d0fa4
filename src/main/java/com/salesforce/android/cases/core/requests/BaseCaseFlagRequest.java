package com.salesforce.android.cases.core.requests;

import com.salesforce.android.cases.core.CaseRequestBuilder;

/**
 * A case request flagged for where it runs: locally when it reads from the local store, remotely
 * when it forces the server.
 */
public abstract class BaseCaseFlagRequest extends BaseCaseRequest {
    protected BaseCaseFlagRequest(CaseRequestBuilder<?> builder) {
        super(builder);
    }

    public boolean isLocal() {
        return getReadFromLocal();
    }

    public boolean isRemote() {
        return getForceRemote();
    }
}
