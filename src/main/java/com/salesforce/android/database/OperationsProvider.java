package com.salesforce.android.database;

import java.util.List;

/**
 * A unit of database work made of steps, run in order.
 *
 * @param <T> type of a step
 */
public interface OperationsProvider<T> {
    List<T> getOperations();
}
