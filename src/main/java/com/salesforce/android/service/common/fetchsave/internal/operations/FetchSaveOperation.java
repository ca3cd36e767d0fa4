package com.salesforce.android.service.common.fetchsave.internal.operations;

/**
 * A {@link FetchOperation} that also saves what it fetches from the server locally.
 *
 * @param <T> type of the fetched data
 */
public interface FetchSaveOperation<T> extends FetchOperation<T> {
}
