package com.salesforce.android.cases.core.requests;

import com.salesforce.android.service.common.fetchsave.requests.BaseRequest;

/**
 * The base of the case requests: where a request reads and writes (local store, server).
 */
public abstract class BaseCaseRequest extends BaseRequest {
    protected BaseCaseRequest(BaseRequest.Builder<?> builder) {
        super(builder);
    }
}
