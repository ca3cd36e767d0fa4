package com.salesforce.android.cases.ui.internal.features.shared;

import androidx.annotation.NonNull;

/**
 * Standard interface for presenters in the MVP architecture.
 */
public interface Presenter<T, V extends BaseView> {
    void start();
    void destroy();

    /**
     * The view must not be null; pass an empty view implementation rather than null.
     */
    void attachView(@NonNull V view);

    void setData(T data);
}
