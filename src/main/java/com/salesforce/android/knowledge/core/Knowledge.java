package com.salesforce.android.knowledge.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.salesforce.android.knowledge.core.internal.client.ClientFactory;
import com.salesforce.android.knowledge.core.internal.db.OfflineDatabaseProvider;
import com.salesforce.android.knowledge.core.offline.OfflineManager;
import com.salesforce.android.service.common.http.AuthenticatedUser;
import com.salesforce.android.service.common.utilities.control.BasicFetchController;
import com.salesforce.android.service.common.utilities.control.FetchController;

import java.security.GeneralSecurityException;

import optional.Transformer;

/**
 * Main entry point for the Knowledge API
 *
 * {@link Knowledge#createClient(Context)} is non-blocking and returns its response through a
 * {@link com.salesforce.android.service.common.utilities.control.FetchController}.
 *
 * To create the Client, create a {@link Knowledge} instance with {@link Knowledge#create(KnowledgeConfig)}
 * and call {@link Knowledge#createClient(Context)} on it.
 */
public final class Knowledge {

    /**
     * The config never changes after construction, and the same instance can create any number of
     * clients.
     */
    private final KnowledgeConfig config;

    private Knowledge(KnowledgeConfig config) {
        this.config = config;
    }

    /**
     * Initializes the Database and any other offline storage requirements necessary for the Knowledge Library to operate in offline mode.
     *
     * @param context             The Application Context.
     * @param authenticatedUser   The user used to access the offline storage.
     */
    public static void initialize(@NonNull Context context, AuthenticatedUser authenticatedUser) {
        // Sets up both offline stores for this user: the database provider first, then the offline
        // manager.
        OfflineDatabaseProvider.builder().setContext(context).setUser(authenticatedUser).build().initialize();
        OfflineManager.initialize(context, authenticatedUser);
    }

    /**
     * Create the Knowledge Client.
     *
     * @param config This knowledge config instance contains all configuration parameters used by the client.
     * @return The knowledge instance.
     */
    public static Knowledge create(KnowledgeConfig config) {
        return new Knowledge(config);
    }


    /**
     * Clear all offline data.
     *
     * @param context Recommended applicationContext the Knowledge instance belongs to
     */
    public static void clearOfflineData(Context context) {
        // Clears in the same order as initialize: database first, then the offline manager. No
        // user is set here.
        OfflineDatabaseProvider.builder().setContext(context).build().clear();
        OfflineManager.clear(context);
    }

    /**
     * Refresh offline data.
     *
     * @param context           Recommended applicationContext the Knowledge instance belongs to
     * @param authenticatedUser The user used to access the offline storage
     */
    public static void refreshOfflineData(Context context, AuthenticatedUser authenticatedUser) {
        OfflineDatabaseProvider.builder().setContext(context).setUser(authenticatedUser).build().refresh();
        OfflineManager.refresh(context, authenticatedUser);
    }

    /**
     * Create a Client to make Knowledge Service API calls.
     *
     * @param applicationContext the application context
     * @return a {@link FetchController} that delivers the client once its offline store is ready
     */
    public FetchController<KnowledgeClient> createClient(Context applicationContext) {
        try {
            // A GeneralSecurityException during client creation is returned as a failed controller
            // instead of being thrown.
            final KnowledgeClient knowledgeClient = ClientFactory.forConfig(config).createClient(applicationContext);
            // The controller completes only once the offline store is ready. The OfflineManager it
            // delivers is discarded, and the client created above is returned instead.
            return knowledgeClient.getOfflineStore().prepare().whenReady().map(new Transformer<OfflineManager, KnowledgeClient>() {
                @Override
                public KnowledgeClient apply(OfflineManager input) {
                    return knowledgeClient;
                }
            });
        } catch (GeneralSecurityException e) {
            return BasicFetchController.failed(e);
        }
    }

}
