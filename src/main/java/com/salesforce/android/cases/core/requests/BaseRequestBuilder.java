package com.salesforce.android.cases.core.requests;

import com.salesforce.android.service.common.fetchsave.requests.BaseRequest;

/**
 * The builder of a {@link BaseCaseRequest}.
 *
 * @param <T> the concrete builder, returned by the setters
 */
public abstract class BaseRequestBuilder<T extends BaseRequestBuilder<T>> extends BaseRequest.Builder<T> {
}
