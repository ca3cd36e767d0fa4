/*
 * A control whose setResult, setError and cancel overrides delegate to ControlBase and return this
 * same instance. Because it also implements ControlCallbacks, one object can act both as a control
 * handed to callers and as a callbacks receiver.
 */
package com.salesforce.android.cases.core.internal.util;

import androidx.annotation.NonNull;

import com.salesforce.android.service.common.utilities.control.ControlBase;
import com.salesforce.android.service.common.utilities.control.ControlCallbacks;

public class ChainedControl<T> extends ControlBase<T> implements ControlCallbacks<T> {
    @Override
    public ControlBase<T> setResult(@NonNull T result) {
        super.setResult(result);
        return this;
    }

    @Override
    public ControlBase<T> setError(@NonNull Throwable error) {
        super.setError(error);
        return this;
    }

    @Override
    public ControlBase<T> cancel() {
        super.cancel();
        return this;
    }
}
