/*
 * Keeps one process-wide entry point that turns a CaseUIConfiguration into a CaseUIClient.
 * configure must come before getClient. getClient then builds a CaseCoreClient asynchronously from
 * the core configuration, wraps it in a CaseUIClientImpl and caches it, and later calls reuse that
 * cached client. Calling configure again closes and drops the cached client, so the next getClient
 * builds one for the new configuration.
 */
package com.salesforce.android.cases.ui;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.salesforce.android.cases.core.CaseCoreClient;
import com.salesforce.android.cases.core.CaseCoreClientBuilder;
import com.salesforce.android.cases.core.internal.util.ChainedControl;
import com.salesforce.android.cases.ui.internal.client.CaseUIClientImpl;
import com.salesforce.android.service.common.utilities.control.FetchController;
import com.salesforce.android.service.common.utilities.control.FetchControllers;

public class CaseUI {


    /**
     * The StaticFieldLeak lint check is suppressed here, and the stored context is the application
     * context rather than the caller's. The field is package-visible so tests can set or clear it.
     */
    @SuppressLint("StaticFieldLeak")
    @VisibleForTesting
    static CaseUI instance;
    private Context context;
    private CaseUIConfiguration configuration;
    private CaseUIClient client;

    private CaseUI(Context context) {
        this.context = context.getApplicationContext();
    }

    private void closeClient() {
        if (client != null) {
            client.close();
            client = null;
        }
    }

    public static CaseUI getInstance(@NonNull Context context) {
        // Only the first caller's context is kept; contexts passed in later calls are ignored once
        // the instance exists.
        if (instance == null) {
            instance = new CaseUI(context);
        }

        return instance;
    }

    /**
     * Always closes the cached client, even when the same configuration is passed again, so the
     * next getClient rebuilds. A null config makes getClient fail until configure is called again.
     */
    public CaseUI configure(CaseUIConfiguration config) {
        configuration = config;
        closeClient();
        return this;
    }

    public FetchController<CaseUIClient> getClient() {
        // Without a configuration, an already-failed controller is returned instead of throwing.
        if (configuration == null) {
            return FetchControllers.error(
                    new IllegalStateException("You must configure with a CaseUIConfiguration prior to retrieving a CaseUIClient."));
        }

        final ChainedControl<CaseUIClient> control = new ChainedControl<>();
        final CaseUIConfiguration config = configuration;
        if (client != null) {
            control.setValue(client);
        } else {
            // If two getClient calls run before a build finishes, each starts its own build. The
            // first to succeed caches its client, and the later one delivers that cached client,
            // leaving its own CaseCoreClient unused.
            CaseCoreClientBuilder.create(configuration.getCoreConfig())
                    .buildAsync(context)
                    .onSuccess(new FetchController.SuccessCallback<CaseCoreClient>() {
                        @Override
                        public void onSuccess(FetchController<?> controller, @NonNull CaseCoreClient caseService) {
                            // Uses the configuration captured when getClient was called, and only
                            // caches a client if that configuration is still current.
                            if (client == null && configuration == config) {
                                client = CaseUIClientImpl.create(context, config, caseService);
                            }
                            // Suppose configure(B) happens while A is building. If a client for B
                            // is already cached, the A callback delivers it. Otherwise the caller
                            // gets an error rather than a client built from the stale A
                            // configuration.
                            if (client != null) {
                                control.setValue(client);
                            } else {
                                control.setError(new IllegalStateException(
                                        "The CaseUIConfiguration changed before the CaseUIClient was built."));
                            }
                        }
                    })
                    .onError(new FetchController.ErrorCallback() {
                        @Override
                        public void onError(FetchController<?> controller, @NonNull Throwable error) {
                            // Build failures go straight to the returned controller, and nothing
                            // is cached.
                            control.setError(error);
                        }
                    });
        }

        // Returned before any asynchronous build completes; callers attach callbacks to receive
        // the client or the error.
        return control;
    }
}
