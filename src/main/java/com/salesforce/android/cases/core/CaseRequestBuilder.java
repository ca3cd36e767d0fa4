package com.salesforce.android.cases.core;

import com.salesforce.android.service.common.fetchsave.requests.BaseRequest;

/**
 * The builder of a flagged case request.
 *
 * @param <T> the concrete builder, returned by the setters
 */
public abstract class CaseRequestBuilder<T extends CaseRequestBuilder<T>> extends BaseRequest.Builder<T> {
}
