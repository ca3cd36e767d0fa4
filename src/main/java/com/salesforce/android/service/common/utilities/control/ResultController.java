package com.salesforce.android.service.common.utilities.control;

import androidx.annotation.NonNull;

/**
 * What a running task reports through: its results, then its completion or an error.
 *
 * @param <T> type of the results
 */
public interface ResultController<T> {
    void onSuccess(@NonNull T result);

    void onComplete();

    void onError(@NonNull Throwable error);
}
