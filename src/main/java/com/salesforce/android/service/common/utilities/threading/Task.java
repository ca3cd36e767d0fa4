package com.salesforce.android.service.common.utilities.threading;

import com.salesforce.android.service.common.utilities.control.ResultController;

/**
 * Work run by a {@link TaskExecutor}; it reports its results, completion or error to the
 * controller it is given.
 *
 * @param <T> type of the results
 */
public interface Task<T> {
    void execute(ResultController<T> controller);
}
