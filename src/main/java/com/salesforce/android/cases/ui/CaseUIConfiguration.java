/*
 * Wraps a CaseConfiguration so the UI layer is configured through a single object. The constructor
 * is private, so create is the only way to build one, and the wrapped core configuration cannot be
 * replaced afterwards.
 */
package com.salesforce.android.cases.ui;

import androidx.annotation.NonNull;

import com.salesforce.android.cases.core.CaseConfiguration;

public class CaseUIConfiguration {
    private final CaseConfiguration coreConfig;

    private CaseUIConfiguration(CaseConfiguration coreConfig) {
        this.coreConfig = coreConfig;
    }

    public static CaseUIConfiguration create(@NonNull CaseConfiguration coreConfig) {
        return new CaseUIConfiguration(coreConfig);
    }

    @NonNull
    public CaseConfiguration getCoreConfig() {
        return coreConfig;
    }
}
