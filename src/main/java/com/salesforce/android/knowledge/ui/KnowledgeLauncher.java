package com.salesforce.android.knowledge.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.salesforce.android.knowledge.core.Knowledge;
import com.salesforce.android.knowledge.core.KnowledgeClient;
import com.salesforce.android.knowledge.ui.internal.client.KnowledgeUiClient;
import com.salesforce.android.service.common.utilities.control.BasicFetchController;
import com.salesforce.android.service.common.utilities.control.FetchController;

import java.util.HashSet;
import java.util.Set;

import optional.Transformer;

/**
 * Class that provides the initialization of knowledge UI.
 *
 * <br>Providing a {@link KnowledgeUiConfig2} to KnowledgeLauncher configures what
 * {@link KnowledgeLauncher#launch(Context)} builds.
 *
 * <br>The launch method creates a {@link KnowledgeUiController} from the given configuration.
 * @see KnowledgeUiController
 */
public class KnowledgeLauncher {

    /**
     * Returns an instance of KnowledgeLauncher by providing a {@link KnowledgeUiConfig2}
     */
    public static KnowledgeLauncher create(KnowledgeUiConfig2 config) {
        return new KnowledgeLauncher(config);
    }

    /**
     * A HashSet, so adding an equal listener twice keeps a single entry and insertion order is not
     * kept.
     */
    final Set<UiTransitions> listeners = new HashSet<>();
    final KnowledgeUiConfig2 config;

    /**
     * When null, launch() creates and initializes a client itself.
     */
    @Nullable
    KnowledgeClient coreConfig;

    private KnowledgeLauncher(KnowledgeUiConfig2 config) {
        this.config = config;
    }

    /* Package */ KnowledgeUiController buildClient(KnowledgeClient model) {
        // Hands this launcher's own listener set, not a new one, to the controller factory.
        return KnowledgeUiClient.create(config, model, listeners);
    }

    /**
     * Creates a KnowledgeClient if none was set and builds the UI controller from it.
     *
     * @param context An android context used to create the KnowledgeClient
     * @return A UI controller used to monitor and control the ui generated.
     */
    public FetchController<KnowledgeUiController> launch(final Context context) {
        // Recorded before any work starts, so a launch is tracked even if it later fails. Success
        // is tracked separately below.
        Analytics2.trackLaunch(
                config.getClient().getIdentifier(),
                config.getSearchTerm(),
                config.getCommunityUrl(),
                coreConfig != null,
                config.getCategoryHandler() != null
        );

        FetchController<KnowledgeUiController> controller;
        // A preset client skips initialization, and the returned controller is already complete.
        if (coreConfig != null) {
            // With a config pre-loaded launch doesn't need to do any asynchronous work
            final KnowledgeUiController localController = buildClient(coreConfig);
            controller = BasicFetchController.completed(localController);
        } else {
            // We don't have a config, so launch will need to async the result
            final Knowledge knowledge = Knowledge.create(config.getClient());
            controller = knowledge
                    .initialize(context)
                    .map(new Transformer<KnowledgeClient, KnowledgeUiController>() {
                        @Override
                        public KnowledgeUiController apply(KnowledgeClient model) {
                            return buildClient(model);
                        }
                    });
        }

        // If KnowledgeUiController is finally created, that means we launched successfully.
        controller.onResult(new FetchController.ResultHandler<KnowledgeUiController>() {
            @Override
            public void handleResult(FetchController<?> controller,
                    @NonNull KnowledgeUiController data) {
                Analytics2.trackLaunchSuccess();
            }
        });
        return controller;
    }

    /**
     * Adds a listener to this {@link KnowledgeLauncher}
     *
     * @param listener A listener describing the interaction with Knowledge UI
     * @return An instance of {@link KnowledgeLauncher} to further configure the view.
     */
    public KnowledgeLauncher addListener(UiTransitions listener) {
        // Add listeners before launch() so they are in the set when the controller is built.
        listeners.add(listener);
        return this;
    }

    /**
     * Bypass the default creation of a {@link KnowledgeClient} and provide a custom one instead.
     *
     * @param coreConfig the pre-initialized {@link KnowledgeClient} to use when building the
     *                   knowledge objects. When this field is set, {@link KnowledgeLauncher#launch(Context)} will initiate
     *                   assuming that the {@link KnowledgeClient} supplied was fully configured.
     * @return The knowledge launcher used to install & monitor the views onto the ui.
     */
    public KnowledgeLauncher setCoreConfig(KnowledgeClient coreConfig) {
        // Set before launch() for it to take effect. Null restores the path that creates the
        // client.
        this.coreConfig = coreConfig;
        return this;
    }
}
