package com.salesforce.android.service.common.fetchsave.internal.operations;

import com.salesforce.android.service.common.utilities.control.FetchController;

/**
 * An operation that is started once and reports through its controller.
 *
 * @param <T> type of the fetched data
 */
public interface FetchOperation<T> {
    FetchOperation<T> start();

    FetchController<T> getControl();
}
